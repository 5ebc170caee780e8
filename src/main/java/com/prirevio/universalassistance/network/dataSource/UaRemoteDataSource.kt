/*
 * Turns a callback-based Retrofit call into a suspend function. getVouchers enqueues the request
 * on the shared UaApi and suspends until a callback resumes the coroutine with a Result. Network
 * failure, an unsuccessful status, a null body or an exception while enqueuing all become
 * Result.Error, so callers check the Result instead of catching.
 */
package com.prirevio.universalassistance.network.dataSource

import com.prirevio.universalassistance.network.Result
import com.prirevio.universalassistance.network.UaApi
import com.prirevio.universalassistance.network.helper.UaHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  Clase mixta para implementar la fuente de datos
 *  del tipo remoto.
 */
class UaRemoteDataSource : UaDataSource {
    /**
     * Obtained from UaHelper once per instance, and every request goes through it.
     */
    private val loader: UaApi = UaHelper.getInstance()

    override suspend fun getVouchers(cryptData: RequestBody): Result<ResponseBody> =
        suspendCoroutine { continuation ->
            try {
                loader.getVouchers(cryptData).enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        continuation.resume(Result.Error(Exception(t.message)))
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // A successful status alone is not enough; a null body also yields
                        // Result.Error with no message.
                        if (response.body() != null && response.isSuccessful) {
                            if (response.body() != null) {
                                continuation.resume(Result.Success(response.body()!!))
                            } else {
                                continuation.resume(Result.Error(Exception()))
                            }
                        } else {
                            continuation.resume(Result.Error(Exception()))
                        }
                    }
                })
            } catch (e: Exception) {
                // Catches exceptions thrown before enqueue returns, so the coroutine is still
                // resumed.
                continuation.resume(Result.Error(e))
            }
        }
}
