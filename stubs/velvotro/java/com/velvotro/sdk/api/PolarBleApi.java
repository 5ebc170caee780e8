/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api;

import com.velvotro.sdk.api.errors.PolarInvalidArgument;
import com.velvotro.sdk.api.model.PolarAccelerometerData;
import com.velvotro.sdk.api.model.PolarDeviceInfo;
import com.velvotro.sdk.api.model.PolarGyroData;
import com.velvotro.sdk.api.model.PolarPpgData;
import com.velvotro.sdk.api.model.PolarSensorSetting;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/** The BLE sensor API: device search, connection, and the sensor streams of a connected device. */
public abstract class PolarBleApi {
    public enum PolarBleSdkFeature {
        FEATURE_POLAR_SDK_MODE,
        FEATURE_BATTERY_INFO,
        FEATURE_POLAR_ONLINE_STREAMING,
        FEATURE_POLAR_DEVICE_TIME_SETUP,
        FEATURE_DEVICE_INFO
    }

    public abstract void setFiltering(boolean enabled);

    public abstract void setApiCallback(PolarBleApiCallback callback);

    public abstract Flowable<PolarDeviceInfo> searchForDevice();

    public abstract void connectToDevice(String identifier) throws PolarInvalidArgument;

    public abstract void disconnectFromDevice(String identifier) throws PolarInvalidArgument;

    public abstract Completable prepareStreaming(String identifier);

    public abstract Flowable<PolarPpgData> startPpgStreaming(String identifier, PolarSensorSetting setting);

    public abstract Flowable<PolarGyroData> startGyroStreaming(String identifier, PolarSensorSetting setting);

    public abstract Flowable<PolarAccelerometerData> startAccStreaming(String identifier, PolarSensorSetting setting);

    public abstract void shutDown();
}
