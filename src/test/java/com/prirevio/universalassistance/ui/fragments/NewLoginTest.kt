/*
 * Signs users in from the launcher, end to end: the terms screen, the login fragment, then
 * AppAuth's authorization request answered by posting it to the sign-in stub, then the app reading
 * the user and the voucher and opening home. standIns writes the client and endpoint
 * configuration, makes https connections accept the stub's certificate, registers a browser for
 * AppAuth to open, and clears stored users and vouchers so each test starts signed out. signInAs,
 * firstHome and answerTheTravelQuestion build on one another; the last two return a ScreenFlow for
 * waiting on screens and choosing menu entries. restart simulates a new process and launches
 * again, which shows whether the session survived.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.Manifest
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import com.prirevio.universalassistance.wellnesscheck.WellnessCheckActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionRequest
import com.prirevio.ubika.platform.configuration.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.firebase.FirebaseApp
import com.prirevio.universalassistance.AppLauncher
import com.prirevio.universalassistance.HostedApplication
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.ubika.UbikaServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in from the login screen through AppAuth against the sign-in stand-in (stubs/signin,
 * over https), then the user info and the voucher lookup (stubs/vouchers), then home, which offers
 * the wellness check where the voucher's group has a product family that includes it; a user
 * without a document is refused. From the launcher: a first home asks what the vouchers need
 * (the travel question), and a restart keeps the user signed in until they sign out.
 */
@RunWith(RobolectricTestRunner::class)
class NewLoginTest {

    /** The manifest's Application; Robolectric runs no content provider, so Firebase's init provider's work is done first. */
    private lateinit var signIn: String

