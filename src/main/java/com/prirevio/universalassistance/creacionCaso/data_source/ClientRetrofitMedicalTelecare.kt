/*
 * Builds one Retrofit client for the case-creation API and hands out CreacionCasoApi proxies from
 * it. Retrofit is built once, on first use of the object, over a lenient Gson and an OkHttp client
 * carrying logging and authorization interceptors, so every proxy shares those settings.
 */
package com.prirevio.universalassistance.creacionCaso.data_source

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service_login.network.AuthInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ClientRetrofitMedicalTelecare  {
    /**
     * Uses the built-in URL unless the ua.cases.url system property is set; Retrofit needs a
     * trailing slash here.
     */
    private var BASE_URL: String? = System.getProperty("ua.cases.url", "https://hub-qa.service-desk.example:2096/")
    private var gson: Gson = GsonBuilder().setLenient().create()
    /**
     * Calls the httpClient getter only here, so Token.tokenMedicalTelecare is read just once.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()


    val clientRetrofiTelecare: CreacionCasoApi
        get() {
            return retrofit.create(CreacionCasoApi::class.java)
        }

    private val httpClient: OkHttpClient.Builder
        get() {
            val logging = HttpLoggingInterceptor()
            // NONE level writes no request or response headers or bodies to the log.
            logging.level = HttpLoggingInterceptor.Level.NONE

            val httpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(AuthInterceptor(Token.tokenMedicalTelecare))
            return httpClient
        }

}
