package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Value is Double, so Display carries the formatted text shown to users.
 */
data class BrutePrice(
    val Currency: String,
    val Display: String,
    val Value: Double
) : Serializable
