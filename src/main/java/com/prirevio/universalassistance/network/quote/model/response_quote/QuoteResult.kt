package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Banner and CallCenterPhone are non-null, so a response lacking them fails deserialization.
 */
data class QuoteResult(
    val Banner: String,
    val Offer: Offer,
    val QuoteId: Int,
    val Request: Request,
    val CallCenterPhone: String
): Serializable
