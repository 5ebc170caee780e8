/*
 * Retrofit declaration for fetching the emergency-numbers XML document.
 */
package com.prirevio.universalassistance.servicioNumerosEmergencia;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NumerosApi {
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @GET("lineas-riesgo.xml")
    Call<ResponseNumerosEmergencia> getNumerosEmergencia();
}
