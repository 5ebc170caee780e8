/*
 * Wraps the quote service's remote calls as suspend functions that return the parsed response
 * body. Each method gets a Retrofit service from ClientRetrofitQuote.createClientRetrofitProduct()
 * and runs the call synchronously with execute() inside withContext(Dispatchers.IO), so the
 * blocking network work stays off the caller's thread. A non-2xx response ends in a bare Exception
 * that the caller must catch. A 2xx response yields its body, which may be null. No state is kept
 * between calls, so the methods can be called in any order.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuotesDataSource {

    /**
     * Referencing ClientRetrofitQuote forces its initialization when a data source is constructed
     * instead of on the first request.
     */
    init {
        ClientRetrofitQuote
    }

    /**
     * Sends the trip quote with the language fixed to "es", whatever language the rest of the app
     * uses.
     */
    suspend fun callQuoteService(quoteRequest: Quote): ResponseQuote? {

        return withContext(Dispatchers.IO) {

            // execute() blocks the thread, which is why it runs inside the IO dispatcher.
            val response =
                ClientRetrofitQuote.createClientRetrofitProduct()
                    .prodResponse(quoteRequest, "es")
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }

    suspend fun generatePreSale(requestPreSale: RequestPreSale, lang: String): ResponsePreSale? {
        return withContext(Dispatchers.IO) {

            val response = ClientRetrofitQuote
                .createClientRetrofitProduct()
                .generatePreSale(requestPreSale, lang)
                .execute()

            // A null body also fails the check below, since a null errorId matches neither value.
            // For example, errorId 2 or an empty body both throw, so this method only returns a
            // body whose errorId is 0 or 1.
            if (response.isSuccessful) {
                // Only error ids 1 and 0 are accepted as a valid pre-sale
                if (response.body()?.errorId == 1 || response.body()?.errorId == 0) {
                    response.body()
                } else {
                    throw Exception()
                }
            } else {
                throw Exception()
            }
        }
    }

    suspend fun getAvailableDestinations(lang: String): ListDestinations? {
        return withContext(Dispatchers.IO) {
            val response =
                ClientRetrofitQuote
                    .createClientRetrofitProduct()
                    .getDestinations(lang)
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }

    /**
     * Returns the status for one payment request id under the same success-or-throw rule, without
     * inspecting the body.
     */
    suspend fun getPaymentStatus(paymentRequestId: Int, lang: String): ResponsePaymentStatus? {
        return withContext(Dispatchers.IO) {
            val response =
                ClientRetrofitQuote
                    .createClientRetrofitProduct()
                    .getPaymentStatus(paymentRequestId, lang)
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }

    suspend fun getSaleAvailable(uaIdentity: String, lang: String): UAIdentityElegible? {
        return withContext(Dispatchers.IO) {
            val response =
                ClientRetrofitQuote
                    .createClientRetrofitProduct()
                    .getSaleAvailable(uaIdentity, lang)
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }

    /**
     * Document types are requested per two-letter country code, always in "es", since this method
     * takes no language parameter.
     */
    suspend fun getTypesDocuments(iso2CountryCode: String): ListDocumentType? {
        return withContext(Dispatchers.IO) {

            val response =
                ClientRetrofitQuote
                    .createClientRetrofitProduct()
                    .getDocumentType(iso2CountryCode, "es")
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }

    /**
     * Follows the same rule: an HTTP failure throws, and a success returns the body without
     * checking any error id, unlike generatePreSale.
     */
    suspend fun processPayment(
        requestProcessPayment: RequestProcessPayment,
        lang: String
    ): ResponseProcessPayment? {
        return withContext(Dispatchers.IO) {
            val response =
                ClientRetrofitQuote
                    .createClientRetrofitProduct()
                    .processPayment(requestProcessPayment, lang)
                    .execute()

            if (response.isSuccessful) {
                response.body()
            } else {
                throw Exception()
            }
        }
    }
}
