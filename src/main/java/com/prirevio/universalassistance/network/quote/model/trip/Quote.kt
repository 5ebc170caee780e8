/*
 * Top-level wrapper that nests one QuoteRequest under a quoteRequest property.
 */
package com.prirevio.universalassistance.network.quote.model.trip

data class Quote(
    val quoteRequest: QuoteRequest
)
