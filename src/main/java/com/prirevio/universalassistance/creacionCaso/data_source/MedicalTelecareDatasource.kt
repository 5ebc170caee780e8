/*
 * Posts a baggage case on the IO dispatcher through the shared client, returning the parsed body
 * on a 2xx status and throwing a bare Exception otherwise.
 */
package com.prirevio.universalassistance.creacionCaso.data_source

import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MedicalTelecareDatasource {
    suspend fun createCaseBaggage(caseBaggageRequest: CaseBaggageRequest) : CaseMedicalTelecareResponse?{
        return withContext(Dispatchers.IO) {
            val call = ClientRetrofitMedicalTelecare.clientRetrofiTelecare.postCreateCaseBaggage(body = caseBaggageRequest)
            // execute() blocks the thread, hence the IO dispatcher above.
            val response = call.execute()

            if(response.isSuccessful){
                // Can still be null when a successful response has no body.
                response.body()
            }else{
                throw Exception()
            }
        }
    }
    companion object {
        val instance: MedicalTelecareDatasource by lazy {
            MedicalTelecareDatasource()
        }
    }
}
