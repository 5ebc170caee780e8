package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Recommended defaults to false and stays mutable for local marking.
 */
data class NetPrice(
    val Currency: String,
    val Display: String,
    val Value: String,
    var Recommended:Boolean = false
):Serializable
