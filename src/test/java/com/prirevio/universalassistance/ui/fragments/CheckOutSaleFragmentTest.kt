/*
 * Uses SaleFlow to pay, optionally decide the payment's outcome, return to the app with its
 * checkout id, and wait for CheckOutSaleFragment. checkOut records the decision before the return,
 * so the first status read already sees it. The pending test returns with no decision and waits
 * for the pending container. It then decides and advances the main looper's clock so that a later
 * poll finds the approval.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.prirevio.universalassistance.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The check-out polls the payment's status and shows its outcome. */
@RunWith(RobolectricTestRunner::class)
class CheckOutSaleFragmentTest {

    private fun checkOut(flow: SaleFlow, decision: String?): CheckOutSaleFragment {
        val payment = flow.pay()
        // A null decision records nothing, so the payment stays undecided.
        decision?.let { flow.decide(payment, it) }
        flow.returnFrom(payment, flow.checkoutId(payment))
        return flow.waitForScreen()
    }

    @Test
    fun anApprovedPaymentShowsItsVoucher() {
        val flow = SaleFlow()
        val view = checkOut(flow, "approved").requireView()

        flow.waitFor("the voucher") { view.findViewById<View>(R.id.conteiner_confirma_page).visibility == View.VISIBLE }
        // The voucher number must be UA- followed by exactly eight digits.
        assertTrue(view.findViewById<TextView>(R.id.txt_number_Voucher).text.matches(Regex("UA-\\d{8}")))
        assertTrue(view.findViewById<TextView>(R.id.txt_ListPrice).text.endsWith("146.25"))
    }

    @Test
    fun aPendingPaymentIsPolledUntilItIsApproved() {
        val flow = SaleFlow()
        val payment = flow.pay()
        flow.returnFrom(payment, flow.checkoutId(payment))
        val view = flow.waitForScreen<CheckOutSaleFragment>().requireView()
        val pending = view.findViewById<View>(R.id.conteiner_pending_payment)
        flow.waitFor("the pending state") { pending.visibility == View.VISIBLE }

        flow.decide(payment, "approved")
        // Moves the paused main looper's clock 5 seconds ahead, running any delayed poll that was
        // posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        flow.waitFor("the approval") { view.findViewById<View>(R.id.conteiner_confirma_page).visibility == View.VISIBLE }
    }

    @Test
    fun aRejectedPaymentSaysSo() {
        val flow = SaleFlow()
        val view = checkOut(flow, "rejected").requireView()

        flow.waitFor("the rejection") { view.findViewById<View>(R.id.conteiner_rejected).visibility == View.VISIBLE }
        assertTrue(view.findViewById<View>(R.id.conteiner_confirma_page).visibility != View.VISIBLE)
    }
}
