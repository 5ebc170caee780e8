package com.elralor.sdk.api.session.camera_settings

import com.elralor.sdk.api.session.CameraLocation

/***
 * Configuration settings for using the internal camera.
 *
 * ### Camera Location
 *
 * You can specify which physical camera to use.
 *
 * ```kotlin
 * // Use front camera for capture
 * val settings = InternalCameraSettings(
 *   cameraLocation = CameraLocation.FRONT
 * )
 *
 * // Use back camera for capture
 * val settings = InternalCameraSettings(
 *   cameraLocation = CameraLocation.BACK
 * )
 * ```
 *
 * @param cameraLocation Lens facing to use on the internal camera (CameraLocation.FRONT or CameraLocation.BACK).
 * @property cameraLocation Lens facing to use on the camera, CameraLocation.FRONT by default.
 */
data class InternalCameraSettings(
    val cameraLocation: CameraLocation = CameraLocation.FRONT,
) : CameraSettings()
