/*
 * Pairs each connection state with an integer code from 0 to 5 and looks states up by that code.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.Nullable;

/**
 * State of the media connection of a call, as the media engine's status codes give it.
 */
public enum EMediaConnectionState {
    CONNECTING(0),
    CONNECTED(1),
    RECONNECTING(2),
    DISCONNECTED(3),
    FAILED(4),
    CLOSED(5);

    private final int code;

    EMediaConnectionState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The state of a status code, or null for a code that names none. */
    @Nullable
    public static EMediaConnectionState getState(int code) {
        // Scans the six constants in order. A code outside 0 to 5, such as -1 or 6, matches none
        // of them and gives null, so callers must check for null.
        for (EMediaConnectionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return null;
    }
}
