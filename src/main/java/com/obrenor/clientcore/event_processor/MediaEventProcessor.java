/*
 * Handles "member:media" events by passing the payload at index 1 to parseMediaEvent. It holds no
 * per-instance state, so the name is a fixed constant and every instance parses the same way.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaEventProcessor extends EventProcessor<MediaEvent> {
    private final static String TAG = MediaEventProcessor.class.getName();
    private static final String eventName = "member:media";

    /**
     * A missing or non-object element 1 reaches the parser as a null payload.
     */
    @Override
    MediaEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseMediaEvent(eventData.optJSONObject(1));
    }

    public MediaEventProcessor(@NonNull ICoreEventListener<MediaEvent> eventListener) {
        super(eventName, eventListener);
        Log.d(TAG, "MediaEventProcessor:MediaEventProcessor() ");
    }
}
