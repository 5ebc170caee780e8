/*
 * Top-level response: the API payload plus a separate integer status.
 */
package com.prirevio.universalassistance.creacionCaso.model.case_baggage

data class CaseBaggageResponse(
    val api_data: ApiData,
    val api_status: Int
)
