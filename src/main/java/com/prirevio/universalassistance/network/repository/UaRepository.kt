/*
 * Implements the voucher lookup by handing the request body unchanged to UaRemoteDataSource and
 * returning its Result as is, with no caching or mapping.
 */
package com.prirevio.universalassistance.network.repository

import com.prirevio.universalassistance.network.Result
import com.prirevio.universalassistance.network.dataSource.UaRemoteDataSource
import okhttp3.RequestBody
import okhttp3.ResponseBody

class UaRepository(private val auRemoteDataSource: UaRemoteDataSource) : Repository {


    override suspend fun getVouchers(body: RequestBody): Result<ResponseBody> {
        return auRemoteDataSource.getVouchers(body)
    }

}
