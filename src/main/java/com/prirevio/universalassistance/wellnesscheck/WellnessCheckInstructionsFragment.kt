/*
 * Shows the wellness check instructions screen inside WellnessCheckActivity: a list of six metric
 * steps, an underlined line with the stored scan count, and a root view that starts a scan when
 * tapped. A tap passes through gates in a fixed order: battery level, the scan limit from the
 * activity-shared HealthScanViewModel, terms acceptance kept in general preferences, and camera
 * permission. Only when all of them pass does it ask the activity to create a session. A failed
 * battery or limit gate shows a popup whose accept finishes the activity. Back press also ends the
 * session and finishes the activity instead of popping the fragment.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckInstructionsBinding
import com.prirevio.universalassistance.ui.fragments.Base
import com.prirevio.universalassistance.util.DialogUtils
import com.prirevio.universalassistance.util.Utils

class WellnessCheckInstructionsFragment : Base() {

    companion object {
        fun create(): WellnessCheckInstructionsFragment {
            return WellnessCheckInstructionsFragment()
        }
    }

    private lateinit var binding: FragmentWellnessCheckInstructionsBinding

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * the scan counts read here are the activity-scoped ones.
     */
    private val healthScanViewModel: HealthScanViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API only accepts
     * registration before the fragment reaches STARTED. Every grant or denial from the system
     * dialog is routed to onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWellnessCheckInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // These setup calls all read or write the binding assigned in onCreateView, so they must
        // run after it.
        setupSteps()
        setupNumScans()
        setupAcceptButton()
        overrideOnBackPressed()
    }


    private fun overrideOnBackPressed() {
        // Bound to viewLifecycleOwner so the callback is removed with the view and does not pile
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {

            // The cast assumes the host is WellnessCheckActivity. Any other host throws
            // ClassCastException.
            val wellnessActivity = activity as WellnessCheckActivity
            wellnessActivity.terminateSession()
            wellnessActivity.finish()


        }
    }

    private fun setupToolbar() {
        val toolbarActivity = activity as WellnessCheckActivity
        toolbarActivity.setToolbarTitle(R.string.wellness_instructions_screen_title)
        toolbarActivity.setToolbarVisible(true)
    }

    private fun getViewModel(): HealthScanViewModel {
        return healthScanViewModel
    }

    /**
     * Returns false and shows a popup whose accept finishes the activity when Utils reports the
     * battery as insufficient. The caller then stops before any other gate.
     */
    private fun checkBatteryStatus(): Boolean {
        val batterySufficient = Utils.isBatterySufficient(
            requireContext(),
        )

        if (batterySufficient == false) {
            DialogUtils.showPopup(
                activity = requireActivity(),
                title = getString(R.string.pop_up_batery_error_wellness_check),
                body = getString(R.string.body_error_pop_up),
                onAccept = {
                    activity?.finish()
                },
                iR = R.drawable.ic_battery_error
            )
            return false
        }

        return true
    }

    /**
     * Check if user has scans remaining and show the limit dialog otherwise.
     */
    private fun checkScanLimit(): Boolean {
        return if (!hasScansRemaining()) {
            showReachLimitDialog()
            false
        } else {
            true
        }
    }

    /**
     * Check camera permission and start the scan if granted. Otherwise show the
     * rationale or request the permission.
     */
    private fun checkCameraPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        // Branch order matters. A granted permission starts the scan at once. When the system asks
        // for a rationale, an explanation is shown first. Otherwise the system request is launched
        // directly and its answer arrives through permissionLauncher.
        when {
            hasPermission -> startScan()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                showCameraPermissionRationale()
            }

            else -> permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Check if user has scans remaining.
     */
    private fun hasScansRemaining(): Boolean {
        // Strictly greater: with a global count of 3 and a user count of 2 a scan is allowed,
        // while a user count of 3 shows the limit dialog.
        return getViewModel().getGlobalScanCount() >
                getViewModel().getUserScanCount()
    }

    private fun startScan() {
        val activity = requireActivity() as WellnessCheckActivity
        activity.createSession()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startScan()
        } else {
            showCameraPermissionDenied()
        }
    }

    /**
     * Show the user that the camera permission is denied. Called when the user
     * didn't grant the camera permission from the system request. It just shows an
     * info message and returns.
     */
    private fun showCameraPermissionDenied() {
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.wellness_check_camera_permission_title))
            .setMessage(getString(R.string.wellness_check_camera_permission_denied))
            .setPositiveButton(getString(R.string.dialog_button_ok), null)
            .show()
    }

    /**
     * Show the user the reason why the camera permission is needed. Called when the
     * system indicates a rationale should be shown. If the user confirms, it shows the
     * system permission request and lets the user grant it.
     */
    private fun showCameraPermissionRationale() {
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.wellness_check_camera_permission_title))
            .setMessage(getString(R.string.wellness_check_camera_permission_message))
            .setPositiveButton(getString(R.string.dialog_button_ok), ::onRationaleConfirmed)
            .setNegativeButton(getString(R.string.dialog_button_cancel), null)
            .show()
    }

    /**
     * Launch the system permission request once the user confirms the rationale dialog.
     */
    private fun onRationaleConfirmed(dialog: DialogInterface, which: Int) {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun showTycDialog() {
        val tycDialog = TycWellnessCheckFragment.newInstance()
        // On accept the flag is stored first, so later taps skip this dialog, and the flow then
        // continues to the camera permission check.
        tycDialog.setOnTycAcceptedListener(object : TycWellnessCheckFragment.OnTycAcceptedListener {
            override fun onAccepted() {
                Utils.getGeneralPreferences(requireContext())
                    .edit {
                        putBoolean(
                            "wellness_tyc_accepted", true
                        ).apply()
                    }
                checkCameraPermission()
            }
        })
        tycDialog.show(parentFragmentManager, "TycWellnessCheckFragment")
    }

    private fun setupNumScans() {
        val generalPreferences = Utils.getGeneralPreferences(requireContext())
        // Falls back to 0 when the key has never been written, so the text then shows "0".
        val numScans = generalPreferences.getInt(
            "wellness_check_num_scans", 0
        )
        val text = getString(R.string.txt_wellness_instructions_num_scans, numScans.toString())

        val spannable = SpannableString(text)
        // The span covers the whole string, from 0 to text.length, so the entire line is
        // underlined.
        spannable.setSpan(
            UnderlineSpan(),
            0,
            text.length,
            0
        )

        binding.thirdText.text = spannable
    }

    private fun setupAcceptButton() {
        // The listener sits on the root view, so a tap anywhere on the screen that no child
        // consumes triggers the accept flow.
        binding.instructionsRoot.setOnClickListener { onAcceptClicked(it) }
    }

    private fun onAcceptClicked(view: View) {
        val generalPreferences = Utils.getGeneralPreferences(requireContext())
        // The terms flag is read before the gates run, but it is only used once the battery and
        // limit checks have passed.
        val tycAccepted = generalPreferences.getBoolean(
            "wellness_tyc_accepted", false
        )

        // Battery is checked before the limit so only one blocking popup can appear, and each of
        // these popups ends the activity on accept.
        if (!checkBatteryStatus()) return
        if (!checkScanLimit()) return

        if (tycAccepted) {
            checkCameraPermission()
        } else {
            showTycDialog()
        }
    }


    private fun setupSteps() {
        val steps = arrayOf(
            WellnessCheckStep(
                R.drawable.ic_blood_press_wellness,
                getString(R.string.wellness_description_metrics_one_title),
                getString(R.string.wellness_description_metrics_one)
            ),
            WellnessCheckStep(
                R.drawable.ic_lungs_wellness,
                getString(R.string.wellness_description_metrics_two_title),
                getString(R.string.wellness_description_metrics_two)
            ),
            WellnessCheckStep(
                R.drawable.ic_stress_level,
                getString(R.string.wellness_description_metrics_three_title),
                getString(R.string.wellness_description_metrics_three)
            ),
            WellnessCheckStep(
                R.drawable.ic_recovery_wellness,
                getString(R.string.wellness_description_metrics_four_title),
                getString(R.string.wellness_description_metrics_four)
            ),
            WellnessCheckStep(
                R.drawable.ic_heart_wellness,
                getString(R.string.wellness_description_metrics_five_title),
                getString(R.string.wellness_description_metrics_five)
            ),
            WellnessCheckStep(
                R.drawable.ic_stress_response,
                getString(R.string.wellness_description_metrics_six_title),
                getString(R.string.wellness_description_metrics_six)
            )
        )
        // Rows appear in the same order as the array above.
        val adapter = WellnessCheckStepsAdapter(steps.asList())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    private fun showReachLimitDialog() {
        try {
            // Not cancelable, so back press and outside taps cannot dismiss it, and the accept
            // button is its only exit.
            val limitDialog = Dialog(requireActivity(), R.style.Theme_Dialog_Translucent)
            limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            limitDialog.setCancelable(false)
            limitDialog.setContentView(R.layout.pop_up_reach_limit_wellness_scan)
            limitDialog.show()
            // Looked up after setContentView, because the button exists only in the inflated
            // layout.
            val acceptButton: View = limitDialog.findViewById(R.id.btn_accept_pop_up_wellness_limit)
            acceptButton.setOnClickListener { view -> onLimitDialogAccept(limitDialog, view) }
        } catch (e: Exception) {
            // Any exception while building the dialog falls back to the generic error popup, which
            // also finishes the activity on accept.
            DialogUtils.showErrorPopup(requireActivity(), onAccept = { requireActivity().finish() })
        }
    }

    private fun onLimitDialogAccept(customDialog: Dialog, view: View) {
        activity?.finish()
        customDialog.dismiss()
    }
}
