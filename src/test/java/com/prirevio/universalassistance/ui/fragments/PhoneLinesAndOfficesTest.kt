package com.prirevio.universalassistance.ui.fragments

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ExpandableListView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dto.Linea
import com.prirevio.universalassistance.dto.LineaAsistencia
import com.prirevio.universalassistance.stub.maps.ShadowFusedLocation
import com.prirevio.universalassistance.stub.maps.ShadowMapsGeocoder
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 10 job 5: the assistance lines (from the side menu) and the commercial offices, read from
 * the feeds stand-in (stubs/feeds; XmlFeedsTest covers the parsing): a tap on a number dials it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLinesAndOfficesTest {

    @Test
    fun aTapOnALineOrAnOfficeNumberDialsIt() {
        val feeds = StubServers.start("feeds", "ua.feeds.url", "")
        val flow = AssistFlow(mapOf("LineasAsistencia.URLes" to feeds + "lineas/es.xml"))
        flow.menu("Lineas de Asistencia")
        val lines = flow.waitForScreen<LineasAsistenciasFragment>().requireView()
            .findViewById<ExpandableListView>(R.id.lineas_asistencia_listview)
        flow.waitFor("the lines") { lines.expandableListAdapter != null }
        val adapter = lines.expandableListAdapter
        val argentina = (0 until adapter.groupCount).single { (adapter.getGroup(it) as LineaAsistencia).pais == "Argentina" }
        // the line without a charge notice is the one that dials
        val free = (0 until adapter.getChildrenCount(argentina)).single { (adapter.getChild(argentina, it) as Linea).disclaimer == null }
        adapter.getChildView(argentina, free, false, null, lines).findViewById<View>(R.id.lineas_asistencia_items_phone).performClick()
        assertEquals("tel:08000000001", flow.started { it.action == Intent.ACTION_DIAL }.dataString)

        flow.open(SCREEN.OFICINAS_COMERCIALES)
        val offices = flow.waitForScreen<OficinasComercialesFragment>().requireView()
        flow.waitFor("the offices") { flow.find(offices, "Tel.: +54 351 400-0003").isNotEmpty() }
        flow.click(offices, "Tel.: +54 351 400-0003")
        assertEquals("+54 351 400-0003", flow.started { it.action == Intent.ACTION_DIAL }.data!!.schemeSpecificPart)
    }

    @Test
    @Config(shadows = [ShadowFusedLocation.Api::class, ShadowMapsGeocoder::class])
    fun theLinesOfTheCountryOfTheGpsFixComeFirst() {
        val feeds = StubServers.start("feeds", "ua.feeds.url", "")
        val flow = AssistFlow(mapOf("LineasAsistencia.URLes" to feeds + "lineas/es.xml"))
        shadowOf(flow.app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -34.9011; longitude = -56.1645 })
        flow.menu("Lineas de Asistencia")
        val lines = flow.waitForScreen<LineasAsistenciasFragment>().requireView()
            .findViewById<ExpandableListView>(R.id.lineas_asistencia_listview)
        flow.waitFor("the lines") { lines.expandableListAdapter != null }
        val first = lines.expandableListAdapter.getGroup(0) as LineaAsistencia
        assertEquals("Uruguay", first.pais) // Montevideo's, before Argentina and Espana
        assertTrue(first.showFirst)
    }
}
