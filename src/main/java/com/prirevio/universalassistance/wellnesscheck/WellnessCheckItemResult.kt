package com.prirevio.universalassistance.wellnesscheck

/**
 * One row of the results list: the vital sign's title, its value as shown and its description.
 */
data class WellnessCheckItemResult(
    val title: String,
    val value: String,
    val description: String
)
