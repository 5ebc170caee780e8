/*
 * Implements the case-creation repository by passing each baggage case request straight to the
 * shared MedicalTelecareDatasource instance, and offers one lazily built instance of itself.
 */
package com.prirevio.universalassistance.creacionCaso.repository

import com.prirevio.universalassistance.creacionCaso.data_source.MedicalTelecareDatasource
import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse

class RepositoryCreateCaseImplementation : RepositoryCreateCaseInterface {

    private val medicalTelecareDatasource = MedicalTelecareDatasource.instance

    override suspend fun createCaseBaggage(request: CaseBaggageRequest): CaseMedicalTelecareResponse? =
        medicalTelecareDatasource.createCaseBaggage(request)

    companion object {
        // Built on first access, and every later read returns that same object.
        val instance: RepositoryCreateCaseImplementation by lazy {
            RepositoryCreateCaseImplementation()
        }
    }
}
