package com.prirevio.universalassistance.network.dataSource

import com.prirevio.universalassistance.network.Result
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 *  Clase interfaz para definir los métodos de la fuente de datos.
 */
interface UaDataSource {
    /**
     * Returns the raw body wrapped in Result, leaving parsing to the caller.
     */
    suspend fun getVouchers(cryptData:RequestBody): Result<ResponseBody>
}
