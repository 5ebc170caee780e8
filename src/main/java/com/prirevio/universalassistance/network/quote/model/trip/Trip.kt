/*
 * Describes the journey to quote: origin, destination, start and end strings, and the travellers
 * as Paxs.
 */
package com.prirevio.universalassistance.network.quote.model.trip

import com.prirevio.universalassistance.network.quote.model.Paxs

data class Trip(
    val destination: String,
    val ending: String,
    val origin: String,
    val paxs: Paxs,
    val starting: String
)
