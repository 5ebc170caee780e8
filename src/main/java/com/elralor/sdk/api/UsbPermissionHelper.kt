/*
 * Asks the user for access to a connected USB device and reports the answer through a callback.
 * requestUsbPermissions picks a device, registers a receiver for the app's own permission action,
 * then hands UsbManager a PendingIntent that broadcasts that action. The receiver reports once,
 * unregisters itself and then forwards the result.
 */
package com.elralor.sdk.api

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build

import java.util.concurrent.atomic.AtomicBoolean

object UsbPermissionHelper {

    private fun createReceiver(
        onResult: (Boolean) -> Unit
    ): BroadcastReceiver {

        // Lets onResult run at most once, even if several matching broadcasts arrive.
        val handled = AtomicBoolean(false)

        return object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // The filter also admits ACTION_USB_ACCESSORY_ATTACHED, but such broadcasts are
                // ignored here.
                if (intent.action == "com.elralor.sdk.USB_PERMISSION") {
                    if (handled.compareAndSet(false, true)) {
                        // A missing extra is read as a denial.
                        val granted = intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false
                        )
                        onResult(granted)
                    }
                }
            }
        }
    }


    fun requestUsbPermissions(context: Context, onPermissionResult: (Boolean) -> Unit) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevice =
            usbManager.deviceList.values.firstOrNull { it.productName?.contains("HID") == false }
        if (usbDevice == null) {
            onPermissionResult(false)
            return
        }

        // lateinit lets the callback refer to the receiver it is being built into.
        lateinit var receiver: BroadcastReceiver
        receiver = createReceiver { result ->
            try {
                context.unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) {
            }
            onPermissionResult(result)
        }

        val permissionIntent = Intent("com.elralor.sdk.USB_PERMISSION")
        val filter = IntentFilter("com.elralor.sdk.USB_PERMISSION")
        // Limiting the intent to this package keeps the broadcast reachable by the non-exported
        // receiver.
        permissionIntent.setPackage(context.packageName)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)

        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, filter)
        }

        val permissionPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            permissionIntent,
            PendingIntent.FLAG_MUTABLE
        )
        usbManager.requestPermission(usbDevice, permissionPendingIntent)
    }
}
