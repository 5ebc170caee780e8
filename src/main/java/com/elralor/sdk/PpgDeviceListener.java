/*
 * Callbacks a PPG device source reports to: connection state changes, batches of PPG, gyroscope
 * and accelerometer samples, device info, battery level, errors and a stop event.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;

public interface PpgDeviceListener {

    void onStateChanged(PpgConnectionState state);

    void onValues(PpgData[] values);

    void onReadings(GyroscopeData[] readings);

    void onAccelerometerData(AccelerometerData[] data);

    void onError(ErrorData error);

    void onPPGDeviceInfo(PPGDeviceInfo info);

    void onBatteryLevel(Integer level);

    void onStopped();

}
