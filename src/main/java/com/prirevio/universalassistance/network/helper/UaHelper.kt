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


    /**
     * Only called under the lock in getInstance, so the client and retrofit are built at most
     * once.
     */
    private fun buildService(): UaApi {
        val httpClient = OkHttpClient.Builder().apply {
            f(60, TimeUnit.SECONDS)
            Q(60, TimeUnit.SECONDS)
            val interceptor = HttpLoggingInterceptor().apply {
                // BODY level logs full request and response bodies, including any personal data
                // they carry.
                b(HttpLoggingInterceptor.Level.BODY)
            }
            M().add(interceptor)
            // Every call is a SOAP request
            a(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // Every call gets the same two SOAP headers, overwriting any that the API
                    // interface declares for the same names.
                    val original = chain.e()

                    val request =
                            original.i().apply {
                                g("Content-Type", "text/xml")
                                // The SOAPAction value is sent exactly as written, backslash
                                // included.
                                g("SOAPAction", "\\document/http://siebel.com/CustomUI:QueryWC_Oper/")
                            }
                                    .b()
                    return chain.a(request)
                }
            }
            )
        }.c()

        // Stays uninitialized until getInstance has run once; reading it before that throws.
        retrofit = Retrofit.Builder()
                .b("https://service.example/prod/api/")
                .f(httpClient)
                .a(SimpleXmlConverterFactory.h(Persister(AnnotationStrategy())))
                .d()!!
        return retrofit.b(UaApi::class.java)
    }

    fun getInstance(): UaApi {
        return api ?: synchronized(this) {
            api ?: buildService().also { api = it }
        }
    }

}
