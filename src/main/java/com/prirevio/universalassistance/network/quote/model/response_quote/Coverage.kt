/*
 * One named coverage entry; Name and Value are both strings kept as received.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Coverage(
    @SerializedName("Name") val name: String,
    @SerializedName("Value") val value: String
) : Serializable
