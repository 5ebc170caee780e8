/*
 * Mutable duration whose text may be null, defaulting to null; value is required.
 */
package com.prirevio.universalassistance.network.google.model.directions

data class DurationX(
    var text: String? = null,
    var value: Int
)
