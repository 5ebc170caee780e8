/*
 * Declares the suspending voucher lookup, which takes a raw request body and returns a wrapped
 * response body.
 */
package com.prirevio.universalassistance.network.repository

import com.prirevio.universalassistance.network.Result
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface Repository {
    suspend fun getVouchers(body: RequestBody): Result<ResponseBody>

}
