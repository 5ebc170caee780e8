/*
 * List price with the same keys and types as the gross price: Currency, Display and a Double
 * Value.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ListPrice(
    @SerializedName("Currency") val currency: String,
    @SerializedName("Display") val display: String,
    @SerializedName("Value") val value: Double
) : Serializable
