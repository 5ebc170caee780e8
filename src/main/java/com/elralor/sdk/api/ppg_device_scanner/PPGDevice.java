/*
 * Pairs a PPGDeviceType with a device ID string, both set by the constructor;
 * PPGDeviceScannerListener receives these objects on discovery.
 */
package com.elralor.sdk.api.ppg_device_scanner;

import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType;

public class PPGDevice
{
    private final PPGDeviceType type;
    private final String deviceID;

    public PPGDevice(PPGDeviceType type, String deviceID)
    {
        this.type = type;
        this.deviceID = deviceID;
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public PPGDeviceType getType()
    {
        return type;
    }
}
