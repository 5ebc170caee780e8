/*
 * Runs the scan screen of the wellness check. Session states from the view model, shared with the
 * host activity, turn the start button on or off. Sessions start and stop through the host
 * WellnessCheckActivity, and a timed progress bar runs while a scan is active. Each frame passed
 * to onImageData updates the guidance text, vibrates when the frame is invalid, and paints the
 * frame with a face marker onto the TextureView. The binding is created in onCreateView and must
 * exist before onViewCreated wires anything. The progress coroutine is tied to the view lifecycle
 * and is cancelled on errors and when the view is destroyed.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.elralor.sdk.api.images.ImageData
import com.elralor.sdk.api.session.SessionState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentWellnessCheckScanBinding
import com.prirevio.universalassistance.ui.fragments.Base
import com.prirevio.universalassistance.util.DialogUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Also acts as the TextureView's surface listener, so surface callbacks arrive here once
 * configureTextureView has run.
 */
class WellnessCheckScanFragment : Base(), TextureView.SurfaceTextureListener {

    private lateinit var binding: FragmentWellnessCheckScanBinding
    /**
     * Scoped to the activity, so session state and scan counts are the same instance the host
     * activity and its other fragments use.
     */
    private val viewModel: HealthScanViewModel by activityViewModels()
    private var cachedBitmap: Bitmap? = null
    /**
     * Built on first access, which is the first frame with a region of interest, and then reused
     * for every later frame; requireContext means that first access must happen while the fragment
     * is attached.
     */
    private val faceDetectionBitmap: Bitmap? by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.face_detection)?.toBitmap()
    }
    private var surfaceReady = false

    private var progressJob: Job? = null
    /**
     * Wall-clock time of the last vibration; starting at 0 lets the first vibration through.
     */
    private var lastVibrationTime = 0L

    companion object {
        private const val TAG = "WellnessCheckScan"
        /**
         * Minimum gap between vibrations, so a run of invalid frames produces at most one buzz per
         * second.
         */
        private const val VIBRATION_COOLDOWN_MS = 1000L

        fun newInstance() = WellnessCheckScanFragment()
    }

    /**
     * Each helper except configureTextureView reads the binding, and the back callback is bound to
     * the view lifecycle, so it is removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTextureView()
        setupClickListeners()
        observeSdkState()
        configureActivityTitle()
        showAvailableScans()
        overrideOnBackPressed()
    }

    private fun configureTextureView() {
        try {
            binding.cameraTexture.surfaceTextureListener = this
            Log.d(TAG, "TextureView configured with SurfaceTextureListener")
        } catch (e: Exception) {
            Log.e(TAG, "Error setting up TextureView", e)
        }
    }

    private fun setupClickListeners() {

        with(binding) {
            startScanButton.setOnClickListener {
                startScan()
            }

            stopScanButton.setOnClickListener {
                openWellnessInstructions()
            }
            // Ends the session before popping, so the session does not keep running after this
            // screen leaves.
            backButton.setOnClickListener {
                (activity as WellnessCheckActivity).terminateSession()
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Collects only while the view exists. READY enables the button, PROCESSING leaves it as it
     * is, and every other state disables it. Exceptions inside the handler are swallowed so one
     * bad state does not end the collection.
     */
    private fun observeSdkState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sessionStateFlow.collect { state ->
                try {
                    when (state) {
                        SessionState.READY -> {
                            enableScanButton()

                        }

                        SessionState.PROCESSING -> {
                            Log.d(TAG, "SDK is processing scan")
                        }

                        else -> disableScanButton()
                    }
                } catch (e: Exception) {
                    // State handling errors are ignored
                }
            }
        }
    }

    private fun disableScanButton() {
        // Guards against states that arrive after detachment, where requireContext would throw.
        if (!isAdded || context == null) return

        with(binding) {
            startScanButton.isEnabled = false
            startScanButton.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.buttons_consulta_medica_disable
                )
        }
    }

    private fun enableScanButton() {
        if (!isAdded || context == null) return
        with(binding) {
            startScanButton.isEnabled = true
            startScanButton.background =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.round_corners_ligth_blue
                )
        }
    }

    /**
     * Shows the two counts as "user/global", for example "3/10", inside the localized string.
     */
    private fun showAvailableScans() {
        val userCount = viewModel.getUserScanCount()
        val globalTotal = viewModel.getGlobalScanCount()
        val text = "${userCount}/${globalTotal}"

        binding.scanCounterText.text =
            getString(R.string.txt_available_scans_wellness, text)
    }

    private fun configureActivityTitle() {
        (activity as WellnessCheckActivity).run {
            setToolbarTitle(R.string.wellness_instructions_screen_title)
            setToolbarVisible(false)
        }
    }

    /**
     * Does the same as the back button: it ends the session, then pops this fragment.
     */
    private fun overrideOnBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (activity as WellnessCheckActivity).terminateSession()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Switches the layout from preview mode to scanning mode and keeps the stop button disabled
     * until the progress loop crosses its threshold. Any failure is reported, stops the progress
     * loop and shows an error popup that finishes the activity.
     */
    private fun startScan() {
        try {
            with(binding) {
                scanningButtonsLayout.visibility = View.VISIBLE
                progressContainer.visibility = View.VISIBLE

                stopScanButton.isEnabled = false
                stopScanButton.background =
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.buttons_consulta_medica_disable
                    )

                scanCounterText.visibility = View.GONE
                previewButtonsLayout.visibility = View.GONE

                // The safe cast skips the margin change when the layout is not in a
                // ConstraintLayout; the params are reassigned only when the margin actually
                // changes.
                val layoutParams = cameraScanLayout.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null && layoutParams.bottomMargin != 0) {
                    layoutParams.bottomMargin = 0
                    cameraScanLayout.layoutParams = layoutParams
                }
            }

            val activity = requireActivity() as WellnessCheckActivity
            activity.startSession()
            startProgressAnimation()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            cancelProgressJob()
            DialogUtils.showErrorPopup(requireActivity()) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Moves the bar 10 points per tick over 10 ticks, so it reaches 100 after about
     * scanTimeoutSeconds. For example, a 60 s timeout gives 6000 ms per tick and a threshold of
     * 30/60*100 = 50, so stop becomes available after the fifth tick, about 30 s in. With a
     * timeout under 30 s the threshold exceeds 100 and the loop never enables stop.
     */
    private fun startProgressAnimation() {
        binding.scanProgressBar.visibility = View.VISIBLE
        val scanTime = (viewModel.scanTimeoutSeconds * 1000).toInt()
        val steps = 10
        // Integer division: a 45 s timeout gives 45000 / 10 = 4500 ms per tick.
        val intervals = scanTime / steps
        val stopButtonThreshold = (30.0 / viewModel.scanTimeoutSeconds * 100).toInt()

        binding.scanProgressBar.max = 100
        binding.scanProgressBar.progress = 0
        binding.scanningProgressText.text = "0 %"

        // Cancels any earlier loop so repeated starts never drive the bar from two coroutines.
        progressJob?.cancel()

        progressJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                var currentProgress = 0
                // Ends on cancellation, on detachment, or when the bar reaches 100.
                while (isActive && isAdded && currentProgress < 100) {
                    delay(intervals.toLong())
                    currentProgress += steps

                    with(binding) {
                        scanProgressBar.progress = currentProgress
                        scanningProgressText.text = "$currentProgress %"

                        // The isEnabled check makes the enable happen once instead of reloading
                        // the drawable on every later tick.
                        if (currentProgress >= stopButtonThreshold && !stopScanButton.isEnabled) {
                            context?.let {
                                stopScanButton.isEnabled = true
                                stopScanButton.background =
                                    AppCompatResources.getDrawable(
                                        it,
                                        R.drawable.round_corners_ligth_blue
                                    )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                cancelProgressJob()
            }
        }
    }

    private fun openWellnessInstructions() {
        (requireActivity() as WellnessCheckActivity).stopSession()
    }

    /**
     * Throttled by the cooldown. On API 31 and higher the default vibrator comes from
     * VibratorManager; older versions use the Vibrator service. With no context there is simply no
     * vibration.
     */
    private fun vibratePhone() {
        val currentTime = System.currentTimeMillis()
        // For example, calls at 1000 ms and 1500 ms: the second is dropped; a call at 2000 ms
        // passes.
        if (currentTime - lastVibrationTime < VIBRATION_COOLDOWN_MS) {
            return
        }

        // The timestamp is stored before the attempt, so a failed vibration still counts toward
        // the cooldown.
        lastVibrationTime = currentTime

        try {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }

            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "Error vibrating phone", e)
        }
    }

    /**
     * A validity of 0 shows the center-your-face prompt without changing the text's visibility.
     * Codes 1 to 5 each select a message, and any other nonzero code keeps the previous text.
     * Nonzero codes also show the text and request a throttled vibration. Any failure, drawing
     * included, reports the exception, stops the progress loop and shows an error popup that
     * finishes the activity.
     */
    fun onImageData(imageData: ImageData) {
        try {
            when (imageData.imageValidity) {
                0 -> {
                    binding.instructionsText.text =
                        getString(R.string.center_your_face_camara)
                }

                else -> {
                    binding.instructionsText.visibility = View.VISIBLE
                    vibratePhone()
                    when (imageData.imageValidity) {
                        1 -> R.string.invalid_orientation
                        2 -> R.string.face_not_detected

                        3 -> R.string.tilted_head
                        4 -> R.string.you_are_too_far
                        5 -> R.string.uneven_lightning
                        else -> null
                    }?.let { stringRes ->
                        binding.instructionsText.setText(stringRes)
                    }
                }
            }

            // lockCanvas returns null while no surface is available, and then this frame is not
            // drawn. The destination rectangle stretches the frame to the view size without
            // keeping its aspect ratio.
            binding.cameraTexture.lockCanvas()?.apply {
                val bitmap = imageData.image

                drawBitmap(
                    bitmap,
                    null,
                    Rect(0, 0, binding.cameraTexture.width, binding.cameraTexture.height),
                    null
                )

                // Maps the region from bitmap pixels to view pixels. The first postScale by 1
                // leaves points unchanged; the second scales each axis. For a 640x480 frame in a
                // 1080x810 view, both factors are 1.6875, so (100,100,300,300) becomes
                // (168.75,168.75,506.25,506.25).
                imageData.roi?.let { roi ->
                    val rect = RectF(roi)
                    val matrix = Matrix().apply {
                        postScale(1.0f, 1.0f, bitmap.width / 2f, bitmap.height / 2f)
                        postScale(
                            binding.cameraTexture.width.toFloat() / bitmap.width,
                            binding.cameraTexture.height.toFloat() / bitmap.height
                        )
                    }
                    matrix.mapRect(rect)
                    faceDetectionBitmap?.let { drawBitmap(it, null, rect, null) }
                }
                // Posts the drawn frame and releases the canvas taken by lockCanvas.
                binding.cameraTexture.unlockCanvasAndPost(this)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            cancelProgressJob()
            DialogUtils.showErrorPopup(requireActivity()) {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so every method that touches it relies on this having run
        // first.
        binding = FragmentWellnessCheckScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops the progress loop and marks the surface unavailable; a later onImageData would still
     * reach the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        surfaceReady = false
        cachedBitmap?.recycle()
        cachedBitmap = null
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Shared by the error paths so a failed scan leaves no progress loop running.
     */
    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d(TAG, "TextureView surface available: ${width}x${height}")
        surfaceReady = true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Log.d(TAG, "TextureView surface size changed: ${width}x${height}")
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself; no drawing should
     * follow.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.d(TAG, "TextureView surface destroyed")
        surfaceReady = false
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Called when a new frame is available
    }
}
