/*
 * Lists the client connection states and maps a string to one of them by a case-insensitive name
 * match.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum NexmoConnectionState {
    CONNECTED,
    DISCONNECTED,
    RECONNECTED,
    CONNECTING,
    RECONNECTING,
    CONNECT_TIMEOUT,
    CONNECT_ERROR,
    RECONNECT_ERROR;

    /**
     * Returns null rather than throwing when nothing matches, so "connected" gives CONNECTED and
     * "offline" gives null.
     */
    @Nullable
    public static NexmoConnectionState fromString(@NonNull String value) {
        for (NexmoConnectionState nexmoConnectionState : values()) {
            if (value.equalsIgnoreCase(nexmoConnectionState.name())) {
                return nexmoConnectionState;
            }
        }
        return null;
    }
}
