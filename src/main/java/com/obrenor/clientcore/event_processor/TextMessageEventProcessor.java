/*
 * A message processor for text payloads. It hands the object at index 1 of the event array, with
 * the state and type fixed at construction, to parseTextMessageEvent. The superclass registers it
 * under the type description followed by the state description.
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

public class TextMessageEventProcessor extends MessageBaseEventProcessor {
    private final static String TAG = MemberEventProcessor.class.getName();

    /**
     * A missing or non-object element 1 reaches parseTextMessageEvent as null; state and type are
     * always the construction-time values.
     */
    @Override
    MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "TextMessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseTextMessageEvent(eventData.optJSONObject(1), state, type);
    }

    /**
     * The constructor only forwards its arguments to MessageBaseEventProcessor, which builds the
     * name and stores both enums.
     */
    public TextMessageEventProcessor(@NonNull ICoreEventListener<MessageEvent> eventListener, @NonNull EMessageState messageState, @NonNull EMessageType messageType) {
        super(eventListener, messageState, messageType);
        Log.d(TAG, "TextMessageEventProcessor:TextMessageEventProcessor() ");
    }
}
