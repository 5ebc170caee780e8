/*
 * Maps a PPG device type to its connection object, building a frame configuration from the given
 * parameters. Only POLAR yields a PolarPPGDevice, and every other type returns null.
 */
package com.elralor.sdk.ppg_data.ppg_device

import android.content.Context

import com.elralor.sdk.FrameConfig
import com.elralor.sdk.ParameterMap
import com.elralor.sdk.PpgDeviceSource
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException

/**
 * Static class for generating the correct PPG Device Connection Class
 */
internal object PPGDeviceSensorFactory {
    @Throws(BleNotAvailableInDevice::class, PolarBleSdkInstanceException::class)
    fun createConnection(context: Context, type: PPGDeviceType, deviceID: String, parameters: ParameterMap, useFrames: Boolean): PpgDeviceSource? {
        return when (type) {
            PPGDeviceType.POLAR -> {
                val config = FrameConfig(parameters)
                // A false useFrames leaves whatever FrameConfig read from the parameters; true
                // only forces frames on.
                if (useFrames) {
                    config.isEnabled = true
                }
                PolarPPGDevice(context, deviceID, config)
            }
            else -> {
                null
            }
        }
    }
}
