/*
 * Stand-in for the BLE sensor SDK (com.velvotro), which is not served here. Only the members that
 * the vital-signs SDK calls, written from those calls.
 */
package com.velvotro.androidcommunications.enpoints.ble.bluedroid.host;

/** One BLE device session of the host; the connection interfaces take it as their handle. */
public class BDDeviceSessionImpl {
}
