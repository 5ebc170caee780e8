/*
 * Retrofit interface: the relative path is joined to the base URL of the Retrofit instance that
 * creates it, and the request is serialized as the body; the returned Call sends nothing until
 * executed or enqueued.
 */
package com.prirevio.universalassistance.creacionCaso.data_source

import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageRequest
import com.prirevio.universalassistance.creacionCaso.model.medical_telecare.CaseMedicalTelecareResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The case back end: creates a baggage case from the filled request. */
interface CreacionCasoApi {
    @POST("cases/baggage")
    fun postCreateCaseBaggage(@Body body: CaseBaggageRequest): Call<CaseMedicalTelecareResponse>
}
