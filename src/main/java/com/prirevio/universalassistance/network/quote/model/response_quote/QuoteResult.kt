/*
 * Top-level quote response. Gson binds it from JSON keys, nesting the offer with its plans, a
 * numeric quote id, a Request object, and banner and call-center texts.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuoteResult(
    @SerializedName("Banner") val banner: String,
    @SerializedName("Offer") val offer: Offer,
    @SerializedName("QuoteId") val quoteId: Int,
    @SerializedName("Request") val request: Request,
    @SerializedName("CallCenterPhone") val callCenterPhone: String
): Serializable
