/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.androidcommunications.api.ble.exceptions;

public class BleNotAvailableInDevice extends Exception {
    public BleNotAvailableInDevice(String message) {
        super(message);
    }
}
