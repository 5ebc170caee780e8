/*
 * Converts an incoming "audio:dtmf" event array into a DTMFEvent by handing its second element,
 * the JSON payload, to IncomingEventsParser. The base class then delivers the result to the
 * listener.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class DTMFEventProcessor extends EventProcessor<DTMFEvent> {
    private final static String TAG = DTMFEventProcessor.class.getName();
    private static final String EVENT_NAME = "audio:dtmf";

    /**
     * optJSONObject(1) yields null when the array has fewer than two elements or when element 1 is
     * not an object, so the parser can receive a null payload.
     */
    @Override
    DTMFEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "DTMFEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseDTMFEvent(eventData.optJSONObject(1));
    }

    public DTMFEventProcessor(@NonNull ICoreEventListener<DTMFEvent> eventListener) {
        super(EVENT_NAME, eventListener);
    }
}
