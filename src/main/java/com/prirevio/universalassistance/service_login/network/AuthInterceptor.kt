/*
 * Copies each outgoing request with a bearer Authorization header built from the fixed token and
 * passes the copy down the chain.
 */
package com.prirevio.universalassistance.service_login.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the given token as a bearer Authorization header on every request.
 */
class AuthInterceptor(private val token: String) : Interceptor {
    /**
     * header() replaces any Authorization header already set. Example: token "abc" gives "Bearer
     * abc".
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
}
