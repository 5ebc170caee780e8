/*
 * Exercises the request-assistance screen, reached from the side menu or flow.open, with an
 * AssistFlow harness whose constructor takes setting overrides and a voucher built by
 * AssistFlow.voucher. Tests click views by id, wait for the next screen class, then check what the
 * flow left behind: SharedPreferences values, DataStore objects, started intents, the dialog or
 * the message shown. Some tests start servers with StubServers, which points a system property at
 * them. Others replace the stored voucher, benefits or Config in DataStore part-way through to
 * reach another branch.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.model.Config
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.fragments.AssistFlow.Companion.voucher
import com.prirevio.universalassistance.util.KeysPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Requesting assistance from the side menu: its gates, then medical help, baggage
 * help (the voucher's group from the vouchers stand-in, a member's own voucher, the date) and other
 * reasons (chat or Wi-Fi call, as configured).
 */
@RunWith(RobolectricTestRunner::class)
class RequestAssistanceTest {

    /**
     * Medical help must pass the terms check and the date, then store both the date and the
     * derivation type.
     */
    @Test
    fun theSideMenuOpensTheRequestAndMedicalHelpGoesOnToTheSymptoms() {
        StubServers.start("triage", "ua.triage.url", "")
        val flow = AssistFlow()
        flow.menu("Solicitar Asistencia")
        flow.waitForScreen<SolicitarAsistenciaFragment>()

        flow.click(R.id.button_asistenciaMedica)
        flow.waitForScreen<AsistenciaMedica>()
        flow.click(R.id.button_consultaMedica)
        // Without the terms box ticked, the continue button only shows this message and the flow
        // stays on the medical screen.
        assertEquals("Para continuar aceptá los términos y condiciones.", flow.message)
        flow.click(R.id.checkBox_terminos)
        flow.click(R.id.btn_continue_medical_assistance)

        flow.waitForScreen<AsistenciaFecha>()
        flow.click(R.id.button_asistencia_dia)
        val picker = flow.dialog as DatePickerDialog
        // DatePicker months are zero-based, so month 4 becomes 05 in the stored value below, after
        // the day 04.
        picker.updateDate(1990, 4, 4)
        // The positive button commits the chosen date; idle runs its callback before the screen's
        // continue is pressed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        flow.idle()
        flow.click(R.id.button_continuar_fecha)

        flow.waitForScreen<AsistenciaSintomas>()
        // The date is stored day first, then month, then year.
        assertEquals("04/05/1990", flow.preferences.getString("fecha", null))
        assertEquals("A", flow.preferences.getString("tipoDerivacion", null))
    }

