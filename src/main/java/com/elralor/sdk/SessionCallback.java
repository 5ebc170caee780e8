/*
 * Callback interface for session start, stop and completion, progress percent, found PPG devices,
 * errors, and batches of PPG, gyroscope and accelerometer samples delivered as arrays.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;

public interface SessionCallback {

    void onCompleted();

    void onStarted();

    void onValues(PpgData[] data);

    void onProgress(Integer percent);

    void onStopped();

    void onDeviceFound(PPGDeviceInfo deviceInfo);

    void onError(ErrorData error);

    void onSamples(GyroscopeData[] samples);

    void onAccelerometer(AccelerometerData[] samples);
}
