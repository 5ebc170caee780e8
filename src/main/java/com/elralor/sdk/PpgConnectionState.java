/*
 * Enumerates five PPG connection states; the controller reacts only to STREAMING and DISCONNECTED.
 */
package com.elralor.sdk;

public enum PpgConnectionState {

    INIT,

    DISCONNECTED,

    CONNECTING,

    CONNECTED,

    STREAMING

}
