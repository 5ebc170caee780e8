/*
 * Opens menu entries through AssistFlow under a given configuration map, and checks which address
 * each section loads. A section either shows its page in a fragment's web view, read with
 * loadedUrl and the view id, or leaves the app with an ACTION_VIEW intent, picked out of the
 * started intents by a predicate. The first two tests differ only in configuration: fixed ".es"
 * addresses, or a per-country JSON list for reimbursements. Teleassistance starts the cases stub
 * server and only checks the prefix of the case page, since the case id follows it.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.content.Intent
import android.view.View
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.teleasistencia.TeleasistenciaWebView
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN
import com.prirevio.universalassistance.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * VIP Delay, iCovid, reimbursements and teleassistance open what their
 * configuration (or, for teleassistance, the case stand-in, stubs/cases) gives.
 */
@RunWith(RobolectricTestRunner::class)
class WebSectionsTest {

    @Test
    fun vipDelayICovidAndReimbursementsOpenTheirConfiguredPages() {
        val flow = AssistFlow(mapOf("Sections.VipDelay.Access.Url.es" to "https://vip.example/delay",
            "Sections.iCovid.Access.Url.es" to "https://icovid.example/", "Sections.Reintegros.Access.Url.es" to "https://refunds.example/es"))
        flow.open(SCREEN.INICIO) // home stores the VIP delay's availability
        flow.menu("Vip Delay")
        // The VIP Delay entry first shows a dialog, and VipDelayFragment appears only after its
        // accept button is clicked.
        flow.dialog!!.findViewById<View>(R.id.btn_accept).performClick()
        flow.waitForScreen<VipDelayFragment>()
        assertEquals("https://vip.example/delay", flow.loadedUrl(R.id.webView))

        flow.menu("iCovid")
        flow.waitForScreen<IcovidFragment>()
        assertEquals("https://icovid.example/", flow.loadedUrl(R.id.webView))

        flow.menu("Reintegros")
        // From the menu, Reintegros starts an outside ACTION_VIEW intent for the configured
        // address. Opening SCREEN.REINTEGROS directly loads the same address in the browser view
        // instead.
        assertEquals("https://refunds.example/es", flow.started { it.action == Intent.ACTION_VIEW }.dataString)
        flow.open(SCREEN.REINTEGROS)
        assertEquals("https://refunds.example/es", flow.loadedUrl(R.id.browser))
    }

    @Test
    fun reimbursementsOpenTheAddressOfTheVouchersCountryWhenSetPerCountry() {
        // With ReintegrosURLporPais set to "Y", the address comes from the DynamicUrls list,
        // matched on its "pais" field. The expected Argentina entry is second in that list, so
        // taking the first entry or the Access.Url fallback would fail the check below.
        val flow = AssistFlow(mapOf("ReintegrosURLporPais" to "Y", "Sections.Reintegros.Access.Url.es" to "https://refunds.example/es",
            "Sections.Reintegros.DynamicUrls.es" to "[{\"pais\":\"Uruguay\",\"url\":\"https://refunds.example/uy\"},{\"pais\":\"Argentina\",\"url\":\"https://refunds.example/ar\"}]"))
        flow.menu("Reintegros")
        assertEquals("https://refunds.example/ar", flow.started { it.action == Intent.ACTION_VIEW }.dataString)
    }

    @Test
    fun teleassistanceOpensTheCasePageOnceTheLocationIsAllowed() {
        // The returned base address is the prefix of the case page checked below, followed by
        // "telecare/case-".
        val cases = StubServers.start("cases", "ua.cases.url", "")
        val flow = AssistFlow(mapOf("Sections.Teleasistencia.Android.Access.Url" to "https://tele.example/"))
        // the location as the picker left it; asking for the location from the menu, once allowed,
        // asks for teleassistance
        flow.app.setSibelCountry("Argentina")
        // Coarse location starts denied, so the menu entry must ask for it. grantAsked then grants
        // the request, and only after that does the case page load.
        shadowOf(flow.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        flow.menu("Solicitar Asistencia")
        flow.grantAsked()
        flow.waitForScreen<TeleasistenciaWebView>()
        assertTrue(flow.loadedUrl(R.id.browser)!!.startsWith(cases + "telecare/case-"))

        // Opened directly rather than through the location request, the teleassistance screen
        // loads the configured Access.Url and not a case page.
        flow.open(SCREEN.TELEASISTENCIA)
        assertEquals("https://tele.example/", flow.loadedUrl(R.id.browser))
    }
}
