package com.prirevio.universalassistance

import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.network.quote.model.Paxs
import com.prirevio.universalassistance.network.quote.model.process_payment.RequestProcessPayment
import com.prirevio.universalassistance.network.quote.model.trip.Quote
import com.prirevio.universalassistance.network.quote.model.trip.QuoteRequest
import com.prirevio.universalassistance.network.quote.model.trip.Trip
import com.prirevio.universalassistance.network.quote.network.QuotesDataSource
import com.prirevio.universalassistance.network.quote.network.Token
import java.net.HttpURLConnection
import java.net.URL
import java.util.Hashtable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/**
 * Job 3: a trip is quoted, a purchase paid and its payment status read from the quote back end
 * (stubs/quote), at the base URL of the configuration key VentaAPP.URL.BFF, with the user's token.
 */
class TripQuoteAndPaymentTest {

    @Before
    fun configure() {
        val url = StubServers.start("quote", "ua.quote.url", "")
        ConfigurationManager.getInstance().update(Hashtable(mapOf("VentaAPP.URL.BFF" to url)))
        Token.token = "user-token"
    }

    @Test
    fun aTripIsPricedPerTravellerAndDay() = runBlocking {
        val trip = Trip("EU", "2027-01-19T00:00:00Z", "AR", Paxs(age1 = 35, age2 = 72), "2027-01-10T00:00:00Z")

        val result = QuotesDataSource().callQuoteService(Quote(QuoteRequest(country = "AR", trip = trip)))!!.quoteResult

        assertEquals(10, result.request.days)
        assertEquals(2, result.request.pax)
        val plan30 = result.offer.plans.flatMap { it.products }.first { it.productCode == "UA30" }
        // 10 days at 4.0 for the 35-year-old and with the senior surcharge for the 72-year-old
        assertEquals(100.0, plan30.brutePrice.value, 1e-6)
    }

    @Test
    fun aPaidPurchaseReportsItsVoucher() = runBlocking {
        val source = QuotesDataSource()
        val payment = source.processPayment(RequestProcessPayment(paymentOptionId = 1, purchaseId = 77), "es")!!

        assertEquals("pending", source.getPaymentStatus(payment.paymentRequestId, "es")!!.paymentInfo.status)
        // the form records the choice and returns to the app's deep link, which is not followed here
        (URL(payment.paymentFormUrl + "?result=approved").openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.responseCode

        val status = source.getPaymentStatus(payment.paymentRequestId, "es")!!
        assertTrue(status.paymentInfo.approved)
        assertEquals("UA-00000077", status.saleData.voucherNumber)
    }

    @Test
    fun anUnknownPaymentRequestFailsTheCall() = runBlocking {
        try {
            QuotesDataSource().getPaymentStatus(999999, "es")
            fail("an unknown payment request must not come back as a status")
        } catch (expected: Exception) {
        }
    }
}
