package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Nested Cap must also be Serializable for this class to serialize.
 */
data class MainCoverage(
    val Cap: Cap,
    val Coverage: String,
    val Currency: String
) : Serializable
