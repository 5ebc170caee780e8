/*
 * Runs WellnessCheckActivity with a fake front camera, the camera permission, an 80% battery
 * broadcast, a stored scan count of 3 and a logged-in user, all set up in hostAndUser before each
 * test. startTheScan writes the licence key into ConfigurationManager, taps through the
 * instructions and accepts the terms. The two licence tests then check that the error dialog ends
 * the activity, with and without a key. The results test passes VitalSignsResults straight to
 * onFinalResults, and saves the PDF through MediaFiles, a provider registered for the MediaStore
 * authority that writes into the app's cache directory.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPulseRate
import com.elralor.sdk.api.vital_signs.vitals.VitalSignWellnessIndex
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.dao.DataStore
import com.prirevio.universalassistance.service_login.model.UserInfo
import com.prirevio.universalassistance.stub.pdf.ShadowPdfDocument
import com.prirevio.universalassistance.util.Utils
import java.security.Provider
import java.security.Security
import java.util.Hashtable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The wellness check from its instructions to the licence, and its results saved as a PDF. */
@RunWith(RobolectricTestRunner::class)
class WellnessCheckTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun hostAndUser() {
        // Security providers are JVM-wide, so this registers once. The provider maps
        // KeyStore.AndroidCAStore to the JDK's JKS key store, a type the JVM does not provide by
        // itself.
        if (Security.getProvider("TestAndroidCAStore") == null) {
            val provider = object : Provider("TestAndroidCAStore", "1.0", "empty CA store") {}
            provider["KeyStore.AndroidCAStore"] = "sun.security.provider.JavaKeyStore\$JKS"
            Security.addProvider(provider)
        }
        // One front-facing camera: sensor at 270°, no flash, a single 30–30 fps range and one
        // 640×480 PRIVATE output size.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(30, 30)))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).build())
        }
        // Registered as camera "1" on the camera manager, with the camera permission granted right
        // after.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", characteristics)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A sticky broadcast is kept by the system, so a later battery query reads level 80 of
        // scale 100, which is 80%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // The general scan count is 3, and the instructions screen must show it.
        Utils.getGeneralPreferences(app).edit().putInt("wellness_check_num_scans", 3).commit()
        DataStore.getInstance().saveObject(UserInfo::class.java.name, UserInfo("sub-1", "Ana Díaz", "Ana", "Díaz",
            "1990-01-01", "DNI", "30111222", "", "", "", "ana@example.com", "", "email"))
    }

    /**
     * Advances the looper in 50 ms steps for up to 15 s of wall-clock time. It returns true once
     * until holds and false on timeout, so callers can assert on it; with the default it returns
     * after the first step.
     */
    private fun idle(until: () -> Boolean = { true }): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (until()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    private fun startTheScan(licenceKey: String?): WellnessCheckActivity {
        val values = Hashtable<String, String>()
        // A null key is left out of the map, because Hashtable rejects null values with
        // NullPointerException. That missing entry is what the missing-key test relies on.
        if (licenceKey != null) values["Binah.License.Key"] = licenceKey
        ConfigurationManager.getInstance().update(values)
        val activity = Robolectric.buildActivity(WellnessCheckActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WellnessCheckInstructionsFragment)
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.txt_wellness_check_num_scans).text.contains("3"))

        activity.findViewById<View>(R.id.cl_wellness_check_instructions).performClick()
        idle()
        // The terms come first; accepting them is remembered and goes on to the camera.
        val terms = activity.supportFragmentManager.findFragmentByTag("TycWellnessCheckFragment") as TycWellnessCheckFragment
        terms.requireView().findViewById<Button>(R.id.btn_tyc_wellness_check).performClick()
        idle()
        assertTrue(Utils.getGeneralPreferences(app).getBoolean("wellness_tyc_accepted", false))
        return activity
    }

    @Test
    fun theLicenceRefusalShowsTheErrorAndEndsTheCheck() {
        // With a key set, the scan fragment shows and one scan is counted before the licence check
        // answers with the error dialog.
        val activity = startTheScan("ABCDEF-123456-ABCDEF-123456-ABCDEF-123456")

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WellnessCheckScanFragment)
        // The per-user counter key is the general key followed by the user's document:
        // "wellness_check_num_scans" plus "30111222".
        assertEquals(1, Utils.getGeneralPreferences(app).getInt("wellness_check_num_scans30111222", 0))
        assertTrue("the licence stand-in refuses", idle { latestDialog()?.isShowing == true })
        latestDialog()!!.findViewById<View>(R.id.btn_accept).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMissingKeyShowsTheErrorWithoutASession() {
        // With no key, the flow never reaches the scan fragment; the instructions stay in the
        // container and the error dialog is already showing.
        val activity = startTheScan(null)

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WellnessCheckInstructionsFragment)
        assertTrue(latestDialog()!!.isShowing)
        latestDialog()!!.findViewById<View>(R.id.btn_accept).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun theResultsShowTheVitalSigns() {
        // Built without startTheScan, because the results are handed to the activity directly.
        val activity = Robolectric.buildActivity(WellnessCheckActivity::class.java).setup().get()
        val results = VitalSignsResults().apply {
            set(VitalSignPulseRate(72))
            set(VitalSignWellnessIndex(7))
        }

        activity.onFinalResults(results)
        idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WellnessCheckResultsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.rv_wellness_results)
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Two vital signs go in, but the list holds one row: the pulse rate, shown as "72 bpm".
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("72 bpm", row.findViewById<android.widget.TextView>(R.id.txt_item_wellness_result_value).text.toString())
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.img_wellness_scan_results).drawable)

        // The download saves the results as a PDF in the host's media store (a test stand-in here).
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        // Lays the whole window out at 1080×1920 before the download, so its views have real
        // sizes.
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        activity.findViewById<View>(R.id.btn_wellness_results_download).performClick()
        assertTrue(idle { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(app.getString(R.string.wellness_results_download_success), ShadowToast.getTextOfLatestToast())
        // single fails unless the cache holds exactly one PDF. The "%PDF" header and "/Count 1"
        // show a PDF file with one page.
        val pdf = app.cacheDir.listFiles()!!.single { it.name.endsWith(".pdf") }
        assertTrue(pdf.readText().startsWith("%PDF") && pdf.readText().contains("/Count 1"))
    }

    /** The host's media store: each inserted entry is a file of the app's cache. */
    class MediaFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns the given uri with the entry's display name appended, so an insert of "x.pdf"
         * yields a uri whose last segment is "x.pdf". The !! requires the app to pass values.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            uri.buildUpon().appendPath(values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).build()
        /**
         * Opens cacheDir/<last path segment> with '/' replaced by '_', in the mode the caller
         * asked for. This is why the PDF is found in the cache directory above.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File(context!!.cacheDir, uri.lastPathSegment!!.replace('/', '_')), ParcelFileDescriptor.parseMode(mode))
        /**
         * update always reports one row changed, delete none, and query and getType return null.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }
}
