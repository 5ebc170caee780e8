/*
 * Mutable holder of a wellness-check flag, which defaults to false, and a scan count.
 */
package com.prirevio.universalassistance.dto

data class WellnessCheckAvailability(
    var isWellnessCheckAvailable: Boolean = false,
    var numAvailableScans : Int
)
