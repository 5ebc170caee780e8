/*
 * Seven plain constants that carry no data; failure is split into a connect error and a connect
 * timeout.
 */
package com.obrenor.clientcore.network.socket.network_listener;

/**
 * State of the socket connection to the server, one value for each socket.io connection event.
 */
public enum ENetworkState {
    CONNECTING,
    CONNECTED,
    CONNECT_ERROR,
    CONNECT_TIMEOUT,
    RECONNECTING,
    RECONNECTED,
    DISCONNECTED
}
