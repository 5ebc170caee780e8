package com.elralor.sdk.api.session.camera_settings

import android.util.Size

/**
 * Configuration settings for using a USB camera.
 *
 * If not provided, the default resolution is 640x360.
 *
 * Setting resolution:
 *
 * ```kotlin
 * val settings = UsbCameraSettings(
 *   imageResolution = Size(1920, 1080)
 * )
 * ```
 *
 * @param imageResolution Desired capture resolution for the USB camera stream (e.g., 640x360, 1280x720, 1920x1080).
 *
 * @property imageResolution Desired capture resolution.
 */
data class UsbCameraSettings(
    val imageResolution: Size = Size(640, 360),
) : CameraSettings()
