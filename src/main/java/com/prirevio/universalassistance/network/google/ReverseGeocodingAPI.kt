/*
 * Retrofit declaration of the geocoding and directions endpoints, each sending the API key as the
 * key query parameter.
 */
package com.prirevio.universalassistance.network.google

import com.prirevio.universalassistance.network.google.model.directions.DirectionResponse
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ReverseGeocodingAPI {
    /**
     * The address and language arguments are added as query parameters after the fixed text in
     * this path.
     */
    @GET("api/geocode/json?latlng=address")
    fun loadData(@Query("address") address: String?, @Query("language") language: String?, @Query("key") key: String?): Call<ReverseGeocodingResponse>?

    @GET("api/directions/json")
    fun getDirections(@Query("origin") origin: String?, @Query("destination") destination: String?, @Query("key") key: String?): Call<DirectionResponse>?

}
