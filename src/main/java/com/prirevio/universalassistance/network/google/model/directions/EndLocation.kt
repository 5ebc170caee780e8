/*
 * Latitude and longitude pair marking where a leg ends.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class EndLocation(
    val lat: Double,
    val lng: Double
)
