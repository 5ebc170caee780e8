/*
 * Retrofit interface for the get-triage-provider endpoint. getProvider sends a POST with the
 * Authorization header and every other argument as a query parameter, and types the response as
 * ProovedoresResponse. The geolocation country, state, city and coordinates are sent apart from
 * the country, state and city fields, together with urgency, three symptom levels, derivation,
 * speciality and language; Retrofit leaves out any query parameter passed as null.
 */
package com.prirevio.universalassistance.proveedores;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProveedoresApi {

@POST("get-triage-provider")
Call<ProovedoresResponse> getProvider(
@Header("Authorization") String token,
@Query("geolocationCountry") String geolocationCountry,
@Query("geolocationState") String geolocationState,
@Query("geolocationCity") String geolocationCity,
@Query("geolocationLatitude") String geolocationLatitude,
@Query("geolocationLongitude") String geolocationLongitude,
@Query("country") String country,
@Query("state") String state,
@Query("city") String city,
@Query("urgency") String urgency,
@Query("symptomPrimary") String symptomPrimary,
@Query("symptomSecondary") String symptomSecondary,
@Query("symptomTertiary") String symptomTertiary,
@Query("derivation") String derivation,
@Query("speciality") String speciality,
@Query("language") String language);
}
