/*
 * Each new position overwrites the previous pair, stored with Double.toString, so a latitude of
 * −34.5 becomes "-34.5", and readers parse the strings back. apply updates the in-memory
 * preferences at once and writes the file in the background.
 */
package com.prirevio.universalassistance.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import com.prirevio.ubika.platform.implementation.MainApplicationUbika

/**
 * Keeps the last position that the location updates report in the general preferences (the file
 * of Utils.getGeneralPreferences), under the keys that the baggage case and the location screens
 * read.
 */
class MyLocationListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        MainApplicationUbika.getAppContext().getSharedPreferences("general_shared_app", Context.MODE_PRIVATE).edit()
            .putString("ubicacionLat", location.latitude.toString())
            .putString("ubicacionLng", location.longitude.toString())
            .apply()
    }
}
