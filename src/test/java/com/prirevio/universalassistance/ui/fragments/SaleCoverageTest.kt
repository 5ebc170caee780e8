/*
 * Each test drives a SaleFlow. A Europe quote for travellers aged 35 and 72 leads to the sale
 * screen, where the test checks the shown prices, the product and plan switches, and quote expiry.
 * Waits go through the flow's idle and waitFor so that both the main looper and the quote back
 * end's replies get to run.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.document_type.ListDocumentType
import com.prirevio.universalassistance.util.KeysPreference
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The sale screen shows the quoted products and prices and buys the chosen one. */
@RunWith(RobolectricTestRunner::class)
class SaleCoverageTest {

    @Test
    fun theChosenProductIsBoughtAtItsPrice() {
        val flow = SaleFlow()
        val view = flow.sale().requireView()
        // the recommended product first: 10 days at 6.5 for a 35 and a 72-year-old (x1.5), less 10%
        assertEquals("USD 146.25", view.findViewById<TextView>(R.id.txt_netPrice).text.toString())
        // Unlike the net price, this figure is shown without decimals.
        assertEquals("USD 60000", view.findViewById<TextView>(R.id.txt_priceLista).text.toString())

        // Setting the progress from code still calls the seek bar's change listener, and idle lets
        // the screen's posted updates run before the price is read.
        view.findViewById<SeekBar>(R.id.seekBar2).progress = 0
        flow.idle()
        assertEquals("USD 90.00", view.findViewById<TextView>(R.id.txt_netPrice).text.toString())
        view.findViewById<android.view.View>(R.id.btn_acept_continue).performClick()

        // The continue button hands the chosen product to the passengers' screen through its
        // arguments, which are read back here.
        val passengers = flow.waitForScreen<PassengerFragment>()
        val travel = passengers.requireArguments().getSerializable(KeysPreference.QUOTE) as DataTravel
        assertEquals("UA30", travel.productCode)
        assertEquals("USD 90.00", travel.priceShow)
        // Two travellers, matching the two ages quoted.
        assertEquals(2, travel.cantPassenger)
        val documents = passengers.requireArguments().getSerializable(KeysPreference.TYPE_DOCUMENTS) as ListDocumentType
        assertEquals(listOf("DNI", "PAS"), documents.map { it.code })
    }

    @Test
    fun aPlanWithOneProductShowsNoOtherPlansOptions() {
        val flow = SaleFlow()
        val view = flow.sale().requireView()
        flow.click(view, "Multiviajes (365 días)")
        // its one product: 10 days at 1.2, the 72-year-old's at 1.5 times
        assertEquals("USD 30.00", view.findViewById<TextView>(R.id.txt_netPrice).text.toString())
        // isShown is false when the view or any ancestor is hidden, so this checks that the price
        // box, seek bar and plus button are all out of sight.
        assertEquals(listOf(false, false, false), listOf(R.id.conteiner_price, R.id.seekBar2, R.id.img_plus).map { view.findViewById<View>(it).isShown })

        flow.click(view, "Viaje único")
        // After going back to the single-trip plan, one step down lands on a product priced at
        // 90.00, the same total that seek bar position 0 gave in the first test.
        view.findViewById<View>(R.id.img_minus).performClick()
        flow.idle()
        assertEquals("USD 90.00", view.findViewById<TextView>(R.id.txt_netPrice).text.toString())
    }

    @Test
    fun anExpiredQuoteIsQuotedAgain() {
        val flow = SaleFlow()
        val sale = flow.sale()
        // The quote id is read before expiry, so that the new quote can be told apart by a
        // different id.
        val expired = sale.buildDataTravel().quoteId
        // the quote's time limit, ten minutes unless configured, runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_requote).performClick()

        // The requote is answered by the back end off the main thread, so this polls until the id
        // changes.
        flow.waitFor("the new quote") { sale.buildDataTravel().quoteId != expired }
        // The same travellers and dates bring back the recommended product's 146.25.
        assertEquals("USD 146.25", sale.requireView().findViewById<TextView>(R.id.txt_netPrice).text.toString())
    }
}
