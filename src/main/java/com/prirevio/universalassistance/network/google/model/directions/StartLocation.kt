/*
 * Holds a latitude and longitude pair shaped the same as Southwest.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class StartLocation(
    val lat: Double,
    val lng: Double
)
