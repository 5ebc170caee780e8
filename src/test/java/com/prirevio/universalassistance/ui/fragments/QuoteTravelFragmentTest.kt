/*
 * Runs SaleFlow up to the sale screen to check the quote request that was sent, and stops it early
 * to check what blocks a quote. The successful path reads the ResponseQuote and the ages from the
 * sale screen's arguments. The failing paths call quote with an empty age or with a single picked
 * day, and assert that the flow stays on QuoteTravelFragment.
 */
package com.prirevio.universalassistance.ui.fragments

import com.prirevio.universalassistance.network.quote.model.response_quote.ResponseQuote
import com.prirevio.universalassistance.util.KeysPreference
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The quote screen asks the back end for a trip's products and opens the sale. */
@RunWith(RobolectricTestRunner::class)
class QuoteTravelFragmentTest {

    /** Both days are touched on the calendar, as a user does (the end once the start has redrawn the month). */
    @Test
    fun aTripIsQuotedAndItsProductsOpenTheSale() {
        val sale = SaleFlow().sale()

        val quote = sale.requireArguments().getSerializable(KeysPreference.QUOTE) as ResponseQuote
        // The days are picked in next month, and the request dates begin with the ISO day. The
        // 10th and the 19th therefore give days = 10, counting both ends (19 - 10 + 1).
        val month = YearMonth.now().plusMonths(1)
        assertTrue(quote.quoteResult.request.starting.startsWith(month.atDay(10).toString()))
        assertTrue(quote.quoteResult.request.ending.startsWith(month.atDay(19).toString()))
        assertEquals("Europa", quote.quoteResult.request.destination)
        assertEquals(10, quote.quoteResult.request.days)
        assertEquals(2, quote.quoteResult.request.pax)
        // The ages reach the sale screen as strings, one per traveller, which makes pax 2.
        assertEquals(listOf("35", "72"), sale.requireArguments().getSerializable(KeysPreference.AGES))
    }

    @Test
    fun aTravellerWithoutAgeIsNotQuoted() {
        val flow = SaleFlow()
        // An empty age string leaves the traveller without an age, while both days are picked.
        val quote = flow.quote("Europa", listOf("10", "19"), "")

        // The quote button stays disabled, so no request leaves the screen.
        assertFalse(quote.binding.btnQuote.isEnabled)
        assertTrue(flow.screen is QuoteTravelFragment)
    }

    @Test
    fun aTripWithoutItsEndIsRefusedWithTheErrorPopup() {
        val flow = SaleFlow()
        flow.quote("Europa", listOf("10"), "35")

        // With only the start day picked, the quote gets as far as the error popup instead of the
        // sale.
        flow.waitFor("the error popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(flow.screen is QuoteTravelFragment)
    }
}
