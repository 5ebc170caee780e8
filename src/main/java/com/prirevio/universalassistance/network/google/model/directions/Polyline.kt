/*
 * Same shape as OverviewPolyline, one points string, but kept as a separate type.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Polyline(
    val points: String
)
