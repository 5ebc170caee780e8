/*
 * Builds a Retrofit service for the voucher SOAP endpoint. The base URL is read from the stored
 * Config on every call. The OkHttp client gets 60-second connect and read timeouts, header-only
 * logging, and an interceptor that stamps each request as XML with a fixed SOAPAction. Nothing is
 * cached, so each call to createClientRetrofitPortalOper builds a new OkHttp client and a new
 * Retrofit instance.
 */
package com.prirevio.universalassistance.network.siebel

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.util.KeysPreference
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object ClientRetrofitSiebel {

    private fun getClientRetrofit(): Retrofit? {
        return try {

            // A null or non-Config result makes this cast throw. Retrofit's baseUrl also throws on
            // a malformed URL, or when a URL with a path does not end in a slash. All of these
            // land in the catch below.
            val config: Config = DataStore.getInstance().getObject(KeysPreference.config, Config::class.java) as Config

            val configURL = config.ConfigURL

            val builder = Retrofit.Builder()
                    .baseUrl(configURL)
                    .addConverterFactory(SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())))
                    .client(getHttpClient().build())
            builder.build()
        } catch (e: Exception) {

            // Any failure is rethrown as a bare Exception without its cause, so this method either
            // returns a Retrofit or throws.
            throw Exception()
        }
    }

    private fun getHttpClient(): OkHttpClient.Builder {

        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)

        // Request bodies carry WS-Security credentials, so only headers are logged
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        okHttpClient.interceptors().add(interceptor)

        // Application interceptors run in the order they were added. The logger therefore sees the
        // request before these headers are set. header() replaces any existing value of the same
        // name rather than adding a second one.
        okHttpClient.addInterceptor { chain ->
            val requestBuilder: Request.Builder = chain.request().newBuilder()
            requestBuilder.header("Content-Type", "text/xml")
            requestBuilder.header("SOAPAction", "\\document/http://siebel.com/CustomUI:QueryVoucherPortalOper/")
            chain.proceed(requestBuilder.build())
        }

        return okHttpClient
    }

    /**
     * Each call rebuilds the client from the current Config. Configuration failures reach the
     * caller as the Exception thrown in getClientRetrofit.
     */
    fun createClientRetrofitPortalOper(): CallSourceSiebel? {
        return getClientRetrofit()?.create(CallSourceSiebel::class.java)
    }
}
