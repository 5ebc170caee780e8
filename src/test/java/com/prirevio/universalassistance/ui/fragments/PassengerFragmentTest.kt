/*
 * Drives the passenger step of the sale in Robolectric through a SaleFlow helper. Each test gets
 * the passengers screen from passengers(), which must come first because fill and the view lookups
 * work on the fragment it returns. A valid submit must reach ConfirmationSalesFragment, with the
 * pre-sale response in its arguments and the travel data left in DataStore. A bad email must keep
 * the user on PassengerFragment with the field's error set. Re-creating the activity must remove
 * both the date picker fragment and its dialog.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.databinding.DataPassengerBinding
import com.prirevio.universalassistance.network.quote.model.DataTravel
import com.prirevio.universalassistance.network.quote.model.presale.response.ResponsePreSale
import com.prirevio.universalassistance.ui.dialog.DatePickerFragment
import com.prirevio.universalassistance.util.KeysPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Each traveller's data is checked and the pre-sale generated. */
@RunWith(RobolectricTestRunner::class)
class PassengerFragmentTest {

    /** Each card filled as a user does, the birth date picked in its dialog. */
    @Test
    fun filledCardsGenerateThePreSale() {
        // A fresh SaleFlow per test keeps screens and stored data from leaking between tests.
        val flow = SaleFlow()
        val passengers = flow.passengers()
        flow.fill(passengers)
        val cards = passengers.requireView().findViewById<ViewGroup>(R.id.container_passengers)
        // Card index 1 is read back, so the picked date is shown to land on a later card and not
        // only on the first one.
        assertEquals("01/01/1990", DataPassengerBinding.bind(cards.getChildAt(1)).txtDate.text.toString())
        // Next submits every card; waitForScreen then blocks until the confirmation fragment is
        // the one on show.
        passengers.requireView().findViewById<View>(R.id.btn_next).performClick()
        val confirmation = flow.waitForScreen<ConfirmationSalesFragment>()

        // The pre-sale arrives as a Serializable argument under KeysPreference.responsePreSale;
        // the cast throws if another type was stored there.
        val preSale = confirmation.requireArguments().getSerializable(KeysPreference.responsePreSale) as ResponsePreSale
        // Any positive purchase id counts as a created pre-sale.
        assertTrue(preSale.purchaseId > 0)
        assertEquals(listOf("VISA", "MASTERCARD"), preSale.financingModel.paymentMethods.map { it.card })
        // DataTravel is stored under its own class name as the key, so the lookup uses the same
        // key to read it back.
        val travel = DataStore.getInstance().getObject(DataTravel::class.java.name, DataTravel::class.java)
        assertEquals("UA60", travel.productCode)
    }

    /**
     * One bad address on the second card must block the whole submit, even though every other
     * field is valid.
     */
    @Test
    fun aCardWithoutItsEmailIsMarkedAndNothingIsSent() {
        val flow = SaleFlow()
        val passengers = flow.passengers()
        flow.fill(passengers)
        val card = DataPassengerBinding.bind(passengers.requireView().findViewById<ViewGroup>(R.id.container_passengers).getChildAt(1))
        // Overwritten after fill, so this invalid value is the last one the card holds before the
        // submit.
        card.txtMail.setText("not-an-address")

        passengers.requireView().findViewById<View>(R.id.btn_next).performClick()
        // Idling runs any pending work, so a move to another screen would already have happened
        // before the asserts below.
        flow.idle()

        assertNotNull(card.inputEmail.error)
        assertTrue(flow.screen is PassengerFragment)
    }

    /** A birth date picker still open when the screen is re-created is closed with it. */
    @Test
    fun aBirthDatePickerOpenWhenTheScreenIsRecreatedIsClosed() {
        val flow = SaleFlow()
        val passengers = flow.passengers()
        // The first card is opened without fill: the picker must close on re-creation even with
        // empty cards.
        val card = DataPassengerBinding.bind(passengers.requireView().findViewById<ViewGroup>(R.id.container_passengers).getChildAt(0))
        card.txtDate.performClick()
        flow.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // recreate destroys and rebuilds the activity the way a configuration change does, keeping
        // its saved state.
        flow.controller.recreate()
        flow.idle()
        val tag = DatePickerFragment::class.java.canonicalName
        assertNull(flow.controller.get().supportFragmentManager.findFragmentByTag(tag))
        // The dialog is checked apart from the fragment, since the fragment could be gone while
        // its DatePickerDialog still shows.
        assertFalse(ShadowDialog.getShownDialogs().any { it is DatePickerDialog && it.isShowing })
    }
}
