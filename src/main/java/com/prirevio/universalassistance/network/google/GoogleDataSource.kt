package com.prirevio.universalassistance.network.google

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.network.google.model.directions.DirectionResponse
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clase que sirve para obtener informacion desde la fuente de datos de Google Maps
 */
class GoogleDataSource {
    /**
     * Api Google Maps...
     *
     * Funcion sirve para obtener el directions de Google Maps.
     * @param start posicion de partida.
     * @param destination posicion a la cual se dirige.
     * @return response.
     */
    suspend fun getDirections(start: String, destination: String):DirectionResponse? = withContext(Dispatchers.IO) {
        // The cast to non-null Config throws when nothing is stored under "ApiKeyMaps", so the key
        // is never null past this line.
        val key : Config? = DataStore.getInstance().getObject("ApiKeyMaps", Config::class.java) as Config
        // A non-2xx response yields null rather than an exception, unlike getLtnLongPatient.
        ClientGoogleMaps.clientRetrofitMaps.getDirections(start, destination, key?.Config)?.execute()?.takeIf { it.isSuccessful }?.body()
    }

    suspend fun getLtnLongPatient(address: String, apikey: String): ReverseGeocodingResponse? = withContext(
        Dispatchers.IO) {
        val response = ClientGoogleMaps.clientRetrofitMaps.loadData(address, "es", apikey)?.execute()
        // A null call or non-2xx status throws; a 2xx with no body returns null.
        if (response == null || !response.isSuccessful) throw Exception()
        response.body()
    }




    /**
     * Lets callers outside coroutines wait on the lookup; failures arrive through
     * completeExceptionally.
     */
    fun getSyncLtnLongPatient(address: String, apikey: String): CompletableFuture<ReverseGeocodingResponse> {
        val future = CompletableFuture<ReverseGeocodingResponse>()
        // Each call starts its own scope, which nothing here cancels.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                val result = getLtnLongPatient(address, apikey)
                // May complete with null when the response body was empty.
                future.complete(result)
            } catch (e: Exception) {
                future.completeExceptionally(e)
            }
        }
        return future
    }
}
