package com.obrenor.clientcore.network.socket;

import com.obrenor.clientcore.network.socket.event_listener.IEventsListener;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;

/**
 * Receives what the socket delivers: events and replies, and connection changes.
 */
interface ISocketReceiver extends IEventsListener, INetworkListener {
}
