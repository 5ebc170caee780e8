package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Cap.Value is Int, unlike the Double price values elsewhere.
 */
data class Cap(
    val Display: String,
    val Value: Int
) : Serializable
