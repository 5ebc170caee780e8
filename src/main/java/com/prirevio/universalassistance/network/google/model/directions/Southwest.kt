/*
 * Holds one point as a latitude and longitude pair of doubles.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Southwest(
    val lat: Double,
    val lng: Double
)
