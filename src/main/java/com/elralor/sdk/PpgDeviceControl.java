/*
 * Caller-facing control of a PPG session: callbacks are added and removed one at a time, start and
 * stop bracket the run, and getters expose the PPG, gyroscope and accelerometer configs.
 */
package com.elralor.sdk;

import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig;

public interface PpgDeviceControl {

    void addListener(SessionCallback listener);

    void removeListener(SessionCallback listener);

    void start();

    void stop();

    PPGSensorConfig getPpgSensorConfig();

    GyroscopeConfig getGyroscopeConfig();

    AccelerometerConfig getAccelerometerConfig();

}
