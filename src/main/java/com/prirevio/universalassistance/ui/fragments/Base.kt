/*
 * Shared fragment helpers for two jobs: checking location permission and device location, with
 * prompts that lead to the permission request or the location settings, and running a single
 * progress bar animation. The animation field is shared by loadProgressAnimation,
 * stopProgressAnimation and its getter and setter, so starting a new animation cancels the one
 * before. Prompts use a non-cancellable dialog whose OK button dismisses it and then runs the
 * given listener.
 */
package com.prirevio.universalassistance.ui.fragments

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.prirevio.common.ui.dlg.Dlg1Button
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.util.DialogUtils

open class Base : Fragment() {

    private var animation: ObjectAnimator? = null

    private fun openLocationSettingsFromPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ), 500
        )
    }

    private fun showPermissionRationale() {
        showMessageListener(getString(R.string.location_rationale)) { openLocationSettingsFromPermission() }
    }

    private fun openLocationSettingsFromGps() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun showLocationOffRationale() {
        showMessageListener(getString(R.string.location_rationale)) { openLocationSettingsFromGps() }
    }

    fun getAnimation() = animation

    /**
     * True when the GPS or the network provider is enabled; any exception yields false.
     */
    fun checkIfLocationOpened(): Boolean {
        var locationOpened = false
        try {
            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsLocationEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkLocationEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (gpsLocationEnabled || networkLocationEnabled) {
                locationOpened = true
            }
        } catch (e: Exception) {
            // any failure is treated as location being off
        }
        return locationOpened
    }

    /**
     * Animates the bar's progress property from the given value to 100 over duration milliseconds,
     * slowing toward the end; starting at 30 with a duration of 2000 it climbs 70 steps in two
     * seconds.
     */
    fun loadProgressAnimation(progressbar: ProgressBar, progress: Int, duration: Int) {
        animation?.cancel()
        animation = ObjectAnimator.ofInt(progressbar, "progress", progress, 100).apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration.toLong()
            addUpdateListener { animator -> updateProgressDrawable(progressbar, this@Base, animator) }
        }
        animation?.start()
    }

    private fun updateProgressDrawable(progressbar: ProgressBar, base: Base, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        // Once the value reaches 99 the final drawable is set, and it is set again on each later
        // update.
        if (animatedValue >= 99) {
            progressbar.progressDrawable = ResourcesCompat.getDrawable(
                base.resources,
                R.drawable.bg_progrees_here,
                null)
        }
    }

    fun setAnimation(animation: ObjectAnimator?) {
        this.animation = animation
    }

    fun showErrorDialog() {
        // Does nothing when the fragment is not attached; the popup's callback finishes the
        // activity.
        if (isAdded) DialogUtils.showErrorPopup(requireActivity()) {
            requireActivity().finish()
        }
    }

    fun showMessageListener(s: String?, listener: Dlg1Button.Listener) {
        // Silently skips the dialog when detached, so the listener never runs.
        if (activity == null) return
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(s)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
            onDialogConfirmed(
                listener,
                dialogInterface
            )
        }
        builder.show()
    }

    private fun onDialogConfirmed(listener: Dlg1Button.Listener, dialog: DialogInterface) {
        dialog.dismiss()
        listener.onConfirm()
    }

    /**
     * Returns true only when coarse location is granted, no rationale is flagged and a provider is
     * on; every other path returns false after a prompt or a permission request.
     */
    fun showPopUpLocation(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // Denied: explain first, and the OK button requests both location permissions.
            requireActivity().runOnUiThread { showPermissionRationale() }
            return false
        } else if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_DENIED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Granted but location off: the OK button opens the system location settings.
            if (!checkIfLocationOpened()) {
                requireActivity().runOnUiThread { showLocationOffRationale() }
                return false
            }
            return true
        }
        // Reached when the permission is granted yet a rationale is flagged; it requests both
        // permissions with the same request code as the rationale path.
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            ), 500
        )
        return false
    }

    /**
     * Cancels and forgets the current animation, then shows the finished state at once.
     */
    fun stopProgressAnimation(progressBar: ProgressBar) {
        animation?.cancel()
        animation = null
        progressBar.progressDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_progrees_here,
            null)
        progressBar.progress = 100
    }
}
