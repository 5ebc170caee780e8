/*
 * Drives MainActivity under Robolectric with a user already signed in, opens the coverage
 * activation, coverage, profile and about screens, and checks what each one shows. startSignedIn
 * points the configuration at two stub servers and leaves a token whose claims describe the user.
 * activateCoverage then fakes the profile page's result, so the app reads the user and the voucher
 * from those servers. Tests wait with idleUntil, which runs the main looper while background
 * replies arrive, and find fragments with screen.
 */
package com.prirevio.universalassistance.ui.fragments

import android.app.ProgressDialog
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.StubServers
import com.prirevio.universalassistance.network.quote.network.Token
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.ui.activity.WebViewModifyProfileActivity
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.google.firebase.FirebaseApp
import com.prirevio.universalassistance.UniversalAssistanceApplicaton
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * MainActivity with Ana signed in: the sign-in and vouchers stand-ins configured, and her access
 * token (an unsigned JWT of her claims) where the app keeps it.
 */
internal fun startSignedIn(): MainActivity {
    // Each call returns the server's base URL, which is put into the configuration as a ConfigURL.
    val signIn = StubServers.start("signin", "ua.signin.url", "")
    val vouchers = StubServers.start("vouchers", "ua.vouchers.url", "")
    // ConfigPRD holds a JSON array of named entries; the two URLs go under the sign-in server's
    // name and the voucher service's name.
    ConfigurationManager.getInstance().update(Hashtable(mapOf("ConfigPRD" to
        "[{\"id\":3,\"ConfigName\":\"UriConfigServer\",\"ConfigURL\":\"$signIn\",\"Config\":\"\"}," +
        "{\"id\":4,\"ConfigName\":\"ConfigUrlSiebel\",\"ConfigURL\":\"$vouchers\",\"Config\":\"\"}]")))
    // exp is in seconds since the epoch and ten minutes ahead, so the token stays valid for the
    // test: a clock of 1,000,000,000,000 ms gives exp 1,000,000,600.
    val claims = "{\"sub\":\"u-ana\",\"given_name\":\"Ana\",\"family_name\":\"Perez\",\"email\":\"ana.perez@example.com\"," +
        "\"ua_document_type\":\"DNI\",\"ua_document_number\":\"30111222\",\"ua_registration_method\":\"Email\"," +
        "\"exp\":${System.currentTimeMillis() / 1000 + 600}}"
    // The token has three dot-separated parts: the header given as it stands, the claims encoded
    // URL-safe with no padding and no line breaks as token segments are, and nothing after the
    // last dot.
    Token.token = "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + "."
    // setup() takes the activity through create, start and resume, so the first screen exists when
    // it returns.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Activating the coverage reads the signed-in user and their voucher (stubs/signin,
 * stubs/vouchers); my coverage shows the stored voucher with its QR code, the profile the stored
 * user, about the app's version and the push SDK's.
 */
@RunWith(RobolectricTestRunner::class)
class CoverageAndProfileTest {

    /** The manifest's Application; Robolectric runs no content provider, so Firebase's init provider's work is done first. */
    private lateinit var activity: MainActivity

    @Before
    fun signedIn() {
        activity = startSignedIn()
    }

