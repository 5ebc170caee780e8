/*
 * Relays analytics messages onto a dedicated background looper and turns the relevant ones into
 * session events for the wrapped listener. onEvent only posts, so callers never block, and
 * messages are handled one at a time in arrival order on that thread, which is also the only
 * thread that touches the cached fields. Device info, the license activation id and the requested
 * duration are cached from earlier messages and copied into the end-of-measurement event. They
 * must therefore arrive before the final results to be included.
 */
package com.elralor.sdk

import android.os.Handler
import android.os.HandlerThread

import com.elralor.sdk.api.alerts.ErrorData
import com.elralor.sdk.api.alerts.WarningData
import com.elralor.sdk.api.fall_detection.FallDetectionData
import com.elralor.sdk.api.license.LicenseInfo
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo
import com.elralor.sdk.api.session.SessionState
import com.elralor.sdk.internal.MeasurementInfo
import com.elralor.sdk.session.VitalSignsResultWithCode

internal class AnalyticsDispatcher(private val analyticsApi: SessionEventListener) : EventListener {
    private val handler: Handler
    /**
     * These caches are never cleared, so a later measurement reuses earlier values unless a new
     * message replaces them.
     */
    private var measurementDuration: Long? = null
    private var deviceInfo: PPGDeviceInfo? = null
    private var activationId: String? = null

    init {
        val thread = HandlerThread("analytics_thread").apply { start() }
        handler = Handler(thread.looper)
    }

    override fun onEvent(message: AnalyticsMessage) {
        handler.post { dispatchMessage(message) }
    }

    private fun dispatchMessage(message: AnalyticsMessage) {
        when (message.type) {
            MessageType.MEASUREMENT_START -> handleMeasurementStart(message.value as MeasurementInfo)
            MessageType.PPG_DEVICE_INFO -> deviceInfo = message.value as PPGDeviceInfo
            // A safe cast here: a value that is not LicenseInfo sets the id to null instead of
            // throwing, unlike the hard casts on the other branches.
            MessageType.LICENSE_INFO -> activationId =
                (message.value as? LicenseInfo)?.licenseActivationInfo?.activationID

            MessageType.FINAL_RESULTS -> handleMeasurementResults(message.value as VitalSignsResultWithCode)
            MessageType.WARNING -> handleWarning(message.value as WarningData)
            MessageType.ERROR -> handleError(message.value as ErrorData)
            MessageType.FALL_DETECTED -> handleFallDetection(message.value as FallDetectionData)

            // Only the TERMINATED state produces an event; every other state is dropped.
            MessageType.SESSION_STATE -> (message.value as SessionState)
                .takeIf { it == SessionState.TERMINATED }
                ?.let { handleSessionTerminated() }

            else -> return
        }
    }

    private fun handleMeasurementStart(measurementInfo: MeasurementInfo) {
        measurementDuration = measurementInfo.measurementDuration

        val event = MeasurementStartMessage(
            measurementInfo.measurementTimestamp,
            measurementInfo.measurementDuration
        )

        analyticsApi.onEvent(event)
    }

    private fun handleMeasurementResults(finalResults: VitalSignsResultWithCode) {
        val event = MeasurementEndEvent(
            finalResults.results,
            error = finalResults.code,
            activationId = activationId,
            deviceInfo = deviceInfo,
            requestedDuration = measurementDuration
        )

        analyticsApi.onEvent(event)
    }

    private fun handleSessionTerminated() {
        analyticsApi.onEvent(SessionTerminatedEvent())
    }

    private fun handleWarning(warning: WarningData) {
        analyticsApi.onEvent(SessionWarningEvent(warning.code))
    }

    private fun handleError(error: ErrorData) {
        analyticsApi.onEvent(ErrorEvent(error.code))
    }

    private fun handleFallDetection(data: FallDetectionData) {
        analyticsApi.onEvent(FallDetectedEvent(data.time))
    }
}
