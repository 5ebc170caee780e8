/*
 * Supplies the current position through the Google Play services fused location provider and
 * caches the last fix in a shared field. The constructor builds the API client and starts
 * connecting at once. getCombinedLocation asks the provider for its last location and falls back
 * to the cached Position, which setCurrentCombinedLocation can also overwrite. Connection
 * callbacks only log.
 */
package com.prirevio.ubika.platform.parcelables;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.prirevio.ubika.core.services.Geolocation;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.util.location.Position;

public class LocationManager implements Geolocation, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    private GoogleApiClient googleApiClient;
    /**
     * The field is volatile and written inside synchronized methods, so a position set on one
     * thread is seen by readers on other threads.
     */
    private volatile Position currentPosition;

    public LocationManager(Context context) {

       // Building GoogleApiClient
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        start();
    }

    @Override
    @SuppressLint("MissingPermission")
    public synchronized Position getCombinedLocation() {

        try {

            // If this throws, for example before the client connects or without location
            // permission, the error is logged and the cached position is returned. A null location
            // also keeps the cache, so the result stays null until the first fix or manual set.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (location != null) {
                currentPosition = new Position(location.getLatitude(), location.getLongitude(), location.getTime());
            }
        }
        catch (Exception e) {
            Log.e("LocationManager.getCombinedLocation: " + e.toString());
        }

        return currentPosition;
    }

    @Override
    public synchronized void setCurrentCombinedLocation(double lat, double lon, long timeStamp) {
        currentPosition = new Position(lat, lon, timeStamp);
    }

    @Override
    public void start() {
        googleApiClient.connect();
    }

    @Override
    public void stop() {
        googleApiClient.disconnect();
    }

    @Override
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween puts the distance in meters at index 0 and may write bearings into
        // indexes 1 and 2, hence the length of three.
        float[] results = new float[3];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i("LocationManager Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.w("LocationManager Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w("LocationManager Failed");
    }
}