    @Before
    fun standIns() {
        // The sign-in stub's base URL over http; the test posts to it directly, while the app's
        // authorize and token endpoints use the https form below.
        signIn = StubServers.start("signin", "ua.signin.url", "")
        val vouchers = StubServers.start("vouchers", "ua.vouchers.url", "")
        // Same host and port with the https scheme, used where AppAuth needs https.
        val https = signIn.replace("http://", "https://")
        // Each entry maps a name to its ConfigURL and Config values, and mapIndexed numbers the
        // entries by position: the third becomes id 2, ConfigName ConfigUrlSiebel, ConfigURL the
        // voucher URL and an empty Config.
        val configs = listOf(
            "ClientId" to ("" to "ua-app"), "ClientSecret" to ("" to "ua-secret"), "ConfigUrlSiebel" to (vouchers to ""),
            "UriConfigServer" to (signIn to ""), "UriRedirect" to ("universalassistance://login" to ""),
            "UriAuthorize" to (https + "connect/authorize" to ""), "UriToken" to (https + "connect/token" to "")
        ).mapIndexed { i, (name, value) ->
            "{\"id\":$i,\"ConfigName\":\"$name\",\"ConfigURL\":\"${value.first}\",\"Config\":\"${value.second}\"}"
        }
        // joinToString puts the entries between brackets with commas between them, making the JSON
        // array that ConfigPRD holds; the product family list decides where home offers the
        // wellness check.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("ConfigPRD" to configs.joinToString(",", "[", "]"),
            "binha.familiaProducto" to "Salud, Familiar Bienestar")))
        trustTheSignInServer()
        installABrowser()
        // Otherwise a user and vouchers stored by an earlier test would make the app start signed
        // in.
        DataStore.getInstance().removeAll(UserInfo::class.java)
        DataStore.getInstance().removeAll(Beneficios::class.java)
    }

    /** AppAuth speaks https only: the stand-in's self-signed certificate is trusted. */
    private fun trustTheSignInServer() {
        // An empty in-memory keystore; load(null, null) must run before entries can be added.
        val keys = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        // The certificate is read from a path relative to the working directory the tests run in.
        keys.setCertificateEntry("signin", CertificateFactory.getInstance("X.509")
            .generateCertificate(File("stubs/signin/cert.pem").inputStream()))
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        // This becomes the default for every HttpsURLConnection opened afterwards in this JVM, so
        // those connections accept only servers whose chain this keystore validates.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }

    /** AppAuth opens the sign-in page in a browser; the test plays that browser. */
    private fun installABrowser() {
        // A made-up package with one signature, so code that reads the browser's signatures finds
        // one.
        val browser = PackageInfo().apply {
            packageName = "com.example.browser"
            signatures = arrayOf(Signature("0102"))
        }
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(browser)
        // Answers the query for a browsable view intent with the http scheme by returning this
        // browser, with a filter for both http and https.
        val view = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE)
        packages.addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = browser.packageName; name = "Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        // Thirty seconds at most, running the main looper between checks; on timeout the next
        // assertion reports the failure.
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the app from the launcher and returns the activity that the start opens. */
    private fun launch(): Activity = UbikaServer(AppLauncher.SERVER_DATA).use { AppLauncher.startApp() }

    /** A new process, started from the launcher. */
    private fun restart(): MainActivity {
        Token.token = "" // a new process holds no token; the start reads it back from the preferences
        HostedApplication.newProcess()
        // Drains the activities left started before, so the launch below is judged only by what it
        // starts itself.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        // The cast fails if the launch opens anything other than MainActivity.
        return launch() as MainActivity
    }

    /**
     * From the launcher, accepts the terms, taps "I have coverage", signs in as the user on the
     * stand-in's page and hands back its redirect.
     */
    private fun signInAs(user: String): MainActivity {
        // The first launch opens the terms screen; accepting them starts MainActivity, which the
        // test builds from that intent.
        val terms = launch()
        terms.findViewById<CheckBox>(R.id.check_TyC).isChecked = true
        terms.findViewById<View>(R.id.btn_continue).performClick()
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(terms).nextStartedActivity).setup().get()
        // single throws unless exactly one login fragment is attached.
        val login = activity.supportFragmentManager.fragments.filterIsInstance<NewLogin>().single()
        login.requireView().findViewById<View>(R.id.btn_have_coverage).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // AppAuth starts its authorization activity with the request serialised in the authRequest
        // extra; reading it back gives the exact request the response is then built against.
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val page = URL(signIn + "connect/authorize").openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holding the answer can be read; the
        // POST body is the request's own query plus the chosen user.
        page.instanceFollowRedirects = false
        page.doOutput = true
        page.outputStream.write((request.toUri().encodedQuery + "&user=" + user).toByteArray())
        val redirect = Uri.parse(page.getHeaderField("Location"))
        // Builds the response from the redirect's parameters and returns it as the result of
        // AppAuth's activity, which is what the app's login waits for.
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, response.toIntent())
        return activity
    }

    @Test
    fun aUserWithADocumentIsSignedInWithTheirVoucherAndReachesHome() {
        val activity = signInAs("ana")
        // Home appears only after the user info and the voucher lookup have both answered.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is InicioFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is InicioFragment)
        // DataStore keys each object by its class name.
        val user = DataStore.getInstance().getObject(UserInfo::class.java.name, UserInfo::class.java) as UserInfo
        assertEquals("30111222", user.ua_document_number)
        val benefits = DataStore.getInstance().getObject(Beneficios::class.java.name, Beneficios::class.java) as Beneficios
        // The first voucher of the lookup carries the number the voucher stub returns for this
        // user.
        assertEquals("UA-30111222", benefits.consultarVouchers[0].BenefitNumber)
    }

    @Test
    fun aRestartOpensHomeForTheSignedInUserWithTheirData() {
        val activity = signInAs("ana")
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is InicioFragment }
        // Kept so the test can check that the restarted app restores the same token.
        val token = Token.token

        val restarted = restart()
        // restart cleared the token; waiting until it equals the saved one allows for the restore
        // happening asynchronously.
        idleUntil { Token.token == token }

        val home = restarted.supportFragmentManager.findFragmentById(R.id.container) as InicioFragment
        assertTrue(home.requireView().findViewById<TextView>(R.id.tvWelcomeUser).text.contains("Ana"))
        val user = DataStore.getInstance().getObject(UserInfo::class.java.name, UserInfo::class.java) as UserInfo
        assertEquals("30111222", user.ua_document_number)
        // The document number is also kept in the preferences, which outlive the simulated
        // process.
        assertEquals("30111222", Preferences(RuntimeEnvironment.getApplication()).get(KeysPreference.documentNumberKey))
    }

    /** Home after a first sign-in of the user, with the side menu of a signed-in user; then the location is allowed. */
    private fun firstHome(user: String): ScreenFlow {
        // The signed-in side menu: each entry's value is the label the tests below pass to
        // flow.menu.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("Inicio.MenuLateral.Logueado.es" to
            "[{\"id\":1,\"value\":\"Inicio\"},{\"id\":2,\"value\":\"Mi póliza\"},{\"id\":4,\"value\":\"Solicitar asistencia\"},{\"id\":15,\"value\":\"Chequeo\"}]")))
        val signedIn = signInAs(user)
        // The anonymous ScreenFlow only supplies the activity, which its helpers then act on.
        val flow = object : ScreenFlow() { override val activity = signedIn }
        flow.waitForScreen<InicioFragment>()
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted and GPS is enabled only once home has opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return flow
    }

    /** Answers home's travel question of a first sign-in with the two particular vouchers. */
    private fun answerTheTravelQuestion(answer: Int): ScreenFlow = firstHome("eva").apply {
        // The answer is a view id inside the question dialog; waiting until that view exists means
        // the question is on screen.
        waitFor("home's travel question") { ShadowDialog.getLatestDialog()?.findViewById<View>(answer) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(answer).performClick()
        idle()
    }

    @Test
    fun aTravellerWhoSaysTheTripHasStartedOpensTheWellnessCheckAndRequestsAssistance() {
        val flow = answerTheTravelQuestion(R.id.constraint_estoy_de_viaje)

        // With the trip started, the app records the wellness check as available in its general
        // preferences, and the menu entry is used only after that.
        flow.waitFor("the wellness check's availability") {
            Utils.getGeneralPreferences(flow.activity).getBoolean("wellness_check_feature_availability", false) }
        flow.menu("Chequeo")
        // The menu entry opens the wellness check as a separate activity, so home is still the
        // current screen and its assistance entry leads to the request screen.
        assertEquals(WellnessCheckActivity::class.java.name, shadowOf(flow.activity).nextStartedActivity.component!!.className)
        flow.screen!!.requireView().findViewById<View>(R.id.llSolicitarAsistencia).performClick()
        flow.waitForScreen<SolicitarAsistenciaFragment>()
    }

    @Test
    fun theTravelQuestionIsAskedOnceAndHomeOpenedAgainGreetsTheUser() {
        val flow = answerTheTravelQuestion(R.id.constraint_no_estoy_de_viaje)
        // Kept to show that returning home opens no new question.
        val asked = ShadowDialog.getLatestDialog()

        flow.menu("Inicio")
        val home = flow.waitForScreen<InicioFragment>()
        // The latest dialog is still the same one, so home did not ask again.
        assertSame(asked, ShadowDialog.getLatestDialog())
        assertTrue(home.requireView().findViewById<TextView>(R.id.tvWelcomeUser).text.endsWith("Eva"))
    }

    @Test
    fun aTravellerWhoSaysTheTripHasNotStartedIsAskedToStartIt() {
        val flow = answerTheTravelQuestion(R.id.constraint_no_estoy_de_viaje)

        // Asking for assistance before the trip has started keeps home and shows the start-travel
        // popup instead.
        flow.screen!!.requireView().findViewById<View>(R.id.llSolicitarAsistencia).performClick()
        flow.idle()
        assertTrue(flow.screen is InicioFragment)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_title).text
            .startsWith(flow.activity.getString(R.string.title_popup_start_travel)))
    }

    @Test
    fun aFirstSignInWithOnePlainVoucherOpensItsPolicyAndRequestsAssistanceFromTheMenu() {
        val flow = firstHome("pablo")
        // The greeting ends with the user's first name once the user info has arrived.
        flow.waitFor("the voucher") { (flow.screen as InicioFragment).requireView().findViewById<TextView>(R.id.tvWelcomeUser).text.endsWith("Pablo") }

        flow.menu("Mi póliza")
        val coverage = flow.waitForScreen<NewMyCoverage>()
        flow.waitFor("the policy") { coverage.requireView().findViewById<TextView>(R.id.txtBenefitNumber).text.isNotEmpty() }
        assertEquals("UA-30555666", coverage.requireView().findViewById<TextView>(R.id.txtBenefitNumber).text.toString())
        // Pablo's voucher has no additional product: neither "Ver adicionales" nor its arrow shows.
        assertFalse(coverage.requireView().findViewById<View>(R.id.coverageDetailAddionatalProduct).isShown)
        assertFalse(coverage.requireView().findViewById<View>(R.id.img_expandDetailAdditional).isShown)
        // The null-aware check passes both when no dialog was ever shown and when the latest one
        // is closed.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        flow.menu("Solicitar asistencia")
        flow.waitForScreen<SolicitarAsistenciaFragment>()
    }

    @Test
    fun homeOffersTheWellnessCheckWhereTheVouchersProductFamilyHasIt() {
        val activity = signInAs("marta")
        // Looked up on each call, because the view does not exist until home has loaded.
        val tools = { activity.findViewById<View>(R.id.llUsefulTools) }
        idleUntil { tools()?.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, tools().visibility)
        // one scan for each person of the family's group
        assertEquals(2, Utils.getGeneralPreferences(activity).getInt("wellness_check_num_scans", 0))
    }

    @Test
    fun theSideMenusLogoutEndsTheSessionAtTheSignInServerAndARestartOpensTheLogin() {
        val signedIn = signInAs("ana")
        idleUntil { signedIn.supportFragmentManager.findFragmentById(R.id.container) is InicioFragment }
        // the end of session is found through the server's discovery, which AppAuth reads over https
        // only: the app is opened again with that address
        val configs = ConfigurationManager.getInstance().getValue("ConfigPRD", "")
        ConfigurationManager.getInstance().update(Hashtable(mapOf("ConfigPRD" to
            configs.replace("\"ConfigURL\":\"$signIn\"", "\"ConfigURL\":\"${signIn.replace("http://", "https://")}\""))))
        // A fresh activity reads the changed configuration.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.navigationDrawer.logoutItem.performClick()
        var started: Intent? = null
        idleUntil { // the end of session's page, after home's permission requests
            // Each started-for-result intent is taken off the queue; those without authRequest,
            // such as home's permission requests, are passed over, and the elvis fallback keeps
            // one already found.
            started = shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.hasExtra("authRequest") } ?: started
            started != null
        }
        // The end-session request is read from the same extra; opening its URL without following
        // redirects lets the test read the server's status and Location.
        val request = EndSessionRequest.jsonDeserialize(started!!.getStringExtra("authRequest")!!)
        val page = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals("the server takes the sign-in's ID token as the hint", 302, page.responseCode)
        // The redirect target becomes the data of a successful result, as if the browser had come
        // back.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(Uri.parse(page.getHeaderField("Location"))))
        shadowOf(Looper.getMainLooper()).idle()

        // Logging out removes the stored user and leaves the login ready to sign in again, and a
        // restart still opens the login.
        assertTrue(DataStore.getInstance().getAll(UserInfo::class.java).isEmpty())
        val login = activity.supportFragmentManager.findFragmentById(R.id.container) as NewLogin
        assertTrue(login.requireView().findViewById<View>(R.id.btn_have_coverage).isEnabled)
        assertTrue(restart().supportFragmentManager.findFragmentById(R.id.container) is NewLogin)
    }

    @Test
    fun aUserWithoutADocumentIsRefused() {
        val activity = signInAs("nodoc")
        // Waits for any dialog; the refusal is an alert with the generic error message.
        idleUntil { ShadowDialog.getLatestDialog() != null }

        assertEquals(activity.getString(R.string.msg_error),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // No home fragment was added and no user was stored, and the login button stays visible
        // for another try.
        assertFalse(activity.supportFragmentManager.fragments.any { it is InicioFragment })
        assertTrue(DataStore.getInstance().getAll(UserInfo::class.java).isEmpty())
        val login = activity.supportFragmentManager.fragments.filterIsInstance<NewLogin>().single()
        assertEquals(View.VISIBLE, login.requireView().findViewById<View>(R.id.btn_have_coverage).visibility)
    }
}
