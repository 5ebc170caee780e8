package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Both fields are Strings, so coverage amounts arrive preformatted.
 */
data class Coverage(
    val Name: String,
    val Value: String
) : Serializable
