/*
 * One callback per packet, given the raw org.json array with no parsing.
 */
package com.obrenor.clientcore.network.socket.event_listener;

import org.json.JSONArray;

/**
 * Receives each socket.io packet's data: the event name followed by its body.
 */
public interface IEventsListener {
    void onEvent(JSONArray data);
}
