/*
 * Builds MainActivity in Robolectric and reads the side menu's rows to check that the signed-out
 * and signed-in menus come from their own configuration entries. The @Before step stores both
 * menus as JSON arrays of id and value. The signed-in test stores tokens, a user and a voucher
 * before building the activity, then clicks the profile item and checks the container's fragment.
 */
package com.prirevio.universalassistance.ui.fragments

import android.os.Looper
import android.widget.ExpandableListView
import android.widget.HeaderViewListAdapter
import android.widget.TextView
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.configuration.Preferences
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.activity.MainActivity
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The side menu shows the configured menu of a signed-out and of a signed-in user, and an
 * item opens its screen through ScreenFactory. Its logout is in NewLoginTest (it needs the
 * sign-in stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class NavigationDrawerFragmentTest {

    @Before
    fun menus() {
        // Each entry holds an id and the text to show. The two lists differ only in their second
        // item, which is what tells the menus apart.
        ConfigurationManager.getInstance().update(Hashtable(mapOf(
            "Inicio.MenuLateral.NoLogueado.es" to "[{\"id\":1,\"value\":\"Inicio\"},{\"id\":6,\"value\":\"Lineas\"}]",
            "Inicio.MenuLateral.Logueado.es" to "[{\"id\":1,\"value\":\"Inicio\"},{\"id\":13,\"value\":\"Mi perfil\"}]")))
    }

    /** The texts of the menu's items, in order. */
    private fun menu(activity: MainActivity): List<String> {
        val list = activity.navigationDrawer.requireView().findViewById<ExpandableListView>(R.id.expandableListView)
        // The menu's rows are the adapter's header views, so only headersCount positions are read,
        // each one built without a view to reuse.
        val adapter = list.adapter as HeaderViewListAdapter
        return (0 until adapter.headersCount).map {
            adapter.getView(it, null, list).findViewById<TextView>(R.id.navigation_drawer_textView).text.toString()
        }
    }

    @Test
    fun aSignedOutUserGetsTheSignedOutMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(listOf("Inicio", "Lineas"), menu(activity))
    }

    @Test
    fun aSignedInUserGetsTheSignedInMenuWhoseItemsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // Tokens, the user, and a voucher with its benefits are all stored before the activity is
        // built, which is when it reads them.
        Preferences(app).set("access_token", "access")
        Preferences(app).set("refresh_token", "refresh")
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Perez", "Ana", "Perez",
            "01/01/1990", "DNI", "30111222", "", "", "ana", "ana@example.com", "", "email"))
        val voucher = ConsultarVoucher().apply { BenefitNumber = "UA-1"; Type = "Voucher"; Source = "01/10/2099"; Product = arrayListOf() }
        DataStore.getInstance().saveObject(ConsultarVoucher::class.java.name, voucher)
        DataStore.getInstance().saveObject(Beneficios::class.java.name, Beneficios().apply { consultarVouchers = arrayListOf(voucher) })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the signed-in menu load before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Inicio", "Mi perfil"), menu(activity))
        activity.navigationDrawer.profileItem.performClick()
        // The click's fragment change runs on the main looper, which is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is Profile)
    }
}
