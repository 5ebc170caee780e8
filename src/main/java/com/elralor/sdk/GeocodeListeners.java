/*
 * Casts an untyped object to Geocoder.GeocodeListener; an argument that is not a listener throws
 * ClassCastException.
 */
package com.elralor.sdk;

import android.location.Geocoder;

public abstract class GeocodeListeners {

    public static Geocoder.GeocodeListener asGeocodeListener(Object geocodeListener) {
        return (Geocoder.GeocodeListener) geocodeListener;
    }

}
