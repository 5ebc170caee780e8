package com.obrenor.clientcore.network.socket.event_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;
import io.socket.parser.Packet;

import org.json.JSONArray;

/**
 * Forwards each received event's raw body to the listener, unchanged and unfiltered.
 */
public class EventRouter implements Emitter.Listener {
    private static final String TAG = EventRouter.class.getName();

    private final IEventsListener eventsListener;

    public EventRouter(IEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void call(Object... args) {
        Log.d(TAG, "EventRouter:call() invoked. eventsListener: " + eventsListener);

        // Only event packets (name and body in a JSONArray) go on; the connect packet carries the
        // socket id in a JSONObject and is the socket's own business.
        final Packet engineIoPacket = (Packet) args[0];
        if (engineIoPacket.data instanceof JSONArray) {
            eventsListener.onEvent((JSONArray) engineIoPacket.data);
        }
    }
}
