/*
 * Coverage limit: a display string plus an integer Value, read from capitalized JSON keys.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Cap(
    @SerializedName("Display") val display: String,
    @SerializedName("Value") val value: Int
) : Serializable
