/*
 * Covers the two ways back from payment into CheckOutSaleFragment, and the quote timeout, all
 * through SaleFlow. The first test checks that the started intent targets
 * WebViewQuotePaymentActivity with a payment URL under the flow's pay/ path, then returns its
 * result. The second sends a VIEW intent with the checkout id in the query instead. Both expect
 * the check-out's arguments to carry that same id. The third test sets the time limit and moves
 * the clock past it.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.ui.activity.WebViewQuotePaymentActivity
import com.prirevio.universalassistance.util.KeysPreference
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The confirmation opens the payment page of the chosen installments, whose
 * return (the activity's result or the deep link to MainActivity) opens the check-out; the quote
 * expires after VentaAPP.TiempoContratacionypago.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmationSalesFragmentTest {

    @Test
    fun thePaymentPageOpensAndItsReturnShowsTheCheckOut() {
        val flow = SaleFlow()
        val payment = flow.pay()

        assertEquals(WebViewQuotePaymentActivity::class.java.name, payment.component!!.className)
        assertTrue(payment.getStringExtra(KeysPreference.paymentUrl)!!.startsWith(flow.url + "pay/"))
        flow.returnFrom(payment, flow.checkoutId(payment))

        val checkOut = flow.waitForScreen<CheckOutSaleFragment>()
        assertEquals(flow.checkoutId(payment), checkOut.requireArguments().getString(KeysPreference.checkoutIdKey))
    }

    @Test
    fun theDeepLinkToMainActivityShowsTheCheckOut() {
        val flow = SaleFlow()
        val payment = flow.pay()

        // Delivered as a new intent to the running activity through its controller, not as a fresh
        // start, so the existing MainActivity must route it to the check-out.
        flow.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("universalassistance://checkout?checkoutId=" + flow.checkoutId(payment))))
        flow.idle()

        val checkOut = flow.waitForScreen<CheckOutSaleFragment>()
        assertEquals(flow.checkoutId(payment), checkOut.requireArguments().getString(KeysPreference.checkoutIdKey))
    }

    @Test
    fun anExpiredQuoteOffersANewOne() {
        // The limit is 60000, and the test advances 61 seconds, one second past 60000 ms, before
        // it expects the requote dialog.
        val flow = SaleFlow(mapOf("VentaAPP.TiempoContratacionypago" to "60000"))
        flow.confirmation()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.btn_requote))
        // Requoting leads back to QuoteTravelFragment.
        dialog.findViewById<android.view.View>(R.id.btn_requote).performClick()

        flow.waitForScreen<QuoteTravelFragment>()
    }
}
