/*
 * Contract for a PPG device source: listeners are added one at a time but cleared together, start
 * and close bracket its run, and three getters expose sensor configs.
 */
package com.elralor.sdk;

import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig;

public interface PpgDeviceSource {

    void addListener(PpgDeviceListener listener);

    void start();

    void clearListener();

    void close();

    PPGSensorConfig getPpgSensorConfig();

    GyroscopeConfig getGyroscopeConfig();

    AccelerometerConfig getAccelerometerConfig();

}
