/*
 * A message processor whose event is built by parseDeleteEvent from the payload at index 1 plus
 * the message state and type fixed at construction. MessageBaseEventProcessor derives the event
 * name from that type and state, so each instance handles exactly one type/state pairing.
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

public class DeleteEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = DeleteEventProcessor.class.getName();

    /**
     * state and type are the fields set by the superclass constructor and are passed to the parser
     * unchanged on every call.
     */
    @Override
    MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "DeleteEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseDeleteEvent(eventData.optJSONObject(1), state, type);
    }

    public DeleteEventProcessor(@NonNull ICoreEventListener<MessageEvent> eventListener, @NonNull EMessageState messageState, @NonNull EMessageType messageType) {
        super(eventListener, messageState, messageType);
        Log.d(TAG, "DeleteEventProcessor:DeleteEventProcessor() ");
    }
}
