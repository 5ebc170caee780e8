/*
 * Northeast corner of a Bounds box as a latitude and longitude.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Northeast(
    val lat: Double,
    val lng: Double
)
