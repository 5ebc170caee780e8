/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.sdk.api.model;

public class PolarDeviceInfo {
    private final String deviceId;
    private final String name;
    private final boolean connectable;

    public PolarDeviceInfo(String deviceId, String name, boolean connectable) {
        this.deviceId = deviceId;
        this.name = name;
        this.connectable = connectable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public boolean isConnectable() {
        return connectable;
    }
}
