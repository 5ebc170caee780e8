/*
 * Pairs a display text for a distance with its integer value.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Distance(
    val text: String,
    val value: Int
)
