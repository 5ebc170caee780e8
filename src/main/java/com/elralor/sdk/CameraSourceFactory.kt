/*
 * Chooses and builds the camera frame source for a session. USB settings lead to the first
 * suitable attached USB device with a fixed configuration. Otherwise a built-in Camera2 camera is
 * picked by facing, an exact 30 fps range and optional flash, given a 640x480 preview size, and
 * wrapped in a Camera2Session. Failures to find or access a camera surface as a
 * HealthMonitorException tagged CAMERA, with separate codes for access failures and for cameras
 * rejected only because they lack flash.
 */
package com.elralor.sdk

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Size

import com.elralor.sdk.api.HealthMonitorException
import com.elralor.sdk.api.images.DeviceOrientation
import com.elralor.sdk.api.session.CameraLocation
import com.elralor.sdk.api.session.camera_settings.CameraSettings
import com.elralor.sdk.api.session.camera_settings.UsbCameraSettings
import com.elralor.sdk.frames.camera.CameraConfig
import com.elralor.sdk.frames.camera.CameraType
import com.elralor.sdk.frames.usb_camera.UsbCamera
import com.elralor.sdk.session.MeasurementMode

internal object CameraSourceFactory {
    fun createFrameSource(
        context: Context,
        location: CameraLocation?,
        cameraSettings: CameraSettings?,
        requireFlash: Boolean,
        captureLifecycleListener: FrameCallback?,
        deviceOrientation: DeviceOrientation,
        measurementMode: MeasurementMode,
        imager: ParameterMap?
    ): CameraSource {
        // Only the settings type decides the path; on the USB path the location, flash, listener,
        // orientation, mode and imager arguments are not used.
        return if (cameraSettings is UsbCameraSettings)
            createUsbCamera(context, cameraSettings)
        else
            createBuiltInCamera(
                context,
                location,
                requireFlash,
                captureLifecycleListener,
                deviceOrientation,
                measurementMode,
                imager
            )
    }

    private fun createBuiltInCamera(
        context: Context,
        location: CameraLocation?,
        requireFlash: Boolean,
        captureLifecycleListener: FrameCallback?,
        orientation: DeviceOrientation,
        measurementMode: MeasurementMode,
        imager: ParameterMap?
    ): CameraSource {
        val cameraManager = context.getSystemService(CameraManager::class.java)
            ?: throw HealthMonitorException("CAMERA", 1001)

        // A null location is searched as front-facing, which matches the FRONT default used in the
        // config below.
        val cameraId = findCameraId(cameraManager, location, requireFlash, 30)
            ?: throw HealthMonitorException("CAMERA", 1001)

        val defaultSize = findPreviewSize(cameraManager, cameraId) ?: throw HealthMonitorException(
            "CAMERA",
            1001
        )

        // Portrait orientations swap the sides, so a 640x480 size becomes a 480x640 preview size,
        // while Camera2Session still receives the unswapped size.
        val previewSize = when (orientation) {
            DeviceOrientation.PORTRAIT, DeviceOrientation.PORTRAIT_UPSIDE_DOWN -> Size(
                defaultSize.height,
                defaultSize.width
            )
            else -> defaultSize
        }

        // getCameraCharacteristics can throw CameraAccessException, which is reported with code
        // 1002 rather than 1001.
        val cameraConfig = try {
            CameraConfig(
                if (location == CameraLocation.BACK) "back_camera" else "front_camera",
                CameraType.RGB,
                30,
                location ?: CameraLocation.FRONT,
                previewSize,
                CameraDefaults.frameCount,
                CameraDefaults.label,
                measurementMode,
                orientation,
                cameraManager.getCameraCharacteristics(cameraId)
            )
        } catch (e: CameraAccessException) {
            throw HealthMonitorException("CAMERA", 1002)
        }

        return Camera2Session(
            context,
            cameraConfig,
            cameraId,
            defaultSize,
            captureLifecycleListener,
            imager
        )
    }

    private fun createUsbCamera(context: Context, cameraSettings: UsbCameraSettings): CameraSource {
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager

        // Takes the first named device that is not an HID device
        var usbDevice: UsbDevice? = null
        // The device map's iteration order decides which device is chosen when several qualify.
        for (device in manager.deviceList.values) {
            val productName = device.productName
            if (productName != null && !productName.contains("HID")) {
                usbDevice = device
                break
            }
        }

        // The USB configuration is fixed: back location, FACE mode, portrait orientation, no
        // Camera2 characteristics, and the resolution taken from the settings.
        usbDevice?.let { device ->
            val cameraConfig = CameraConfig(
                "usb_camera",
                CameraType.RGB,
                30,
                CameraLocation.BACK,
                cameraSettings.imageResolution,
                CameraDefaults.frameCount,
                CameraDefaults.label,
                MeasurementMode.FACE,
                DeviceOrientation.PORTRAIT,
                null,
            )

            return UsbCamera(context, device, cameraConfig)
        } ?: throw HealthMonitorException("CAMERA", 1001)
    }

    /**
     * A range counts only when both its lower and upper bounds equal the rate, so a range of 15 to
     * 30 does not satisfy 30 fps; a missing range list throws from the !! below.
     */
    private fun supportsFrameRate(
        characteristics: CameraCharacteristics,
        frameRate: Int
    ): Boolean {
        val availableFrameRates =
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
        return availableFrameRates!!.any {
            it.lower != null && it.lower == frameRate && it.upper != null && it.upper == frameRate
        }
    }

    private fun findCameraId(
        cameraManager: CameraManager,
        location: CameraLocation?,
        requireFlash: Boolean,
        frameRate: Int,
    ): String? {
        try {
            val cameraIds = cameraManager.cameraIdList
            if (cameraIds.isEmpty())
                throw HealthMonitorException("CAMERA", 1001)

            val lensFacing =
                if (location == CameraLocation.BACK) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT

            // Set when a camera matches facing and frame rate but lacks flash, so an empty search
            // can be told apart from a flash-only rejection.
            var flashRequired = false
            for (id in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(id)

                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing == null || facing != lensFacing) continue

                if (!supportsFrameRate(characteristics, frameRate)) {
                    continue
                }

                // A camera that passes facing and frame rate but lacks flash is skipped; if no
                // later camera qualifies, the search ends with code 48001 instead of null.
                if (requireFlash && !characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!) {
                    flashRequired = true
                    continue
                }

                return id
            }
            if (flashRequired) {
                throw HealthMonitorException("CAMERA", 48001)
            }
            // No camera matched facing and frame rate; the caller turns this null into code 1001.
            return null
        } catch (e: CameraAccessException) {
            throw HealthMonitorException("CAMERA", 1002)
        }
    }

    private fun findPreviewSize(
        cameraManager: CameraManager,
        cameraId: String
    ): Size? {
        try {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)

            val map =
                checkNotNull(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP))
            val supportedSizes = map.getOutputSizes(SurfaceTexture::class.java)
            // Only an exact 640x480 output size is accepted; any other set of sizes yields null,
            // which the caller reports as code 1001.
            return supportedSizes.find { it.height == 480 && it.width == 640 }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            return null
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return null
        }
    }
}