    @Test
    fun theMenuAsksForTheLocationAndStopsAtARestrictedCountryOrATripNotStarted() {
        // A voucher whose trip starts far ahead, so the "not started" gate can be reached.
        val flow = AssistFlow(voucher = voucher(start = "01/10/2099"))
        // Coarse location is denied first, so the menu press has to request it.
        shadowOf(flow.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        flow.menu("Solicitar Asistencia")
        // lastRequestedPermission records the runtime request the activity made, whatever the
        // answer.
        val asked = shadowOf(flow.activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in asked.requestedPermissions)

        // Once granted, the next press passes the location gate and stops at the trip's start
        // instead.
        shadowOf(flow.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        flow.menu("Solicitar Asistencia")
        // the trip starts on 10/01/2099: its date is told instead
        assertTrue(flow.dialog!!.findViewById<TextView>(R.id.txt_title).text.contains("10/01/2099"))

        // a voucher of the restricted country with a limited product, seen from outside the allowed countries
        DataStore.getInstance().saveObject(ConsultarVoucher::class.java.name, voucher(country = "Estados Unidos", region = "LIM"))
        flow.app.message = "México"
        flow.menu("Solicitar Asistencia")
        // A dialog with an accept button stops the flow: the request screen never opens.
        assertNotNull(flow.dialog!!.findViewById<View>(R.id.btn_accept_dialog))
        assertFalse(flow.screen is SolicitarAsistenciaFragment)
    }

    @Test
    fun baggageHelpAsksWhichMemberOfAGroupOrGoesOnWithTheTravellersBirthDate() {
        // A voucher number whose group has more than one member, so the family screen is shown.
        val group = voucher(number = "UA-30222333")
        // With FlujoEquipaje.Habilitado set to "N", baggage help goes through the family screen
        // when the voucher has a group.
        val flow = AssistFlow(mapOf("FlujoEquipaje.Habilitado" to "N"), group)
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_ayudaEquipaje)
        val family = flow.waitForScreen<DataFamilyFragment>()
        val people = family.requireView().findViewById<RecyclerView>(R.id.recycler_Person).adapter!!
        // Two people, the holder and one member, are expected from the group look-up.
        assertEquals(2, people.itemCount)
        // a member other than the holder: their own document finds the voucher they belong to
        flow.click(R.id.conteiner_select)
        flow.click(family.requireView(), "Luis Gomez")
        flow.click(R.id.button_continuar_fecha)
        // The started intent is matched by the end of its class name, since only the activity's
        // simple name is known here.
        flow.started { it.component?.className?.endsWith("EquipmentOnboardingActivity") == true }
        // The chosen member is stored under this key, carrying the voucher found by their own
        // document.
        val member = DataStore.getInstance().getObject("data_person_kit_help_flow", DataPerson::class.java)
        assertEquals("UA-30222333", member.voucher!!.BenefitNumber)

        // a voucher of one traveller: the date screen, with the traveller's birth date
        DataStore.getInstance().saveObject(ConsultarVoucher::class.java.name, voucher())
        DataStore.getInstance().saveObject(Beneficios::class.java.name, Beneficios().apply { consultarVouchers = arrayListOf(voucher()) })
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_ayudaEquipaje)
        flow.waitForScreen<AsistenciaFecha>()
        // The day and year buttons show the traveller's stored birth date split into its parts.
        assertEquals("04", flow.text(R.id.button_asistencia_dia))
        assertEquals("1990", flow.text(R.id.button_asistencia_year))
        flow.click(R.id.button_continuar_fecha)
        val onboarding = flow.started { it.component?.className?.endsWith("EquipmentOnboardingActivity") == true }
        // The default is true, so a missing extra fails the check just as a true value would.
        assertFalse(onboarding.getBooleanExtra("is_voucher_anual", true))
    }

    /** After a failed look-up of the voucher's group, a second press shows one error popup, once the answer comes. */
    @Test
    fun aSecondBaggagePressAfterAFailedLookUpShowsOneErrorPopup() {
        val flow = AssistFlow(mapOf("FlujoEquipaje.Habilitado" to "N"))
        // the group service answers every look-up with an error
        val vouchers = StubServers.start("vouchers", "ua.vouchers.url", "")
        // Every group look-up goes to an absent path under the vouchers server, so each one gets
        // an error answer.
        DataStore.getInstance().saveObject(KeysPreference.config, Config(4, KeysPreference.config, vouchers + "missing/", ""))
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.waitForScreen<SolicitarAsistenciaFragment>()
        flow.click(R.id.button_ayudaEquipaje)
        // The popup comes only once the failed answer is back, so the test polls for it.
        flow.waitFor("the error popup") { flow.dialog?.isShowing == true }
        flow.dialog!!.findViewById<View>(R.id.btn_accept).performClick()
        flow.idle()

        // The number of dialogs shown so far is kept as the base for the second press.
        val shown = ShadowDialog.getShownDialogs().size
        flow.screen!!.requireView().findViewById<View>(R.id.button_ayudaEquipaje).performClick()
        // Right after the click nothing new shows: the popup waits for the look-up's answer.
        assertEquals("no popup before the answer", shown, ShadowDialog.getShownDialogs().size)
        flow.waitFor("the error popup") { ShadowDialog.getShownDialogs().size > shown }
        // Exactly one more dialog: the second press must not stack two popups.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertTrue(flow.screen is SolicitarAsistenciaFragment)
    }

