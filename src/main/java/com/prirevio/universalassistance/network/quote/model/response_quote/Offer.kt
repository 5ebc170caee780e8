package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Implements Serializable so it can travel in a Bundle; every nested type must too.
 */
data class Offer(
    val ErrorMessage: String?,
    val Plans: List<Plan>
): Serializable
