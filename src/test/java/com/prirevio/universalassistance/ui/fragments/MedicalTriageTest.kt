/*
 * Walks the medical triage screens through AssistFlow, with the triage and feeds stub servers
 * running and the maps shadowed. start() prepares each test, choose() selects symptoms in the
 * list's popups and continues, and referrals() opens the referral list once it has rows. The tests
 * check the urgency and primary symptom stored in the preferences, the referral and provider
 * lists, and the dial and chat intents that clicks start. They also check the emergency number
 * chosen by the network country and the guard against continuing with no symptom.
 */
package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.TextView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.stub.maps.ShadowMapsGeocoder
import com.prirevio.universalassistance.stub.maps.ShadowPlaces
import com.prirevio.universalassistance.stub.maps.ShadowSupportMapFragment
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The medical triage against the triage stand-in (stubs/triage) and the emergency
 * numbers feed (stubs/feeds): symptoms chosen, urgency and referral decided, providers and
 * emergency numbers shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class, ShadowMapsGeocoder::class, ShadowPlaces::class])
class MedicalTriageTest {

    private fun start(values: Map<String, String> = emptyMap()): AssistFlow {
        StubServers.start("triage", "ua.triage.url", "")
        StubServers.start("feeds", "ua.feeds.url", "")
        // The derivation type is committed before any screen opens, so every test starts from the
        // same value.
        return AssistFlow(values).also { it.preferences.edit().putString("tipoDerivacion", "A").commit() }
    }

    /**
     * The symptoms of an adult (as the date screen leaves them), each chosen in its popup ("Dolor >
     * Dolor de cabeza": the second in the first's popup), then Continue.
     */
    private fun choose(flow: AssistFlow, vararg names: String) {
        flow.open(SCREEN.ASISTENCIA_SINTOMAS)
        val list = flow.waitForScreen<AsistenciaSintomas>().requireView().findViewById<ViewGroup>(R.id.lista_sintomas)
        flow.waitFor("the symptoms") { list.childCount > 0 }
        for (path in names) {
            // A path without " > " names itself twice. For "Fiebre", both the clicked row and the
            // popup entry are "Fiebre". For "Dolor > Dolor de cabeza", the row is "Dolor" and the
            // entry is "Dolor de cabeza".
            val name = path.substringAfterLast(" > ")
            flow.click(list, path.substringBefore(" > "))
            val popup = flow.dialog!!
            // single() fails unless exactly one view in the popup shows the name. The first child
            // of that view's parent is the one clicked to select it, and flow.dialog!! throws if
            // no popup opened.
            flow.find(popup.window!!.decorView, name).single().let { (it.parent as ViewGroup).getChildAt(0).performClick() }
            popup.findViewById<TextView>(R.id.button_agregar_popup_dolores).performClick()
        }
        // With no names the loop is skipped and Continue is tapped on an empty choice.
        flow.click(R.id.boton_continuar_asistencia_sintomas)
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    private fun texts(list: ViewGroup) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    private fun referrals(flow: AssistFlow): ViewGroup {
        flow.open(SCREEN.ASISTENCIA_DERIVACIONES)
        val referrals = flow.waitForScreen<AsistenciaDerivaciones>().requireView().findViewById<ViewGroup>(R.id.lista_derivaciones)
        flow.waitFor("the referrals") { referrals.childCount > 0 }
        return referrals
    }

    @Test
    fun chosenSymptomsGiveTheUrgencyThenTheReferralsAndTheirProviders() {
        val flow = start()
        choose(flow, "Fiebre")
        flow.waitForScreen<IndicanosUbicacionFragment>()
        assertEquals("3", flow.preferences.getString("urgencyType", null))
        // For a fever the triage stores urgency "3" and the primary symptom code "FIE" before the
        // location screen opens.
        assertEquals("FIE", flow.preferences.getString("symptomPrimary", null))

        // the location as the picker confirms it
        flow.preferences.edit().putString("ubicacionLat", "-34.6037").putString("ubicacionLng", "-58.3816").commit()
        val referrals = referrals(flow)
        assertEquals(listOf("Médico a domicilio", "Centro médico", "Llamada Wi-Fi", "Chat con un médico"), texts(referrals))

        flow.click(referrals, "Centro médico")
        val providers = flow.waitForScreen<AsistenciaCentroMedico>().requireView().findViewById<ViewGroup>(R.id.lista_proveedores)
        flow.waitFor("the providers") { providers.childCount > 0 }
        // nearest first
        assertEquals(listOf("Clínica Central", "Sanatorio Norte"),
            (0 until providers.childCount).map { providers.getChildAt(it).findViewById<TextView>(R.id.tv_nombre_centro_medico).text.toString() })
        flow.click(providers, "+54 11 5000-0001")
        // The dial intent carries the number as its data, so the scheme-specific part is the
        // number itself.
        assertEquals("+54 11 5000-0001", flow.started { it.action == Intent.ACTION_DIAL }.data!!.schemeSpecificPart)
    }

    @Test
    fun theChatAfterASecondLevelSymptomCarriesItsPath() {
        val flow = start(mapOf("Sections.Chat.Access.Url.es" to "https://chat.example/assist"))
        choose(flow, "Dolor > Dolor de cabeza")
        flow.waitForScreen<IndicanosUbicacionFragment>()

        flow.click(referrals(flow), "Chat con un médico")
        val chat = flow.started { it.action == Intent.ACTION_VIEW }.data!!
        // The chat address receives the urgency and both levels of the symptom path as query
        // parameters.
        assertEquals("Verde", chat.getQueryParameter("triageUrgency"))
        assertEquals("Dolor", chat.getQueryParameter("triageSymptomPrimary"))
        assertEquals("Dolor de cabeza", chat.getQueryParameter("triageSymptomSecondary"))
    }

    @Test
    fun aRedCodeShowsTheEmergencyNumberOfTheCountryThephoneIsIn() {
        val flow = start()
        val telephony = shadowOf(flow.app.getSystemService(TelephonyManager::class.java))
        // The network country is set before the triage, so the red-code screen looks up the number
        // for "ar", which is 107.
        telephony.setNetworkCountryIso("ar")
        choose(flow, "Dificultad para respirar")
        flow.waitForScreen<CodigoRojoAmbulancia>()
        assertEquals("1", flow.preferences.getString("urgencyType", null))
        flow.waitFor("the number") { flow.text(R.id.tv_numero_emergencia) == "107" }
        flow.click(R.id.boton_llamar_popup)
        assertEquals("107", flow.started { it.action == Intent.ACTION_DIAL }.data!!.schemeSpecificPart)

        // a country without a number offers the chat
        telephony.setNetworkCountryIso("br")
        // The ambulance screen is opened again so it reads the changed country.
        flow.open(SCREEN.AMBULANCIA)
        flow.waitFor("the message") { flow.text(R.id.tv_numero_emergencia).startsWith("No hay un número") }
    }

    @Test
    fun theTriageNeedsASymptomAndARiskToLifeGoesStraightToTheAmbulance() {
        val flow = start()
        choose(flow)
        assertEquals("Elegí al menos un síntoma.", flow.message)
        assertTrue(flow.screen is AsistenciaSintomas)

        // From the medical assistance screen, the risk-to-life button skips the symptoms and opens
        // the ambulance screen.
        flow.open(SCREEN.ASISTENCIA_MEDICA)
        flow.click(R.id.button_riesgoVida)
        flow.waitForScreen<CodigoRojoAmbulancia>()
    }
}
