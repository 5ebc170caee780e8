/*
 * Contract for a location source: set and read a combined position, start and stop it, and measure
 * distances.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.ubika.util.location.Position;

public interface Geolocation
{
    void setCurrentCombinedLocation(double lat, double lng, long dateMillis);

    Position getCombinedLocation();

    void start();

    void stop();

    double distance(double lat1, double lng1, double lat2, double lng2);
}
