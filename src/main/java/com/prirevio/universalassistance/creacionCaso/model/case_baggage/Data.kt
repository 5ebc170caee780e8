/*
 * Created-case details; pir is nullable, and providerCaseId and url take any JSON type.
 */
package com.prirevio.universalassistance.creacionCaso.model.case_baggage

data class Data(
    val caseId: String,
    val caseNumber: String,
    val pir: String?,
    val providerCaseId: Any,
    val redirect: Boolean,
    val status: String,
    val subType: String,
    val transport: String,
    val url: Any
)
