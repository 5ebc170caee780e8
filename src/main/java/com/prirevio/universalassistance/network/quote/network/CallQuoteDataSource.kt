/*
 * Declares the Retrofit endpoints for the quote and sale flow, resolved against the base URL set
 * in ClientRetrofitQuote. Each method returns a Call that has not run, so nothing is sent until
 * the caller runs execute or enqueue. Every endpoint takes a lang query parameter. Responses are
 * parsed by the Gson converter into the model type named in each Call.
 */
package com.prirevio.universalassistance.network.quote.network

import com.prirevio.universalassistance.network.quote.model.destination_available.ListDestinations
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType
import com.prirevio.universalassistance.network.quote.model.payment_status.ResponsePaymentStatus
import com.prirevio.universalassistance.network.quote.model.presale.request.RequestPreSale
import com.prirevio.universalassistance.network.quote.model.presale.response.ResponsePreSale
import com.prirevio.universalassistance.network.quote.model.process_payment.RequestProcessPayment
import com.prirevio.universalassistance.network.quote.model.process_payment.ResponseProcessPayment
import com.prirevio.universalassistance.network.quote.model.responseSaleAvailable.UAIdentityElegible
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.network.quote.model.trip.Quote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs
 * exactly one HTTP-method annotation and every parameter needs a Retrofit annotation.
 */
interface CallQuoteDataSource {

    @Headers("Content-Type: application/json")
    @GET("GetDocumentTypes")
    fun getDocumentType(@Query("iso2CountryCode") iso2CountryCode: String, @Query("lang") lang: String): Call<ListDocumentType>

    @Headers("Content-Type: application/json")
    @GET("GetAvailableDestinations")
    fun getDestinations(@Query("lang") lang: String): Call<ListDestinations>

    @Headers("Content-Type: application/json")
    @POST("GetQuote")
    fun prodResponse(@Body quote: Quote, @Query("lang") lang: String): Call<ResponseQuote>

    /**
     * Unlike the other endpoints, this GET declares no Content-Type header.
     */
    @GET("IsUAIdentityElegible")
    fun getSaleAvailable(@Query("UAIdentity") uAIdentity: String, @Query("lang") lang: String): Call<UAIdentityElegible>

    @Headers("Content-Type: application/json")
    @POST("GeneratePreSale")
    fun generatePreSale(@Body requestPreSale: RequestPreSale, @Query("lang") lang: String): Call<ResponsePreSale>

    /**
     * The Int paymentRequestId is written into the query as its decimal string.
     */
    @GET("GetPaymentStatus")
    fun getPaymentStatus(@Query("paymentRequestId") paymentRequestId: Int, @Query("lang") lang: String): Call<ResponsePaymentStatus>

    @Headers("Content-Type: application/json")
    @POST("ProcessPayment")
    fun processPayment(@Body requestProcessPayment: RequestProcessPayment, @Query("lang") lang: String): Call<ResponseProcessPayment>

}
