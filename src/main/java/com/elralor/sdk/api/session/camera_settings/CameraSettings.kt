package com.elralor.sdk.api.session.camera_settings

/**
 * Base class for configuring the camera used during a measurement.
 *
 * Subclasses describe the camera source and its capture settings.
 *
 * ### Usage
 * ```kotlin
 * // Internal camera
 * val config = InternalCameraSettings(
 *   cameraLocation = CameraLocation.FRONT
 * )
 *
 * // USB camera with custom resolution
 * val config = UsbCameraSettings(
 *   imageResolution = Size(1920, 1080)
 * )
 *
 * // IP camera with custom fps and image size
 * val config = IpCameraSettings(
 *   fps = 30,
 *   imageSize = Size(640, 480)
 * )
 * ```
 */

sealed class CameraSettings
