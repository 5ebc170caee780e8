/*
 * Net price whose Value is a String, unlike the Double in list and gross prices; Recommended is
 * mutable and false unless set.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NetPrice(
    @SerializedName("Currency") val currency: String,
    @SerializedName("Display") val display: String,
    @SerializedName("Value") val value: String,
    @SerializedName("Recommended") var recommended:Boolean = false
):Serializable
