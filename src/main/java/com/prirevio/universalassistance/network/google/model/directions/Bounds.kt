/*
 * Holds a bounding box as its northeast and southwest corner points.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Bounds(
    val northeast: Northeast,
    val southwest: Southwest
)
