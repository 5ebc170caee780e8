/*
 * Inner payload: a status code, a message and the case details.
 */
package com.prirevio.universalassistance.creacionCaso.model.case_baggage

data class ApiData(
    val code: Int,
    val `data`: Data,
    val message: String
)
