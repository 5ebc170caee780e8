/*
 * Lists network states, each with a fixed integer code (none 0, connected 1, disconnected 2); the
 * receiver reports connected or disconnected to listeners.
 */
package com.obrenor.minirtcsdk.devicelayer;

/**
 * Enumeration of the possible status of network
 */

public enum ENetworkState {

    NONE(0),

    CONNECTED(1),

    DISCONNECTED(2);

    private final int value;
    ENetworkState(int i) {
        value = i;
    }

    ENetworkState getState(int i) {
        if (i <= NONE.getValue()) {
            return ENetworkState.values()[i];
        } else {
            return NONE;
        }
    }

    public final int getValue() {
        return value;
    }

}
