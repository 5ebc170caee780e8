/*
 * Gross price from capitalized keys; the amount is parsed as a Double, with a separate
 * ready-to-show Display string.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BrutePrice(
    @SerializedName("Currency") val currency: String,
    @SerializedName("Display") val display: String,
    @SerializedName("Value") val value: Double
) : Serializable
