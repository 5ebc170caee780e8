/*
 * Builds travel-assistance quote, pre-sale and payment requests and sends them through a
 * QuotesDataSource, returning its responses. The quote path reads the signed-in UserInfo from
 * DataStore and turns it into a Contact. It maps the country name to a code and normalizes both
 * trip dates before wrapping everything in Trip, QuoteRequest and Quote. Most other methods pass a
 * token straight through and force the service result non-null, so a null response reaches callers
 * as a NullPointerException.
 */
package com.prirevio.universalassistance.network.quote.repository

import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.network.quote.model.Paxs
import com.prirevio.universalassistance.network.quote.model.destination_available.ListDestinations
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType
import com.prirevio.universalassistance.network.quote.model.payment_status.ResponsePaymentStatus
import com.prirevio.universalassistance.network.quote.model.presale.request.RequestPreSale
import com.prirevio.universalassistance.network.quote.model.presale.response.ResponsePreSale
import com.prirevio.universalassistance.network.quote.model.process_payment.RequestProcessPayment
import com.prirevio.universalassistance.network.quote.model.process_payment.ResponseProcessPayment
import com.prirevio.universalassistance.network.quote.model.responseSaleAvailable.UAIdentityElegible
import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.network.quote.model.trip.Contact
import com.prirevio.universalassistance.network.quote.model.trip.Quote
import com.prirevio.universalassistance.network.quote.model.trip.QuoteRequest
import com.prirevio.universalassistance.network.quote.model.trip.Trip
import com.prirevio.universalassistance.network.quote.network.QuotesDataSource
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.util.DateUtils
import com.prirevio.universalassistance.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class QuoteRepository {

    private val quotesService = QuotesDataSource()

    /**
     * The last Contact argument is a fixed ten-digit string, not a value read from UserInfo.
     */
    private fun createContact(info: UserInfo): Contact {
        return Contact(
            info.email,
            info.given_name,
            info.family_name,
            "0000000000"
        )
    }

    suspend fun getDataProductByDataTravel(
        destination: String,
        startDate: String,
        endDate: String,
        paxs: Paxs,
        country: String
    ): ResponseQuote {
        // UserInfo is stored under its own class name as key. If nothing is stored, userInfo is
        // null and the !! below throws before any request is made.
        val userInfo: UserInfo? = DataStore.getInstance().getObject(
            UserInfo::class.java.name,
            UserInfo::class.java
        )
        val contact = createContact(userInfo!!)

        // Throws if Utils cannot map the country name to a code.
        val countryCode = Utils.getCountryCodeByName(country)!!
        val destinTravel = country.uppercase()
        // Each date must match one of the two formats tripDate accepts; otherwise it is null and
        // the !! in the Trip call throws.
        val formatStartDate = tripDate(startDate)
        val formatEndDate = tripDate(endDate)
        // Trip takes the end date before the start date, so this argument order must be kept.
        val trip = Trip(
            destination,
            formatEndDate!!,
            destinTravel,
            paxs,
            formatStartDate!!
        )
        val quoteRequest = QuoteRequest(contact, countryCode, trip)
        val quote = Quote(quoteRequest)

        // A null quote from the service throws here rather than reaching the caller.
        return quotesService.callQuoteService(quote)!!
    }

    /**
     * The quote screen hands yyyy-MM-dd, the sale screen's re-quote dd MMM yyyy
     * (DateUtils.toDayMonthYearText); either becomes the trip's dd/MM/yyyy, anything else null.
     */
    private fun tripDate(date: String): String? = DateUtils.isoDateToDmy(date)
        ?: DateUtils.parseDateWithPattern(date, "dd MMM yyyy")
            ?.let { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it) }

    /**
     * This is the only call whose null result is returned to the caller unchanged.
     */
    suspend fun getAvailableDestinations(token: String): ListDestinations? {
        return quotesService.getAvailableDestinations(token)
    }

    suspend fun getTypesDocument(token: String): ListDocumentType {
        return quotesService.getTypesDocuments(token)!!
    }

    suspend fun generatePreSale(requestPreSale: RequestPreSale, token: String): ResponsePreSale {
        return quotesService.generatePreSale(requestPreSale, token)!!
    }

    suspend fun processPayment(
        paymentId: Int,
        saleId: Int,
        token: String
    ): ResponseProcessPayment {
        // RequestProcessPayment takes saleId first and paymentId second, the reverse of this
        // method's parameter order.
        val requestProcessPayment = RequestProcessPayment(saleId, paymentId)
        return quotesService.processPayment(requestProcessPayment, token)!!
    }

    suspend fun getSaleAvailable(saleId: String, token: String): UAIdentityElegible {
        return quotesService.getSaleAvailable(saleId, token)!!
    }

    suspend fun getPaymentStatus(paymentId: Int, token: String): ResponsePaymentStatus {
        return quotesService.getPaymentStatus(paymentId,token)!!
    }
}
