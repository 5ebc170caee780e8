/*
 * Wraps the QuoteResult that Gson reads from the top-level "QuoteResult" key.
 */
package com.prirevio.universalassistance.network.quote.model.response_quote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseQuote(
    @SerializedName("QuoteResult") val quoteResult: QuoteResult
) : Serializable
