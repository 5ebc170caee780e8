/*
 * Opens MainActivity's home fragment signed in, under a configuration set per test, and checks the
 * welcome text and colour, the sale offer dialog and the location request that comes before
 * quoting. home sets the configuration and stores tokens and a user so that home opens signed in.
 * It keeps the activity controller so a test can recreate the activity. Waits use idleUntil, which
 * runs the main looper between checks.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.activity.MainActivity
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Home, signed in, follows the configuration (welcome text and colour, the quote entry and
 * its sale popup for an account that may buy, stubs/quote), asks for the location before quoting
 * and explains a refusal. The wellness check's tools, shown where the voucher's group has it, are
 * tested from the sign-in (NewLoginTest).
 */
@RunWith(RobolectricTestRunner::class)
class InicioFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    private fun idleUntil(done: () -> Boolean) {
        // Fifteen seconds at most; on timeout the loop ends and the next assertion reports the
        // failure.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds the signed-in home and returns its view; the cast fails if the container holds
     * another fragment.
     */
    private fun home(vararg config: Pair<String, String>): View {
        val quote = StubServers.start("quote", "ua.quote.url", "")
        // Map plus puts the test's pairs after the quote URL, so a pair with the same key would
        // replace it.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("VentaAPP.URL.BFF" to quote) + config))
        // The tokens in the preferences, the shared Token and the stored user together are what
        // home reads as a signed-in account.
        Preferences(app).set("access_token", "user-token")
        Preferences(app).set("refresh_token", "refresh")
        Token.token = "user-token"
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Perez", "Ana", "Perez",
            "01/01/1990", "DNI", "30111222", "", "", "ana", "ana@example.com", "", "email"))
        // The controller is kept so a test can recreate this activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.container) as InicioFragment
        return home.requireView()
    }

    @Test
    fun theWelcomeAndTheSaleOfferFollowTheConfiguration() {
        val view = home("texto.pantalla.home.es" to "Hola", "color.pantalla.home.hexa.es" to "#FF0000",
            "Venta.Habilitado" to "Y", "EnablePopUpVentaCotizar.es" to "Y")
        idleUntil { view.findViewById<View>(R.id.llSolicitarCotizacion).visibility == View.VISIBLE }

        val welcome = view.findViewById<TextView>(R.id.tvWelcomeUser)
        // The configured welcome text is followed by a space and the user's first name, and the
        // configured hex colour is shown as Color.RED.
        assertEquals("Hola Ana", welcome.text.toString())
        assertEquals(Color.RED, welcome.currentTextColor)
        // Both sale switches are Y, so home adds the offer dialog under the tag SaleInAppDialog.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SaleInAppDialog"))
    }

    /** The sale offer still shows after the activity is re-created (a rotation), and its decline closes it. */
    @Test
    fun theSaleOfferKeptAcrossARecreationClosesOnItsDecline() {
        home("Venta.Habilitado" to "Y", "EnablePopUpVentaCotizar.es" to "Y")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("SaleInAppDialog") != null }

        // recreate destroys the activity and builds a new one from its saved state; the new
        // fragment manager restores the dialog fragment under the same tag.
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val offer = activity.supportFragmentManager.findFragmentByTag("SaleInAppDialog") as DialogFragment
        // requireDialog throws if the restored fragment has no dialog.
        val dialog = offer.requireDialog()
        assertTrue(dialog.isShowing)
        offer.requireView().findViewById<View>(R.id.btnDnotWantThisBenefice).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog captured before the click is now dismissed, and its fragment is gone from the
        // manager.
        assertFalse(dialog.isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SaleInAppDialog"))
    }

    @Test
    fun quotingAsksForTheLocationAndExplainsARefusal() {
        // No popup switch is set, so no sale dialog covers the quote entry.
        val view = home("Venta.Habilitado" to "Y")
        val quote = view.findViewById<View>(R.id.llSolicitarCotizacion)
        idleUntil { quote.visibility == View.VISIBLE }
        // The GPS provider is on, so only the permission stands between the click and a quote.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        quote.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in asked.requestedPermissions)
        // Answers denied for every requested permission, one result per entry, as the platform
        // would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        // The refusal is explained in a dialog whose message is the location rationale string.
        assertEquals(activity.getString(R.string.permiso_solicitar_ubicacion),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
