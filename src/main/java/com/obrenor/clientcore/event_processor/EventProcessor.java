/*
 * Base for every processor in this package: each instance binds one event name to one listener.
 * notifyIncomingEvent runs the subclass's parseIncomingEvent on the raw array and passes whatever
 * it returns straight to that listener.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public abstract class EventProcessor<T> {
    private final static String TAG = EventProcessor.class.getName();

    private final String eventName;
    private final ICoreEventListener<T> eventListener;

    EventProcessor(@NonNull String eventName, @NonNull ICoreEventListener<T> eventListener) {
        this.eventName = eventName;
        this.eventListener = eventListener;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    /**
     * Package-private hook. The implementations shown read the payload as the object at index 1 of
     * the array.
     */
    abstract T parseIncomingEvent(JSONArray eventData);

    /**
     * The parsed value is forwarded as is, so a null result, such as RtcEventProcessor returns for
     * an unhandled state, reaches onEvent as null. An exception thrown while parsing propagates to
     * the caller, and the listener is not called.
     */
    public void notifyIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "EventProcessor:notifyIncomingEvent() eventData: " + eventData);
        T result = parseIncomingEvent(eventData);
        eventListener.onEvent(result);
    }
}
