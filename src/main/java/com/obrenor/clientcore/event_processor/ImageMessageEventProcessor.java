/*
 * A message processor that turns the payload at index 1 into a MessageEvent through
 * parseImageMessageEvent, tagging it with the state and type given at construction. The event name
 * it answers to is the type description joined to the state description, formed in
 * MessageBaseEventProcessor.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class ImageMessageEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = ImageMessageEventProcessor.class.getName();

    /**
     * getEventName() in the log shows that combined type-plus-state name, which tells apart
     * instances built with different pairings.
     */
    @Override
    MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "ImageMessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseImageMessageEvent(eventData.optJSONObject(1), state, type);
    }

    /**
     * messageState and messageType both feed the event name and are kept for every later parse.
     */
    public ImageMessageEventProcessor(@NonNull ICoreEventListener<MessageEvent> eventListener, @NonNull EMessageState messageState, @NonNull EMessageType messageType) {
        super(eventListener, messageState, messageType);
        Log.d(TAG, "ImageMessageEventProcessor:ImageMessageEventProcessor() ");
    }
}
