package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Serializable wrapper; its QuoteResult field must also be Serializable or serialization fails.
 */
data class ResponseQuote(
    val QuoteResult: QuoteResult
) : Serializable
