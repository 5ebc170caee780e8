/*
 * Pairs a display text for a duration with its integer value.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class Duration(
    val text: String,
    val value: Int
)
