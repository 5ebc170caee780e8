/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.androidcommunications.api.ble.model.gatt.client;

import java.util.UUID;

/** The Device Information Service client; FIRMWARE_REVISION is its firmware revision characteristic. */
public class BleDisClient {
    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
}
