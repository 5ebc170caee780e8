package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Implements Serializable so a quote request can be passed whole, e.g. in an Intent or Bundle.
 */
data class Request(
    val Days: Int,
    val Destination: String,
    val Ending: String,
    val Origin: String,
    val Pax: Int,
    val Starting: String,
    val OrganizationCode: String,
    val ConventionCode: String
) : Serializable
