/*
 * Thin repository over GoogleDataSource. Directions stay a suspend call that returns null on an
 * unsuccessful response, while geocoding is exposed as a CompletableFuture.
 */
package com.prirevio.universalassistance.network.google

import com.prirevio.universalassistance.network.google.model.directions.DirectionResponse
import com.prirevio.universalassistance.network.google.model.geoCoding.ReverseGeocodingResponse
import java.util.concurrent.CompletableFuture

/**
 *  repositorio con los metodos a usar, delegando solo las funciones.
 */
class GoogleRepository {

    private val clientGoogle = GoogleDataSource()

    suspend fun getDirections(start:String, destination:String): DirectionResponse? =  clientGoogle.getDirections(start, destination)

    /**
     * The future completes exceptionally when the geocoding response is null or unsuccessful.
     */
    fun getLtnLongPatient(address: String, apikey: String):CompletableFuture<ReverseGeocodingResponse> =
      clientGoogle.getSyncLtnLongPatient(address, apikey)


}
