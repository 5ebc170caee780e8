/*
 * Contract for a connection handler that attaches BDDeviceSessionImpl sessions, drives their
 * connect and disconnect cycle with cleanup, and answers readiness and connection-state queries.
 */
package com.velvotro.androidcommunications.enpoints.ble.bluedroid.host.connection;

import com.velvotro.androidcommunications.enpoints.ble.bluedroid.host.BDDeviceSessionImpl;

public interface ConnectionInterface {
    boolean canConnect(BDDeviceSessionImpl session);

    void connect(BDDeviceSessionImpl session);

    void disconnect(BDDeviceSessionImpl session);

    void cleanup(BDDeviceSessionImpl session);

    boolean isConnected();

    void attachSession(BDDeviceSessionImpl session);

    boolean isSessionReady(BDDeviceSessionImpl session);
}
