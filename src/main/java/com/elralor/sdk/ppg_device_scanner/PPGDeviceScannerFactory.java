package com.elralor.sdk.ppg_device_scanner;

import android.content.Context;

import com.elralor.sdk.DevicePermissions;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScanner;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScannerListener;
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType;
import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.sdk.api.errors.PolarBleSdkInstanceException;

/**
 * Factory class to create a PPGDeviceScanner.
 */
public class PPGDeviceScannerFactory {

    /**
     * Create a PPGDeviceScanner for scanning for PPG devices.
     *
     * @param context             The Android context (e.g., an Activity).
     * @param supportedDeviceType   The type of PPG device to search for (not used; Polar devices are scanned).
     * @param outputListener        The listener to get notified about found devices.
     * @return a new PPGDeviceScanner instance.
     * @throws HealthMonitorException If a required android permission is missing.
     */
    public static PPGDeviceScanner create(Context context, PPGDeviceType supportedDeviceType,
                                                 PPGDeviceScannerListener outputListener)
            throws BleNotAvailableInDevice, PolarBleSdkInstanceException {
        // Readiness is checked before permissions, so a device that is not ready fails first. The
        // supportedDeviceType argument is never read, and the scanner only reports Polar devices.
        DevicePermissions.checkDeviceReady(context);
        if (!DevicePermissions.hasRequiredPermissions(context)) {
            // A missing permission is reported as a HealthMonitorException, even though it is not
            // in the throws clause.
            throw new HealthMonitorException("DEVICE", 20);
        }
        // The constructor may still throw if the Polar library is unavailable or the BLE stack
        // cannot be created.
        return new PPGDeviceScannerImpl(context, outputListener);
    }
}
