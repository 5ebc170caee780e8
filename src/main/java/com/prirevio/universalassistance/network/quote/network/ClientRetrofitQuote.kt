/*
 * Builds the Retrofit implementation of CallQuoteDataSource from a configured base URL, Gson
 * conversion and an OkHttp client that carries logging and auth interceptors.
 */
package com.prirevio.universalassistance.network.quote.network

import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.service_login.network.AuthInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ClientRetrofitQuote {

    /**
     * Each call builds a new Retrofit and OkHttp client, so the base URL and token are read again
     * every time.
     */
    fun createClientRetrofitProduct(): CallQuoteDataSource {
        val retrofit = getClientRetrofitProduct()
        return retrofit.create(CallQuoteDataSource::class.java)
    }

    private fun getClientRetrofitProduct(): Retrofit {

        val baseUrl: String = ConfigurationManager.getInstance().getValue("VentaAPP.URL.BFF", "")

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(getHttpClient().build())
            .build()
    }

    private fun getHttpClient(): OkHttpClient.Builder {
        val interceptor = HttpLoggingInterceptor()
        // NONE level writes no request or response headers or bodies to the log.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(35, TimeUnit.SECONDS)
        httpClient.readTimeout(35, TimeUnit.SECONDS)
        httpClient.addInterceptor(interceptor)
        // Token.token is read once, when this client is built. The logging interceptor was added
        // first, so it sees each request before AuthInterceptor does.
        httpClient.addInterceptor(AuthInterceptor(Token.token))

        return httpClient

    }

}
