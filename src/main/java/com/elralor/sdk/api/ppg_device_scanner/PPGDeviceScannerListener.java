/*
 * Callbacks for each discovered PPGDevice and for the end of a scan.
 */
package com.elralor.sdk.api.ppg_device_scanner;

public interface PPGDeviceScannerListener
{
    void onPPGDeviceScanFinished();
    void onPPGDeviceDiscovered(final PPGDevice ppgDevice);
}