    /**
     * Polls for up to 30 seconds, running the main looper's queued work between checks and
     * sleeping 20 ms so other threads can deliver replies; on timeout it returns quietly and the
     * caller's next assertion fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The first attached fragment of type T, or null while none is attached yet.
     */
    private inline fun <reified T> screen(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** Links the voucher: the modify-profile page reports a change, the user and the voucher are read. */
    private fun activateCoverage() {
        activity.navigateToScreen(ScreenFactory.SCREEN.ACTIVATE_COVERAGE, null)
        idleUntil { screen<ActivateCoverageFragment>()?.view != null }
        activity.findViewById<View>(R.id.btn_link_voucher).performClick()
        // Clicking the link button should start the profile-modification page for a result; the
        // test checks which activity was started and then answers it itself.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewModifyProfileActivity::class.java.name, started.intent.component!!.className)
        // Returning the profile-modified code with no data makes the app read the user and the
        // voucher; waiting for a non-empty benefit number means both replies have arrived.
        shadowOf(activity).receiveResult(started.intent, WebViewModifyProfileActivity.RESULT_PROFILE_MODIFIED, null)
        idleUntil { screen<NewMyCoverage>()?.view != null && text(R.id.txtBenefitNumber).isNotEmpty() }
    }

    @Test
    fun myCoverageShowsTheVoucherWithTheTravellersQrCode() {
        activateCoverage()
        assertEquals("UA-30111222", text(R.id.txtBenefitNumber))
        val coverage = screen<NewMyCoverage>()!!.requireView()
        // The passenger name can be filled after the benefit number, so it gets its own wait.
        idleUntil { activity.findViewById<TextView>(R.id.txt_namePassenger)?.text?.toString() == "Ana" }
        assertEquals("Ana", text(R.id.txt_namePassenger))
        assertEquals(View.GONE, coverage.findViewById<View>(R.id.progress).visibility)

        activity.findViewById<View>(R.id.btnQR).performClick()
        // The QR image is the background of the dialog's image view, so it is read as a
        // BitmapDrawable.
        val qr = (ShadowDialog.getLatestDialog().findViewById<View>(R.id.imgQR).background as BitmapDrawable).bitmap
        // Copies the ARGB pixels row by row, which ZXing's QR reader then decodes back to the
        // encoded text.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertTrue(read.startsWith(activity.getString(R.string.url_qr)))
        // The part after data= is Base64; decoded, it ends with the claims' document type and
        // number, followed by es.
        assertTrue(String(Base64.decode(read.substringAfter("data="), Base64.DEFAULT)).endsWith("|DNI|30111222|es"))
        // Ana's voucher has an additional product: "Ver adicionales" shows with its arrow.
        assertTrue(coverage.findViewById<View>(R.id.img_expandDetailAdditional).isShown)
    }

    /** With no attribute among the configured assistance words, my coverage still lists the additional product. */
    @Test
    fun myCoverageListsTheAdditionalProductWhenNoAttributeIsAnAssistance() {
        // ConfigurationManager is one shared instance, so the finally block clears this key again
        // for later tests.
        ConfigurationManager.getInstance().update(Hashtable(mapOf("ASSIST.Word.Search.es" to "Cancelacion")))
        try {
            activateCoverage()
            val additional = activity.findViewById<RecyclerView>(R.id.rv_addionalProduct)
            idleUntil { additional.childCount > 0 }
            // Exactly one row: the additional product is listed although none of its attributes
            // matches the configured word.
            assertEquals(1, additional.childCount)
        } finally {
            ConfigurationManager.getInstance().update(Hashtable(mapOf("ASSIST.Word.Search.es" to "")))
        }
    }

    /** The coverage screen, opened once the voucher is linked, shows its progress until the voucher is read again. */
    @Test
    fun theCoverageScreenShowsItsProgressUntilTheVoucherAnswers() {
        activateCoverage()
        activity.navigateToScreen(ScreenFactory.SCREEN.COBERTURA, null)
        // The cast gives null while there is no latest dialog or it is not a ProgressDialog, so
        // the wait goes on until a progress dialog exists and has closed.
        idleUntil { screen<CoberturaFragment>()?.view != null && (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == false }

        val progress = ShadowDialog.getLatestDialog()
        assertTrue("a progress shows while the voucher is read", progress is ProgressDialog)
        assertFalse(progress.isShowing)
        // The fragment is still resumed, so closing the progress did not leave the screen.
        assertTrue(screen<CoberturaFragment>()!!.isResumed)
    }

    @Test
    fun theProfileShowsTheStoredUser() {
        activateCoverage()
        activity.navigateToScreen(ScreenFactory.SCREEN.PROFILE, null)
        idleUntil { screen<Profile>()?.view != null }

        // Name, surname and document come from the stored user and match the token's claims.
        assertEquals("Ana", text(R.id.txt_name))
        assertEquals("Perez", text(R.id.txt_surname))
        assertEquals("30111222", text(R.id.edt_dni))
    }

    @Test
    fun aboutShowsTheVersion() {
        activity.navigateToScreen(ScreenFactory.SCREEN.ACERCA, null)
        idleUntil { screen<AcercaFragment>()?.view != null }

        // The first line starts with the version name and the build number.
        assertTrue(text(R.id.tvLine1).startsWith("v7.0.0 Build 1 "))
        // The fifth line shows the push SDK's version as that library reports it.
        assertEquals("Responsys version: " + com.evdenor.manager.EvdeNorManager.getSdkVersion(), text(R.id.tvLine5))
    }
}
