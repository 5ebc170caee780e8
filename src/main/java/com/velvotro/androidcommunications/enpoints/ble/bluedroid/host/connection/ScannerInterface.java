/*
 * Contract for something that can start and stop a scan.
 */
package com.velvotro.androidcommunications.enpoints.ble.bluedroid.host.connection;

public interface ScannerInterface {
    void startScan();

    void stopScan();
}
