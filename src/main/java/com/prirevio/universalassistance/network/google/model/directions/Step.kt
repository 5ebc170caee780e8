/*
 * Holds one routing step, whose start and end points both use Location, while travel_mode stays a
 * plain String rather than an enum.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Step(
    val distance: Distance,
    val duration: DurationX,
    val end_location: Location,
    val html_instructions: String,
    val polyline: Polyline,
    val start_location: Location,
    val travel_mode: String
)
