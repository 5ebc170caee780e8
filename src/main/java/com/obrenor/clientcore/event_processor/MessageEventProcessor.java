/*
 * The general message processor. It passes the payload at index 1 to parseMessageEvent together
 * with the state and type fixed at construction. The event name it is registered under is the type
 * description followed by the state description, joined by the superclass constructor.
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

public class MessageEventProcessor extends MessageBaseEventProcessor {
    private final static String TAG = MessageEventProcessor.class.getName();

    /**
     * The logged name identifies which type/state pairing received the data, since several
     * instances may differ only in that pairing.
     */
    @Override
    MessageEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseMessageEvent(eventData.optJSONObject(1), state, type);
    }

    /**
     * Besides logging, the constructor only forwards its arguments; the superclass stores state
     * and type and builds the name.
     */
    public MessageEventProcessor(@NonNull ICoreEventListener<MessageEvent> eventListener, @NonNull EMessageState messageState, @NonNull EMessageType messageType) {
        super(eventListener, messageState, messageType);
        Log.d(TAG, "MessageEventProcessor:MessageEventProcessor() ");
    }
}
