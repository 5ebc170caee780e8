/*
 * Retrofit interface with two overloaded getVouchers POST calls; each sends a raw RequestBody and
 * returns an unparsed ResponseBody.
 */
package com.prirevio.universalassistance.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface UaApi {

    /**
     * This overload also appends SWEExtSource and SWEExtCmd to the URL as query parameters.
     */
    @POST("eai_anon/esn")
    fun getVouchers(
        @Query("SWEExtSource") SWEExtSource: String,
        @Query("SWEExtCmd") SWEExtCmd: String,
        @Body body: RequestBody
    ): Call<ResponseBody>


    @POST("vouchers/getVouchers")
    fun getVouchers(
        @Body body: RequestBody
    ): Call<ResponseBody>

}
