/*
 * Starts MainActivity signed in with a simulated GPS fix and checks where the quote entry leads,
 * on home and in the side menu. at() prepares everything before the activity is built: the maps
 * and quote servers, the location grant, the fix, the configuration, the tokens and the stored
 * user. The tests then poll with the file-level waitFor, which pumps the main looper, because the
 * entry and the menu item appear asynchronously. answerAsked plays the part of the system
 * permission dialog. A test that starts without the grant must answer each request in the order
 * the app makes them.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.HeaderViewListAdapter
import android.widget.TextView
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.stub.maps.ShadowFusedLocation
import com.prirevio.universalassistance.stub.maps.ShadowMapsGeocoder
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until the condition holds, failing after 15 s. */
internal fun waitFor(what: String, condition: () -> Boolean) {
    // The deadline is 15 s ahead. The condition is tested before each idle, so a condition that
    // already holds returns at once without idling.
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        // fail throws, which ends the loop and the test with the awaited thing's name in the
        // message.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Home's and the side menu's quote entry, for an account that may buy, with the location granted
 * (or granted when home asks for it): where the reverse geocoding (stubs/maps) gives the quote and
 * sale country it opens the quote screen, elsewhere it tells that country has no sale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocation::class, ShadowMapsGeocoder::class])
class QuoteEntryTest {

    /**
     * The menu has two items, Inicio and Cotizar, and serves as both the signed-in and the
     * signed-out side menu, so the quote item is present either way.
     */
    private val menu = "[{\"id\":1,\"value\":\"Inicio\"},{\"id\":14,\"value\":\"Cotizar\"}]"

    /** The app started signed in, with the location granted at the given position. */
    private fun at(latitude: Double, longitude: Double, granted: Boolean = true): MainActivity {
        StubServers.start("maps", "ua.maps.url", "maps/")
        val app = RuntimeEnvironment.getApplication()
        // With granted false, no location permission is given, and home's request has to be
        // answered with answerAsked.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled and given the fix before the activity is built.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })
        val quote = StubServers.start("quote", "ua.quote.url", "")
        // ConfigurationManager receives the quote server's URL, both sale switches set to Y and
        // the menus.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("VentaAPP.URL.BFF" to quote, "Venta.Habilitado" to "Y",
            "Cotizar.Habilitado" to "Y", "Inicio.MenuLateral.NoLogueado.es" to menu, "Inicio.MenuLateral.Logueado.es" to menu)))
        Preferences(app).set("access_token", "user-token")
        Preferences(app).set("refresh_token", "refresh")
        // Token.token gets the same value as the stored access token.
        Token.token = "user-token"
        // "ana", an account of the quote back end whose country (AR) is a sale country
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Perez", "Ana", "Perez",
            "01/01/1990", "DNI", "30111222", "", "", "ana", "ana@example.com", "", "email"))
        // setup runs create, start and resume, so home is on screen when each test begins.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * This is the fragment currently in the container, or null when there is none.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.container)

    /** The user allows the permissions asked last, on the system's dialog, which hands the answer back. */
    private fun MainActivity.answerAsked() {
        // The permission request shows up as an activity started for result, and its intent is
        // what gets answered below.
        val dialog = shadowOf(this).nextStartedActivityForResult
        val asked = shadowOf(this).lastRequestedPermission.requestedPermissions
        shadowOf(application).grantPermissions(*asked)
        // The result carries the names that were asked and one PERMISSION_GRANTED per name; for
        // example, two names give an array of two grants.
        shadowOf(this).receiveResult(dialog.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
    }

    @Test
    fun homeInTheSaleCountryOpensTheQuote() {
        val activity = at(-34.6037, -58.3816) // Buenos Aires
        val quote = activity.screen!!.requireView().findViewById<View>(R.id.llSolicitarCotizacion)
        // The click is made only once the entry shows.
        waitFor("home's quote entry") { quote.visibility == View.VISIBLE }

        quote.performClick()
        waitFor("the quote screen") { activity.screen is QuoteTravelFragment }
        // The origin country must read Argentina, the country that the Buenos Aires fix resolves
        // to.
        assertEquals("Argentina", activity.screen!!.requireView().findViewById<TextView>(R.id.tvOriginCountry).text.toString())
    }

    @Test
    fun homeAsksForTheLocationAndItsGrantOpensTheQuote() {
        val activity = at(-34.6037, -58.3816, granted = false) // Buenos Aires
        val quote = activity.screen!!.requireView().findViewById<View>(R.id.llSolicitarCotizacion)
        waitFor("home's quote entry") { quote.visibility == View.VISIBLE }

        activity.answerAsked() // what the start asks
        quote.performClick()
        // The click asks again, and this second answer is what lets the quote screen open.
        activity.answerAsked()
        waitFor("the quote screen") { activity.screen is QuoteTravelFragment }
    }

    @Test
    fun theMenuElsewhereTellsTheCountryHasNoSale() {
        val activity = at(-34.9011, -56.1645) // Montevideo
        val drawer = activity.navigationDrawer
        val list = drawer.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        waitFor("the menu's quote item") {
            // The quote item counts as shown once it is one of the list's header or footer views.
            // Those are the positions below headersCount or from count minus footersCount on. With
            // 1 header, 5 rows and 1 footer (count 7), positions 0 and 6 are checked.
            val items = list.adapter as HeaderViewListAdapter
            (0 until items.count).filter { it < items.headersCount || it >= items.count - items.footersCount }
                .any { items.getView(it, null, list) === drawer.quoteCoverageItem }
        }

        drawer.quoteCoverageItem.performClick()
        waitFor("the no-sale popup") {
            // The popup names Uruguay, the country of the Montevideo fix.
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_name_country)?.text?.toString() == "Uruguay"
        }
        // Home stays in the container, so the menu opened no quote screen.
        assertTrue(activity.screen is InicioFragment)
    }
}
