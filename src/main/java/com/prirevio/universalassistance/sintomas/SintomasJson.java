/*
 * Retrofit declaration for the triage-symptoms request.
 */
package com.prirevio.universalassistance.sintomas;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SintomasJson {
    /**
     * All values go in the query string, not a body; the Authorization header is passed per call,
     * returnTree is sent as true or false, and Retrofit omits any null query value.
     */
    @POST("get-triage-symptoms")
    public Call<SintomasResponse> getSintomas(@Header("Authorization") String authHeader,
                                              @Query("type") String type,
                                              @Query("symptomPrimary") String symptomPrimary,
                                              @Query("symptomSecondary") String symptomSecondary,
                                              @Query("returnTree") boolean returnTree,
                                              @Query("language") String language);
}
