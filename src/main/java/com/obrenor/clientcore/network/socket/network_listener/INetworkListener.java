/*
 * Single callback that pairs the new state with the event's raw argument array, unchanged.
 */
package com.obrenor.clientcore.network.socket.network_listener;

/**
 * Told of each change of the socket connection, with the arguments of the socket.io event.
 */
public interface INetworkListener {
    void onNetworkStateChange(ENetworkState networkState, Object[] data);
}
