/*
 * Declares the Retrofit call that requests triage derivations. getDerivation sends a POST to
 * get-triage-derivation, resolved against the Retrofit base URL, with an Authorization header and
 * four query values. It sends no request body. Its Call delivers a DerivationResponse once
 * executed or enqueued.
 */
package com.prirevio.universalassistance.tiposDerivacion;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DerivacionApi {


    @POST("get-triage-derivation")
    Call<DerivationResponse> getDerivation(@Header("Authorization") String callingName,
                                           @Query("type") String type,
                                           @Query("country") String country,
                                           @Query("urgencyType") String urgencyType,
                                           @Query("language") String language);
}
