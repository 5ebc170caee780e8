/*
 * Checks, on a plain JVM, that the quote data source throws when the server refuses a payment
 * status. Before each test the quote server's URL goes into the configuration under
 * VentaAPP.URL.BFF, and a user token is set. The test then calls getPaymentStatus inside
 * runBlocking and expects an exception.
 */
package com.prirevio.universalassistance

import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.network.quote.network.QuotesDataSource
import com.prirevio.universalassistance.network.quote.network.Token
import java.util.Hashtable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/**
 * The quote's error path: the quote back end (stubs/quote, at the base URL of the configuration key
 * VentaAPP.URL.BFF) refusing a payment's status fails the call. The quote and the payment
 * themselves are tested through their screens (QuoteTravelFragmentTest, CheckOutSaleFragmentTest).
 */
class TripQuoteAndPaymentTest {

    @Before
    fun configure() {
        val url = StubServers.start("quote", "ua.quote.url", "")
        // ConfigurationManager.update receives a Hashtable holding only the base-URL key.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("VentaAPP.URL.BFF" to url)))
        // Token.token is static and must be set before the call that uses it.
        Token.token = "user-token"
    }

    @Test
    fun anUnknownPaymentRequestFailsTheCall() = runBlocking {
        // fail throws AssertionError, which the catch of Exception does not swallow.
        try {
            QuotesDataSource().getPaymentStatus(999999, "es")
            fail("an unknown payment request must not come back as a status")
        } catch (expected: Exception) {
        }
    }
}
