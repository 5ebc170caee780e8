/*
 * Builds and caches one Retrofit-backed UaApi client for a SOAP service. getInstance checks the
 * volatile api field, then re-checks it under a lock before calling buildService, so the service
 * is built once. buildService sets 60-second connect and read timeouts, adds a logging interceptor
 * and an interceptor that stamps SOAP headers on each request, and assigns the lateinit retrofit
 * field. Reading retrofit before the first getInstance call throws
 * UninitializedPropertyAccessException.
 */
package com.prirevio.universalassistance.network.helper

import com.prirevio.universalassistance.network.UaApi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object UaHelper {
    @Volatile
    private var api: UaApi? = null
    lateinit var retrofit: Retrofit


    private fun buildService(): UaApi {
        val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            val interceptor = HttpLoggingInterceptor().apply {
                // NONE level writes no request or response headers or bodies to the log.
                setLevel(HttpLoggingInterceptor.Level.NONE)
            }
            interceptors().add(interceptor)
            // Every call is a SOAP request
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()

                    val request =
                            original.newBuilder().apply {
                                header("Content-Type", "text/xml")
                                header("SOAPAction", "\\document/http://siebel.com/CustomUI:QueryWC_Oper/")
                            }
                                    .build()
                    return chain.proceed(request)
                }
            }
            )
        }.build()

        // The base URL is read from the ua.vouchers.url system property, with a fixed default.
        // Retrofit rejects a base URL whose path does not end in a slash.
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("ua.vouchers.url", "https://service.example/prod/api/")!!)
                .client(httpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())))
                .build()!!
        return retrofit.create(UaApi::class.java)
    }

    fun getInstance(): UaApi {
        return api ?: synchronized(this) {
            api ?: buildService().also { api = it }
        }
    }

}
