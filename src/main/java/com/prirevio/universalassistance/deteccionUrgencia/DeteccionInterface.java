/*
 * Declares a Retrofit call that POSTs to get-triage-symptoms. It sends the token as the
 * Authorization header and the symptom list, country and language as query parameters, and reads
 * the reply as an UrgenciaResponse.
 */
package com.prirevio.universalassistance.deteccionUrgencia;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeteccionInterface
{
    /**
     * Nothing is sent until the caller executes or enqueues the returned Call.
     */
    @POST("get-triage-symptoms")
    Call<UrgenciaResponse> getUrgencia( @Header("Authorization")  String token,
                                        @Query("symptomsList") String sintomas_str,
                                        @Query("country") String country,
                                        @Query("language") String language);


}
