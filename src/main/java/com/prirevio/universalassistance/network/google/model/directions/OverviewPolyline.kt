/*
 * Wraps the single points string that describes an overview line.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class OverviewPolyline(
    val points: String
)
