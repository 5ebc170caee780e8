/*
 * Singleton that builds one Retrofit instance for the maps web service with a lenient Gson
 * converter and creates ReverseGeocodingAPI proxies from it.
 */
package com.prirevio.universalassistance.network.google

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ClientGoogleMaps {
    /**
     * The ua.maps.url system property overrides this value; it is read once, when the object
     * initializes.
     */
    private var BASE_URL = System.getProperty("ua.maps.url", "https://maps.googleapis.com/maps/")!!
    private var gson = GsonBuilder()
        .setLenient()
        .create()
    private val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    //Permite acceder a las caracteristicas de la Api
    val clientRetrofitMaps: ReverseGeocodingAPI
        get() {
            return retrofit.create(ReverseGeocodingAPI::class.java)
        }



}
