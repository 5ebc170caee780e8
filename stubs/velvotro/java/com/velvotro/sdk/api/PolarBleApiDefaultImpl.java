/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.velvotro.androidcommunications.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.sdk.api.errors.PolarInvalidArgument;
import com.velvotro.sdk.api.model.PolarAccelerometerData;
import com.velvotro.sdk.api.model.PolarDeviceInfo;
import com.velvotro.sdk.api.model.PolarGyroData;
import com.velvotro.sdk.api.model.PolarPpgData;
import com.velvotro.sdk.api.model.PolarSensorSetting;

import java.util.Set;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The API on this machine: there is no BLE sensor around it, so a search runs until it is disposed
 * and finds no device, a connection request stays pending (the caller's own timeout ends it) and
 * no stream delivers data. An empty identifier is an invalid argument.
 */
public class PolarBleApiDefaultImpl extends PolarBleApi {
    private PolarBleApiCallback callback;

    private PolarBleApiDefaultImpl() {
    }

    /** Fails when the device has no Bluetooth adapter. */
    public static PolarBleApi defaultImplementation(Context context, Set<PolarBleSdkFeature> features) throws BleNotAvailableInDevice {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) throw new BleNotAvailableInDevice("no Bluetooth adapter");
        return new PolarBleApiDefaultImpl();
    }

    @Override
    public void setFiltering(boolean enabled) {
    }

    @Override
    public void setApiCallback(PolarBleApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public Flowable<PolarDeviceInfo> searchForDevice() {
        return Flowable.never();
    }

    @Override
    public void connectToDevice(String identifier) throws PolarInvalidArgument {
        check(identifier);
        if (callback != null) callback.deviceConnecting(new PolarDeviceInfo(identifier, "", false));
    }

    @Override
    public void disconnectFromDevice(String identifier) throws PolarInvalidArgument {
        check(identifier);
    }

    @Override
    public Completable prepareStreaming(String identifier) {
        return Completable.never();
    }

    @Override
    public Flowable<PolarPpgData> startPpgStreaming(String identifier, PolarSensorSetting setting) {
        return Flowable.never();
    }

    @Override
    public Flowable<PolarGyroData> startGyroStreaming(String identifier, PolarSensorSetting setting) {
        return Flowable.never();
    }

    @Override
    public Flowable<PolarAccelerometerData> startAccStreaming(String identifier, PolarSensorSetting setting) {
        return Flowable.never();
    }

    @Override
    public void shutDown() {
        callback = null;
    }

    private static void check(String identifier) throws PolarInvalidArgument {
        if (identifier == null || identifier.isEmpty()) throw new PolarInvalidArgument("empty device identifier");
    }
}