    /** A birth date picker closed without a choice leaves the stored date as it was. */
    @Test
    fun theStoredBirthDateStaysWhenThePickerIsClosedWithoutAChoice() {
        StubServers.start("triage", "ua.triage.url", "")
        val flow = AssistFlow()
        // commit writes synchronously, so the stored date is in place before the date screen reads
        // it.
        flow.preferences.edit().putString("fecha", "04/05/1990").commit()
        flow.open(ScreenFactory.SCREEN.ASISTENCIA_FECHA)
        flow.waitForScreen<AsistenciaFecha>()
        flow.click(R.id.button_asistencia_dia)
        (flow.dialog as DatePickerDialog).cancel()
        flow.idle()
        flow.click(R.id.button_continuar_fecha)

        flow.waitForScreen<AsistenciaSintomas>()
        assertEquals("04/05/1990", flow.preferences.getString("fecha", null))
        assertEquals("A", flow.preferences.getString("tipoDerivacion", null))
    }

    /** On the family screen, a picker closed without a choice keeps the chosen member's birth date. */
    @Test
    fun aFamilyMembersBirthDateStaysWhenThePickerIsClosedWithoutAChoice() {
        // The same grouped voucher as above, so the family screen lists its members.
        val flow = AssistFlow(mapOf("FlujoEquipaje.Habilitado" to "N"), voucher(number = "UA-30222333"))
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_ayudaEquipaje)
        val family = flow.waitForScreen<DataFamilyFragment>()
        flow.click(R.id.conteiner_select)
        flow.click(family.requireView(), "Marta Gomez")
        flow.click(R.id.button_asistencia_dia)
        (flow.dialog as DatePickerDialog).cancel()
        flow.idle()
        flow.click(R.id.button_continuar_fecha)

        flow.started { it.component?.className?.endsWith("EquipmentOnboardingActivity") == true }
        // The chosen member's birth date is kept under birthDateKey although the picker was
        // cancelled.
        assertEquals("07/03/1985", flow.preferences.getString(KeysPreference.birthDateKey, null))
        assertEquals("A", flow.preferences.getString(KeysPreference.patientTypeKey, null))
    }

    @Test
    fun otherReasonsOfferTheConfiguredWayOfContact() {
        // WIFICALL selects the call; both URLs are set so the test can tell which one was used.
        val flow = AssistFlow(mapOf("comunicación.AsistOtros.opcion" to "WIFICALL",
            "Sections.WifiCall.Access.Url.es" to "https://wifi.example/call", "Sections.Chat.Access.Url.es" to "https://chat.example/"))
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_otrosMotivos)
        val popup = flow.dialog!!
        // With the Wi-Fi call option the chat button is hidden.
        assertEquals(View.GONE, popup.findViewById<View>(R.id.btn_chat).visibility)
        popup.findViewById<View>(R.id.btn_wificall).performClick()
        flow.waitForScreen<WifiCallFragment>()
        // The call URL carries three flags, with only isOtherMotives true for this reason.
        assertEquals("https://wifi.example/call?isMedical=false&isBaggage=false&isOtherMotives=true", flow.loadedUrl(R.id.browser))

        // With CHAT there is no popup: the tap opens the chat link in a browser intent straight
        // away.
        flow.setting("comunicación.AsistOtros.opcion", "CHAT")
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_otrosMotivos)
        val chat = flow.started { it.action == Intent.ACTION_VIEW }.data!!
        assertEquals("chat.example", chat.host)
        // The chat link carries the brand and the assistance type as query parameters.
        assertEquals("ua", chat.getQueryParameter("brand"))
        assertEquals("Técnica", chat.getQueryParameter("assistanceType"))

        // With the option removed, neither contact way applies and the generic error message is
        // shown.
        flow.setting("comunicación.AsistOtros.opcion", null)
        flow.open(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA)
        flow.click(R.id.button_otrosMotivos)
        assertEquals("Ocurrió un error. Intentá nuevamente más tarde.", flow.message)
    }
}
