/*
 * Drives an externally connected USB camera through native functions and turns frames delivered to
 * onArrayReceived into CameraFrame objects for the listener. start() prepares the native
 * environment and asks for USB permission; once permission is granted, it opens the device and
 * hands its file descriptor to init_usb, reporting INIT and then OPENED. close() shuts the native
 * side and the connection and reports CLOSED. setEnabled decides whether frames carry elapsed-time
 * stamps, and until it is called with true every frame's time value is 0.0.
 */
package com.elralor.sdk.frames.usb_camera

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import com.elralor.sdk.AbstractCameraSource
import com.elralor.sdk.CameraFrame
import com.elralor.sdk.CameraListener
import com.elralor.sdk.CameraState
import com.elralor.sdk.api.UsbPermissionHelper
import com.elralor.sdk.api.alerts.ErrorData
import com.elralor.sdk.frames.camera.CameraConfig
import java.nio.ByteBuffer

class UsbCamera(
    private val context: Context,
    private val device: UsbDevice,
    cameraConfig: CameraConfig
) : AbstractCameraSource(cameraConfig) {

    /**
     * Holds the wall-clock time of the last enable; zero or -1 means frames are not timed.
     */
    private var startTimeMillis: Long = 0
    private var timeOffset: Double = 0.0
    private var connection : UsbDeviceConnection? = null
    private var firstFrameTimestamp: Long = -1
    private var state: CameraState = CameraState.INIT

    override fun getCameraId(): Int = 0

    override fun start() {
        try {
            firstFrameTimestamp = -1
            startTimeMillis = 0
            timeOffset = 0.0

            setup_usb_env(context.filesDir.absolutePath)

            listener?.onStateChanged(CameraState.INIT)

            // Reports error 1005 when permission is denied and 1002 when the device cannot be
            // opened; OPENED is only announced after init_usb has run.
            UsbPermissionHelper.requestUsbPermissions(context) { granted ->
                if (!granted) {
                    listener!!.onError(ErrorData("CAMERA", 1005))
                    return@requestUsbPermissions
                }

                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val conn = usbManager.openDevice(device)
                if (conn == null) {
                    listener?.onError(ErrorData("CAMERA", 1002))
                    return@requestUsbPermissions
                }
                val fd = conn.fileDescriptor

                init_usb(
                        fd,
                        config.frameResolution.width,
                        config.frameResolution.height,
                        config.fps
                        )

                connection = conn
                state = CameraState.OPENED
                listener?.onStateChanged(CameraState.OPENED)
            }

        } catch (e: Exception) {
            listener?.onError(ErrorData("CAMERA", 1002))
        }
    }


    override fun close() {
        try {
            firstFrameTimestamp = -1
            startTimeMillis = 0
            timeOffset = 0.0

            // The native side, which was given the connection's file descriptor, is shut down
            // before the connection itself is closed.
            close_usb_native()
            connection?.close()
            state = CameraState.CLOSED
            listener?.onStateChanged(CameraState.CLOSED)
        } catch (e: Exception) {
            // Ignore
        }
    }



    override fun setEnabled(enable: Boolean) {
        if (enable) {
            firstFrameTimestamp = -1
        }
        startTimeMillis = if (enable) System.currentTimeMillis() else -1
    }

    override fun stopTorch() {
        // no torch on USB cameras
    }

    override fun startTorch() {
        // no torch on USB cameras
    }

    external fun init_usb(fd: Int, width: Int, height: Int, fps: Int)
    external fun close_usb_native()

    external fun setup_usb_env(native_lib_dir: String)
    fun onArrayReceived(byteArray: ByteArray, width : Int, height : Int, timestamp : Long){
        var data = 0.0
        // Example: enabled at wall time 10000 and first frame handled at 10500 gives timeOffset
        // 0.5; a later frame whose timestamp is 2000 past the first gets 2000 / 1000 + 0.5 = 2.5.
        if (startTimeMillis > 0) {
            if (firstFrameTimestamp < 0) {
                // Save the first timestamp as reference
                firstFrameTimestamp = timestamp
                timeOffset = (System.currentTimeMillis() - startTimeMillis) / 1000.0
            }
            if (firstFrameTimestamp < 0) {
                return
            }
            data = (timestamp - firstFrameTimestamp) / 1000.0 + timeOffset
        }

        // wrap shares the received array instead of copying it.
        val byteBuffer = ByteBuffer.wrap(byteArray)

        val cameraFrame = CameraFrame(
            byteBuffer,
            config,
            data,
            width,
            height,
            0,
            0,
            null
        )

        listener?.onFrame(cameraFrame)

    }
}
