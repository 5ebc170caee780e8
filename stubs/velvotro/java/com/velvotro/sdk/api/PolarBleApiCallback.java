/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api;

import com.velvotro.sdk.api.model.PolarDeviceInfo;

import java.util.UUID;

/** Device events of the BLE API; every method does nothing unless overridden. */
public abstract class PolarBleApiCallback {
    public void batteryLevelReceived(String identifier, int level) {
    }

    public void blePowerStateChanged(boolean powered) {
    }

    public void bleSdkFeatureReady(String identifier, PolarBleApi.PolarBleSdkFeature feature) {
    }

    public void deviceConnected(PolarDeviceInfo info) {
    }

    public void deviceConnecting(PolarDeviceInfo info) {
    }

    public void deviceDisconnected(PolarDeviceInfo info) {
    }

    public void disInformationReceived(String identifier, UUID uuid, String value) {
    }
}
