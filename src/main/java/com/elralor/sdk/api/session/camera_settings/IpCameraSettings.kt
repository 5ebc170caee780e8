package com.elralor.sdk.api.session.camera_settings

import android.util.Size

/**
 * Configuration settings for using an IP camera.
 *
 * If not provided, the defaults are 640x480 @ 30 fps.
 *
 * Setting resolution and fps:
 *
 * ```kotlin
 * val settings = IpCameraSettings(
 *   fps = 24,
 *   imageSize = Size(1920, 1080)
 * )
 * ```
 *
 * @param fps Target frame rate for the IP camera stream.
 * @param imageSize Desired capture resolution for the IP camera stream (e.g., 640x480, 1280x720).
 *
 * @property imageSize Desired capture resolution.
 * @property fps Desired capture fps.
 */

data class IpCameraSettings(
    val fps: Int = 30,
    val imageSize: Size = Size(640, 480),
) : CameraSettings()
