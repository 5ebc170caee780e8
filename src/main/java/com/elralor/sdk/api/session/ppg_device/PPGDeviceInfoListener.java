/*
 * Callbacks for PPG device information and for an integer battery level reading.
 */
package com.elralor.sdk.api.session.ppg_device;

import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;

public interface PPGDeviceInfoListener
{
    void onPPGDeviceInfo(final PPGDeviceInfo ppgDeviceInfo);
    void onPPGDeviceBatteryLevel(final int batteryLevel);
}
