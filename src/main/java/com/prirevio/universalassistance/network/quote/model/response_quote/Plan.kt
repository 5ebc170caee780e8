package com.prirevio.universalassistance.network.quote.model.response_quote

import java.io.Serializable

/**
 * Starting and Ending are kept as raw strings, so any date parsing happens elsewhere.
 */
data class Plan(
    val Default: Boolean,
    val PlanCode: String,
    val PlanDescription: String,
    val PlanLegend: String,
    val PlanPopUp: String,
    val Starting: String,
    val Ending: String,
    val Products: List<Product>
): Serializable
