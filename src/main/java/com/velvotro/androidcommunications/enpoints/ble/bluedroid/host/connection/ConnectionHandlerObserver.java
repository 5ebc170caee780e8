/*
 * Observer told when a connection for a BDDeviceSessionImpl session is made, ends or hits an
 * error.
 */
package com.velvotro.androidcommunications.enpoints.ble.bluedroid.host.connection;

import com.velvotro.androidcommunications.enpoints.ble.bluedroid.host.BDDeviceSessionImpl;

public interface ConnectionHandlerObserver {
    void onConnected(BDDeviceSessionImpl session);
    void onDisconnected(BDDeviceSessionImpl session);
    void onConnectionError(BDDeviceSessionImpl session);
}
