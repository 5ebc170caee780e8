package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Same shape as BrutePrice but kept as a separate type.
 */
data class ListPrice(
    val Currency: String,
    val Display: String,
    val Value: Double
) : Serializable
