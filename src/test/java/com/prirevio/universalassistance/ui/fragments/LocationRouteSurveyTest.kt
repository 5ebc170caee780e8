/*
 * Runs the assistance screens through AssistFlow against the triage stub server, with the map
 * fragment, geocoder and places shadowed. The first test picks a state and a city on the location
 * screen and checks what the confirmation writes to the flow's preferences before the referrals
 * open. The second test seeds a location and a referral, draws the route to the first provider and
 * follows the survey back to home.
 */
package com.prirevio.universalassistance.ui.fragments

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.view.ViewGroup
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.stub.maps.ShadowMapsGeocoder
import com.prirevio.universalassistance.stub.maps.ShadowPlaces
import com.prirevio.universalassistance.stub.maps.ShadowSupportMapFragment
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The location picker (the address of the position from the maps stand-in, the
 * state and city of the app's list), the route to a provider and the closing survey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class, ShadowMapsGeocoder::class, ShadowPlaces::class])
class LocationRouteSurveyTest {

    @Test
    fun thePickedStateAndCityAreKeptAndLeadToTheReferrals() {
        StubServers.start("triage", "ua.triage.url", "")
        val flow = AssistFlow()
        // The urgency is committed before the screen opens, as the triage would leave it.
        flow.preferences.edit().putString("urgencyType", "3").commit()
        flow.open(SCREEN.INDICANOS_UBICACION)
        val view = flow.waitForScreen<IndicanosUbicacionFragment>().requireView()
        assertEquals("Buenos Aires C1002, Ciudad Autonoma de Buenos Aires, Argentina", view.findViewById<EditText>(R.id.et_search).text.toString())
        val states = view.findViewById<Spinner>(R.id.spinnerState)
        // The first entry is the hint, so index 2 below selects "Capital Federal". The confirm
        // button stays disabled until both a state and a city are chosen.
        assertEquals(listOf("Provincia / Estado", "Buenos Aires", "Capital Federal", "Córdoba"),
            (0 until states.adapter.count).map { states.adapter.getItem(it).toString() })
        val confirm = view.findViewById<Button>(R.id.button_confirmar_direccion)
        assertFalse(confirm.isEnabled)

        states.setSelection(2)
        val cities = view.findViewById<Spinner>(R.id.spinnerCity)
        // A count of 2 means the city list for the chosen state has arrived, and index 1 is the
        // entry after the first.
        flow.waitFor("the cities") { cities.adapter.count == 2 }
        cities.setSelection(1)
        flow.waitFor("the confirmation") { confirm.isEnabled }
        confirm.performClick()

        flow.waitForScreen<AsistenciaDerivaciones>()
        val kept = listOf("ubicacionPais", "sibelCountry", "sibelState", "sibelCity", "ubicacionLat", "PostalCode")
            .map { flow.preferences.getString(it, null) }
        assertEquals(listOf("AR", "Argentina", "Capital Federal", "Buenos Aires", "-34.6037", "C1002"), kept)
        assertEquals("Argentina", flow.app.country)
    }

    @Test
    fun theRouteToAProviderIsDrawnAndTheSurveyEndsTheRequest() {
        StubServers.start("triage", "ua.triage.url", "")
        val flow = AssistFlow()
        flow.preferences.edit().putString("ubicacionLat", "-34.6037").putString("ubicacionLng", "-58.3816")
            .putString("urgencyType", "3").putString("triageDerivation", "CENTRO_MEDICO").commit()
        // polylines is held on the shadow class across tests, so it is emptied first and the count
        // of 1 below counts only this route.
        ShadowSupportMapFragment.polylines.clear()
        flow.open(SCREEN.ASISTENCIA_CENTRO_MEDICO)
        val providers = flow.waitForScreen<AsistenciaCentroMedico>().requireView().findViewById<ViewGroup>(R.id.lista_proveedores)
        flow.waitFor("the providers") { providers.childCount > 0 }
        providers.getChildAt(0).findViewById<android.view.View>(R.id.tv_mapa_centro_medico).performClick()

        flow.waitForScreen<ComoLlegarFragment>()
        flow.waitFor("the route") { flow.text(R.id.txt_distance).isNotEmpty() }
        // Buenos Aires to Clinica Central (Av. Santa Fe 1200), about a kilometre
        assertEquals("1.0 km", flow.text(R.id.txt_distance))
        assertEquals(1, ShadowSupportMapFragment.polylines.size)

        // Back from the route returns to the provider list. Finishing the assistance and then
        // leaving the survey must clear urgencyType.
        flow.activity.onBackPressed()
        flow.waitForScreen<AsistenciaCentroMedico>()
        flow.click(R.id.btn_finalizar_asistencia)
        flow.waitForScreen<AsistenciaFinalFragment>()
        flow.click(R.id.btnBack)
        flow.waitForScreen<InicioFragment>()
        assertNull(flow.preferences.getString("urgencyType", null))
    }
}
