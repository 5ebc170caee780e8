/*
 * Holds one route, grouping its legs, bounds and overview polyline; warnings and waypoint_order
 * stay untyped as Any.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Route(
    val bounds: Bounds,
    val legs: List<Leg>,
    val overview_polyline: OverviewPolyline,
    val summary: String,
    val warnings: List<Any>,
    val waypoint_order: List<Any>
)
