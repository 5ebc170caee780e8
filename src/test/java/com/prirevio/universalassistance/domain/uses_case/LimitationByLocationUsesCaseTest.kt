/*
 * Tests the location limits in two ways. The first test calls LimitationByLocationUsesCase
 * directly. It sets the traveller's country through app.message, passes a voucher from the
 * restricted country and the allowed array, and reads the UPDATE_REQUEST_ASSISTANCE flag from the
 * general preferences. The second test runs the real home screen. It stores a signed-in user, the
 * current voucher and the trip state, grants location permissions with GPS on, starts
 * MainActivity, and clicks the assistance request under two countries. Both tests depend on the
 * manifest Application that Robolectric creates before each test.
 */
package com.prirevio.universalassistance.domain.uses_case

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.Producto
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.fragments.InicioFragment
import com.prirevio.universalassistance.ui.fragments.SolicitarAsistenciaFragment
import com.prirevio.universalassistance.util.Utils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The location limits. A voucher of the restricted country with a limited (LIM) product
 * is refused outside the allowed countries; elsewhere assistance may be asked and the pending
 * update flag is cleared. Home's request for assistance applies them: the limitation notice where
 * the traveller's country is not one of the allowed ones, the request screen where it is.
 */
@RunWith(RobolectricTestRunner::class)
class LimitationByLocationUsesCaseTest {

    /**
     * JUnit creates a new instance for each test, so this reads each test's fresh Application.
     */
    private val app: UniversalAssistanceApplicaton = RuntimeEnvironment.getApplication() as UniversalAssistanceApplicaton
    private val allowed = arrayOf("Estados Unidos", "Canadá")

    /**
     * Only the region of the single product changes between calls.
     */
    private fun voucher(region: String) = ConsultarVoucher().apply {
        PaisOrganizacion = "Estados Unidos"
        product = arrayListOf(Producto().apply { Region = region })
    }

    @Test
    fun aLimitedProductIsRestrictedOutsideTheAllowedCountriesOnly() {
        val preferences = Utils.getGeneralPreferences(app)
        // The flag is set to true first, so the test can see whether each call leaves it or clears
        // it.
        preferences.edit().putBoolean("UPDATE_REQUEST_ASSISTANCE", true).apply()

        app.message = "Argentina"
        // Argentina is not in the allowed array, so the LIM product is refused.
        assertTrue(LimitationByLocationUsesCase().isRestrictedLocation(voucher("LIM"), allowed))
        // A refusal leaves the pending update flag as it was.
        assertTrue(preferences.getBoolean("UPDATE_REQUEST_ASSISTANCE", false))

        // The region alone decides here: a product that is not LIM is not refused.
        assertFalse(LimitationByLocationUsesCase().isRestrictedLocation(voucher("WORLD"), allowed))
        app.message = "Canadá"
        assertFalse(LimitationByLocationUsesCase().isRestrictedLocation(voucher("LIM"), allowed))
        // Read with a default of true, a false result proves the flag was written false and not
        // merely removed.
        assertFalse(preferences.getBoolean("UPDATE_REQUEST_ASSISTANCE", true))
    }

    @Test
    fun homeAsksForAssistanceOnlyFromAnAllowedCountry() {
        // Both tokens are stored so that home treats the user as signed in.
        Preferences(app).set("access_token", "access")
        Preferences(app).set("refresh_token", "refresh")
        // The DataStore keys objects by class name, which is where home reads the user and the
        // vouchers.
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Pérez", "Ana", "Pérez",
            "01/01/1990", "DNI", "30111222", "", "", "id", "ana@example.com", "", "email"))
        // The current voucher has the same LIM product from the restricted country as in the first
        // test.
        val current = voucher("LIM").apply { Source = "01/10/2026"; Return = "01/20/2030"; Type = "Voucher" }
        DataStore.getInstance().saveObject(ConsultarVoucher::class.java.name, current)
        DataStore.getInstance().saveObject(Beneficios::class.java.name, Beneficios().apply { consultarVouchers = arrayListOf(current) })
        Utils.getGeneralPreferences(app).edit().putString("ParticularViaje", "estoy_viaje").commit() // as home leaves it for a started trip
        // With location permissions granted and GPS enabled, home's assistance request does not
        // stop at a permission or settings step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home must be the fragment in the container right after setup; otherwise this cast
        // throws.
        val home = activity.supportFragmentManager.findFragmentById(R.id.container) as InicioFragment

        // Home is never given the allowed array above. Here España gets the notice, while
        // Argentina below gets the request screen.
        app.message = "España"
        home.requireView().findViewById<View>(R.id.llSolicitarAsistencia).performClick()
        // The click's work is posted to the main looper, so it runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns null if no dialog was shown, and that also fails the test.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept_dialog))

        app.message = "Argentina"
        home.requireView().findViewById<View>(R.id.llSolicitarAsistencia).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This time the request screen replaces home in the container and no notice is shown.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SolicitarAsistenciaFragment)
    }
}
