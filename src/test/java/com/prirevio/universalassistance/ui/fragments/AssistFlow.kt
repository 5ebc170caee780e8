/*
 * Builds a MainActivity session that is ready for the assistance screens, for tests to drive. The
 * constructor starts the vouchers and maps servers and puts their addresses and a maps key into
 * the ConfigPRD JSON beside the caller's values. It then starts the activity, stores a token, a
 * user, the voucher and its benefits, and sets the application's location fields and permissions
 * before idling. The other members navigate, find and click views by text or id, read dialogs,
 * started intents and WebView URLs, answer permission prompts and edit configuration in place.
 * idle, waitFor and the current screen come from ScreenFlow.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.dto.Producto
import com.prirevio.universalassistance.dto.Solicitantes
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.util.Utils
import java.util.Hashtable
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the assistance screens in MainActivity for a signed-in traveller whose voucher was read
 * (from the vouchers stand-in's document DNI 30111222) and whose position is known, as the voucher
 * look-up leaves them (Buenos Aires), with the given configuration values.
 */
class AssistFlow(values: Map<String, String> = emptyMap(), val voucher: ConsultarVoucher = voucher()) : ScreenFlow() {

    val app = RuntimeEnvironment.getApplication() as UniversalAssistanceApplicaton
    val preferences = Utils.getGeneralPreferences(app)!!
    override val activity: MainActivity

    init {
        val vouchers = StubServers.start("vouchers", "ua.vouchers.url", "")
        StubServers.start("maps", "ua.maps.url", "maps/")
        // In Kotlin map addition the right-hand pair wins, so this ConfigPRD replaces any
        // ConfigPRD the caller passed in values.
        ConfigurationManager.getInstance().update(Hashtable(values + ("ConfigPRD" to
            "[{\"id\":4,\"ConfigName\":\"ConfigUrlSiebel\",\"ConfigURL\":\"$vouchers\",\"Config\":\"\"}," +
            "{\"id\":5,\"ConfigName\":\"ApiKeyMaps\",\"ConfigURL\":\"\",\"Config\":\"test-key\"}]")))
        // The activity starts before the token, user and voucher below are stored, so they are
        // only in place for screens opened afterwards.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Token.token = "user-token"
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub", "Ana Perez", "Ana", "Perez",
            "04/05/1990", "DNI", "30111222", "", "", "id", "ana@example.com", "", "email"))
        DataStore.getInstance().saveObject(ConsultarVoucher::class.java.name, voucher)
        DataStore.getInstance().saveObject(Beneficios::class.java.name,
            Beneficios().apply { consultarVouchers = arrayListOf(voucher); QuestionRequired = "N" })
        // Sets the position from the class comment: latitude in header, longitude in footer, then
        // the country code, country name and city name.
        app.header = "-34.6037"; app.footer = "-58.3816"
        app.subtitle = "AR"; app.message = "Argentina"; app.description = "Buenos Aires"; app.title = "Buenos Aires"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setLocationEnabled(true)
        // Turns on both the location service and the GPS provider, so a check on either one
        // passes.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the home leaves the travel status of a corporate voucher, and its menu once signed in
        preferences.edit().putString("ParticularViaje", "estoy_viaje").commit()
        activity.showLoading()
        idle()
    }

    fun open(screen: ScreenFactory.SCREEN, args: Bundle? = null) {
        activity.navigateToScreen(screen, args)
        idle()
    }

    /** The shown views under root whose text is the given one. */
    fun find(root: View, text: String): List<TextView> = when {
        root is TextView && root.text.toString() == text && root.isShown -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), text) }
        else -> emptyList()
    }

    fun click(root: View, text: String) {
        idle()
        // Idles first so that views posted by earlier work exist, then clicks only the first
        // match. When nothing matches, the test fails and the message names the text.
        find(root, text).firstOrNull()?.performClick() ?: fail("nothing shows '$text'")
        idle()
    }

    fun click(id: Int) {
        // Needs a current screen whose view holds id; the click is followed by an idle so its
        // effects run.
        screen!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    fun text(id: Int): String = screen!!.requireView().findViewById<TextView>(id).text.toString()

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()

    /** The text of the latest message dialog. */
    val message: String get() = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()

    /** The next activity started that matches, skipping others. */
    fun started(match: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        waitFor("a matching activity") {
            do intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            while (intent != null && !match(intent!!))
            intent != null
        }
        return intent!!
    }

    /** The user grants (or refuses) the permissions that the app asked for last. */
    fun grantAsked(granted: Boolean = true) {
        // Answers the activity's last permission request. Granting first updates the application's
        // permission state, so later permission checks agree with the result, while refusing
        // leaves that state as it was.
        val asked = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Every requested permission gets the same answer: all of them granted or all of them
        // denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) {
            if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED })
        idle()
    }

    /** Sets (or, with null, removes) a configuration value. */
    @Suppress("UNCHECKED_CAST")
    fun setting(key: String, value: String?) {
        // Edits the table that allValue returns directly, instead of calling update, so all other
        // values stay; the cast assumes that table holds strings.
        val values = ConfigurationManager.getInstance().allValue as Hashtable<String, String>
        if (value == null) values.remove(key) else values[key] = value
    }

    /**
     * Returns null while the WebView has loaded nothing.
     */
    fun loadedUrl(id: Int): String? = shadowOf(screen!!.requireView().findViewById<WebView>(id)).lastLoadedUrl

    companion object {
        /** A voucher that started on the given day (MM/dd/yyyy), of the traveller born on 04/05/1990. */
        fun voucher(start: String = "01/10/2020", number: String = "UA-30111222", country: String = "Argentina",
                    region: String = "Internacional") = ConsultarVoucher().apply {
            // The account name and the member's document type and number match the user that init
            // stores, so the voucher belongs to the signed-in traveller.
            BenefitNumber = number; Source = start; Return = "12/31/2099"; Type = "Voucher"; PaisOrganizacion = country
            Account = "Ana Perez"
            Product = arrayListOf(Producto().apply { Name = "UA Travel 30"; Region = region })
            FINSMembers = arrayListOf(Solicitantes().apply {
                FirstName = "Ana"; LastName = "Perez"; IdType = "DNI"; Id = "30111222"; BirthdayDate = "05/04/1990"
            })
        }
    }
}
