/*
 * Tests the assistance lines and the commercial offices against a feeds server started by
 * StubServers, which publishes its base URL in the ua.feeds.url system property and is also passed
 * to AssistFlow as the lines' setting. Each test opens a screen through the side menu or
 * flow.open, waits for the list adapter or an office's text, then taps a number and checks the
 * ACTION_DIAL intent the activity started. One test holds the offices' request on its own socket,
 * so the answer comes only after the user has moved on. Another simulates GPS fixes and checks
 * that the fix's country is listed first and expanded.
 */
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
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The assistance lines (from the side menu) and the commercial offices, read from
 * the feeds stand-in (stubs/feeds; XmlFeedsTest covers the parsing): a tap on a number dials it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLinesAndOfficesTest {

    /**
     * A free line and an office number must each dial; a charged line must dial nothing.
     */
    @Test
    fun aTapOnALineOrAnOfficeNumberDialsIt() {
        // The returned base ends in a slash: the path is appended straight after it here, and
        // removeSuffix strips it in the next test.
        val feeds = StubServers.start("feeds", "ua.feeds.url", "")
        val flow = AssistFlow(mapOf("LineasAsistencia.URLes" to feeds + "lineas/es.xml"))
        flow.menu("Lineas de Asistencia")
        val lines = flow.waitForScreen<LineasAsistenciasFragment>().requireView()
            .findViewById<ExpandableListView>(R.id.lineas_asistencia_listview)
        flow.waitFor("the lines") { lines.expandableListAdapter != null }
        val adapter = lines.expandableListAdapter
        // single throws if Argentina is missing or listed twice, so the feed must hold it exactly
        // once.
        val argentina = (0 until adapter.groupCount).single { (adapter.getGroup(it) as LineaAsistencia).pais == "Argentina" }
        // the line without a charge notice is the one that dials
        val free = (0 until adapter.getChildrenCount(argentina)).single { (adapter.getChild(argentina, it) as Linea).disclaimer == null }
        // A null convertView makes the adapter build a fresh row, as the list would for a first
        // display.
        val row = adapter.getChildView(argentina, free, false, null, lines)
        row.findViewById<View>(R.id.lineas_asistencia_items_phone).performClick()
        // The number goes into the tel: URI exactly as the feed gives it.
        assertEquals("tel:08000000001", flow.started { it.action == Intent.ACTION_DIAL }.dataString)
        // the charged line, shown in the free line's reused row, dials nothing
        adapter.getChildView(argentina, 1 - free, false, row, lines).findViewById<View>(R.id.lineas_asistencia_items_phone).performClick()
        // A null result shows the reused row's click follows the line now bound to it, not the
        // free line it showed before.
        assertNull(shadowOf(flow.activity).nextStartedActivity)

        flow.open(SCREEN.OFICINAS_COMERCIALES)
        val offices = flow.waitForScreen<OficinasComercialesFragment>().requireView()
        // Offices load asynchronously, so the test polls for the phone text before clicking it.
        flow.waitFor("the offices") { flow.find(offices, "Tel.: +54 351 400-0003").isNotEmpty() }
        flow.click(offices, "Tel.: +54 351 400-0003")
        // schemeSpecificPart drops the tel: prefix, so the number is compared with its plus sign
        // and spaces.
        assertEquals("+54 351 400-0003", flow.started { it.action == Intent.ACTION_DIAL }.data!!.schemeSpecificPart)
    }

    /** Offices that arrive after the user went on to the lines are left out, and the lines show. */
    @Test
    fun officesArrivingAfterTheUserWentOnToTheLinesAreLeftOut() {
        val feeds = StubServers.start("feeds", "ua.feeds.url", "")
        val flow = AssistFlow(mapOf("LineasAsistencia.URLes" to feeds + "lineas/es.xml"))
        // Port 0 lets the system pick a free port; the socket is bound to loopback with a backlog
        // of one, and use closes it even if an assert throws.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { slowFeeds ->
            // the offices' feed answers only once the user has left the offices
            System.setProperty("ua.feeds.url", "http://127.0.0.1:${slowFeeds.localPort}/")
            // accept gives up after 15 s with a SocketTimeoutException, so a request that never
            // comes fails the test instead of hanging it.
            slowFeeds.soTimeout = 15000
            flow.open(SCREEN.OFICINAS_COMERCIALES)
            slowFeeds.accept().use { request ->
                val asked = request.getInputStream().bufferedReader()
                // The request line has the form method, path, protocol: for "GET /x.xml HTTP/1.1",
                // index 1 gives "/x.xml".
                val path = asked.readLine().split(" ")[1]
                // Headers end at the first empty line; they are all read before the answer is
                // written.
                while (asked.readLine().isNotEmpty()) continue
                // The user goes to the lines while the offices' request is still open and
                // unanswered.
                flow.menu("Lineas de Asistencia")
                // The body is fetched from the real feeds server at the same path, so the late
                // answer carries normal content.
                val body = URL(feeds.removeSuffix("/") + path).readBytes()
                // An HTTP/1.0 answer with Content-Length, then the socket is closed when use
                // exits, which ends the response.
                request.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: ${body.size}\r\n\r\n".toByteArray() + body)
            }
        }
        // ua.feeds.url still names the closed socket, so a feeds server is started again and the
        // property points back at it.
        StubServers.start("feeds", "ua.feeds.url", "")

        // the lines load after the offices' load, on the same queue
        val lines = flow.waitForScreen<LineasAsistenciasFragment>().requireView()
            .findViewById<ExpandableListView>(R.id.lineas_asistencia_listview)
        flow.waitFor("the lines") { lines.expandableListAdapter != null }
        // isShown is true only if the list and every ancestor are visible and attached, so the
        // late offices did not replace it.
        assertTrue(lines.isShown)
    }

    /**
     * Both shadows apply to this test only and stand in for the location and geocoding calls.
     */
    @Test
    @Config(shadows = [ShadowFusedLocation.Api::class, ShadowMapsGeocoder::class])
    fun theLinesOfTheCountryOfTheGpsFixComeFirstAndOpen() {
        val feeds = StubServers.start("feeds", "ua.feeds.url", "")
        val flow = AssistFlow(mapOf("LineasAsistencia.URLes" to feeds + "lineas/es.xml"))
        // The LocationManager shadow is used to push a fix before each round.
        val location = shadowOf(flow.app.getSystemService(LocationManager::class.java))
        // Buenos Aires's country is the list's first, Montevideo's its last (Argentina, Espana, Uruguay)
        for ((country, fix) in listOf("Argentina" to doubleArrayOf(-34.6037, -58.3816), "Uruguay" to doubleArrayOf(-34.9011, -56.1645))) {
            // Each round sets a new GPS fix before the menu opens the lines, so the screen reads
            // that round's position.
            location.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = fix[0]; longitude = fix[1] })
            flow.menu("Lineas de Asistencia")
            val lines = flow.waitForScreen<LineasAsistenciasFragment>().requireView()
                .findViewById<ExpandableListView>(R.id.lineas_asistencia_listview)
            flow.waitFor("the lines") { lines.expandableListAdapter != null }
            val first = lines.expandableListAdapter.getGroup(0) as LineaAsistencia
            assertEquals(country, first.pais)
            assertTrue(first.showFirst)
            // Only group 0 may be expanded: the fix's country opens and every other group stays
            // closed.
            assertEquals(listOf(0), (0 until lines.expandableListAdapter.groupCount).filter { lines.isGroupExpanded(it) })
        }
    }
}
