/*
 * Runs a face-scan wellness check in one activity: it swaps instruction, scan and result fragments
 * in a single container and receives every callback from a vital-signs SDK session. onCreate shows
 * the instructions. createSession builds the session with this activity as its image, vital-signs
 * and session-info listener, then switches to the scan fragment. startSession and stopSession
 * drive the scan. onFinalResults terminates the session, stores the results in the view model and
 * shows the results fragment. The session lives in the companion object and is released in
 * onDestroy, and each SDK error or failed call ends in an error popup that finishes the activity.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.elralor.sdk.api.HealthMonitorException
import com.elralor.sdk.api.SessionEnabledVitalSigns
import com.elralor.sdk.api.alerts.ErrorData
import com.elralor.sdk.api.alerts.WarningData
import com.elralor.sdk.api.images.ImageData
import com.elralor.sdk.api.images.ImageListener
import com.elralor.sdk.api.license.LicenseDetails
import com.elralor.sdk.api.license.LicenseInfo
import com.elralor.sdk.api.session.Session
import com.elralor.sdk.api.session.SessionInfoListener
import com.elralor.sdk.api.session.SessionState
import com.elralor.sdk.api.vital_signs.VitalSign
import com.elralor.sdk.api.vital_signs.VitalSignsListener
import com.elralor.sdk.api.vital_signs.VitalSignsResults
import com.elralor.sdk.session.FaceSessionBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.ActivityWellnessCheckBinding
import com.prirevio.universalassistance.util.DialogUtils
import com.prirevio.universalassistance.util.applyToolbarInsets

class WellnessCheckActivity : AppCompatActivity(), SessionInfoListener, VitalSignsListener, ImageListener {

    companion object {
        /**
         * Held in the companion object, so one session is shared by every instance of this
         * activity rather than belonging to a single one.
         */
        private var session : Session? = null
    }
    private lateinit var binding: ActivityWellnessCheckBinding
    private val viewModel: HealthScanViewModel by viewModels()
    /**
     * Read once when the activity is constructed; a null value makes createSession show the error
     * popup instead of building a session.
     */
    private val licenseKey = ConfigurationManager.getInstance().getValue("Binah.License.Key")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWellnessCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()


        showInstructionsFragment()
    }

    // SDK session state changes are forwarded to the view model on the UI thread.
    override fun onSessionStateChange(sessionState: SessionState?) = runOnUiThread {
        // Null states are dropped, so the view model only ever receives real SDK states.
        if (sessionState == null) {
            return@runOnUiThread
        }
        Log.d("HealthScanActivity", "SDK State changed to: $sessionState")

        viewModel.setSessionState(sessionState)
    }

    override fun onVitalSign(vitalSign: VitalSign?) = runOnUiThread {
        Log.d("HealthScanActivity", "Vital sign received: ${vitalSign?.type}")
    }

    /**
     * The work is posted with runOnUiThread, so the catch covers only a failure while posting, not
     * errors inside the posted block.
     */
    override fun onFinalResults(vitalSignsResults: VitalSignsResults?) {
        try {
            runOnUiThread {
                if (vitalSignsResults != null) {
                    // The session is terminated before the results are stored in the
                    // activity-scoped view model and the results fragment replaces the scan
                    // fragment.
                    terminateSession()
                    viewModel.results = vitalSignsResults
                    showResultsFragment()
                } else {
                    DialogUtils.showErrorPopup(this) { finish() }
                }
            }
        } catch (e: Exception) {
            DialogUtils.showErrorPopup(this) { finish() }
        }
    }

    override fun onEnabledVitalSigns(sessionEnabledVitalSigns: SessionEnabledVitalSigns?) {}

    override fun onError(errorData: ErrorData?) = runOnUiThread { DialogUtils.showErrorPopup(this) { finish() } }

    override fun onWarning(warningData: WarningData?) {}

    /**
     * Frames are passed on only while the scan fragment fills the container; with any other
     * fragment showing they are ignored.
     */
    override fun onImage(data: ImageData?) = runOnUiThread {
        if (data == null) return@runOnUiThread

        val fragment = currentFragment()
        if (fragment is WellnessCheckScanFragment) {
            fragment.onImageData(data)
        }
    }

    override fun onLicenseInfo(licenseInfo: LicenseInfo?) {}

    private fun currentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.container)
    }

    private fun showInstructionsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, WellnessCheckInstructionsFragment.create())
            .commit()
    }

    /**
     * Must succeed before startSession can do anything, because session stays null until the
     * builder returns. A missing key or a HealthMonitorException both end in the error popup, and
     * the exception is also reported to Crashlytics.
     */
    fun createSession() {
        if (licenseKey != null) {
            val licenseDetails = LicenseDetails(licenseKey)

            try {
                Log.d("HealthScanActivity", "Creating SDK session")
                session =
                    FaceSessionBuilder(applicationContext)
                        .withImageListener(this)
                        .withVitalSignsListener(this)
                        .withSessionInfoListener(this)
                        .build(licenseDetails)
                showScanFragment()
                viewModel.clearUserScanCount()
            } catch (e: HealthMonitorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                DialogUtils.showErrorPopup(this@WellnessCheckActivity) { finish() }
            }

        } else {
            DialogUtils.showErrorPopup(this@WellnessCheckActivity) { finish() }
        }
    }

    fun showScanFragment() {
        // The check stops repeated calls from stacking duplicate scan fragments on the back stack.
        if (currentFragment() !is WellnessCheckScanFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WellnessCheckScanFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showResultsFragment() {
        if (currentFragment() !is WellnessCheckResultsFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WellnessCheckResultsFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    fun startSession() {
        // Does nothing when no session has been built; the scan duration comes from the view
        // model's timeout.
        session?.start(viewModel.scanTimeoutSeconds)
    }

    /**
     * A failure in stop, as in terminate below, is reported to Crashlytics and closes the activity
     * through the error popup.
     */
    fun stopSession() {
        try {
            session?.stop()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            DialogUtils.showErrorPopup(this@WellnessCheckActivity) { finish() }
        }
    }

    fun terminateSession() {
        try {
            session?.terminate()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            DialogUtils.showErrorPopup(this@WellnessCheckActivity) { finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Terminate any running session when the activity is destroyed.
        session?.terminate()
        // Cleared so a later instance of the activity does not reuse this session.
        session = null
    }

    /**
     * The back button is hidden while progress shows and restored when it hides, so the user
     * cannot leave mid-scan through the toolbar.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding.toolbarLayout.backButton.visibility = View.GONE
        } else {
            binding.toolbarLayout.backButton.visibility = View.VISIBLE
        }
    }

    fun setToolbarTitle(
        titleResId: Int,
    ) {
        binding.toolbarLayout.titleText.text = getString(titleResId)
    }

    /**
     * Because the window draws edge to edge, the insets are applied to the app bar. The back
     * button goes through the back-press dispatcher, so fragments added to the back stack are
     * popped before the activity closes.
     */
    fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.root)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        applyToolbarInsets { binding.toolbarLayout.appBar }
        binding.toolbarLayout.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * GONE removes the app bar from the layout instead of only hiding it.
     */
    fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            binding.toolbarLayout.appBar.visibility = View.VISIBLE
        } else {
            binding.toolbarLayout.appBar.visibility = View.GONE
        }
    }
}
