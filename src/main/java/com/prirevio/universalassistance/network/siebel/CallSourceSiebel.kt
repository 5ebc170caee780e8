/*
 * Declares a Retrofit POST to eai_anon/esn that sends a raw body with two query parameters and
 * returns an unexecuted Call for the caller to run.
 */
package com.prirevio.universalassistance.network.siebel

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface CallSourceSiebel {

    @POST("eai_anon/esn")
    fun getInformationVoucher(@Query("SWEExtSource") source: String,
                              @Query("SWEExtCmd") command: String,
                              @Body request: RequestBody): Call<ResponseBody>

}
