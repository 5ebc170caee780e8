/*
 * Declares how a baggage case request is submitted and a nullable response is returned.
 */
package com.prirevio.universalassistance.creacionCaso.repository

import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse

interface RepositoryCreateCaseInterface {
    /**
     * The implementation returns the data source result unchanged, null included.
     */
    suspend fun createCaseBaggage(mCaseBaggageRequest: CaseBaggageRequest) : CaseMedicalTelecareResponse?
}
