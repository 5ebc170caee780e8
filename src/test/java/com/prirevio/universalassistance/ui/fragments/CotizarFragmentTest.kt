/*
 * Starts a quote server, configures its cotizar address as the quote section, clicks home's
 * travel-assistance entry, and expects CotizarFragment's WebView to load exactly that address.
 * With no browser available under Robolectric, the app shows the site itself.
 */
package com.prirevio.universalassistance.ui.fragments

import android.view.View
import android.webkit.WebView
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * With no browser to show it, home's quote entry opens the configured quote site
 * inside the app (CotizarFragment).
 */
@RunWith(RobolectricTestRunner::class)
class CotizarFragmentTest {

    @Test
    fun withoutABrowserHomeOpensTheQuoteSiteInTheApp() {
        // The same string serves both as the configured value and as the expected loaded URL, so
        // any rewrite of it by the app fails the test.
        val site = StubServers.start("quote", "ua.quote.url", "") + "cotizar"
        val flow = SaleFlow(mapOf("Sections.Cotizar.Access.Url.es" to site))
        flow.waitForScreen<InicioFragment>().requireView().findViewById<View>(R.id.llAsistenciaViajero).performClick()

        val cotizar = flow.waitForScreen<CotizarFragment>()
        assertEquals(site, shadowOf(cotizar.requireView().findViewById<WebView>(R.id.web_payment)).lastLoadedUrl)
    }
}
