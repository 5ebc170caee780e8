/*
 * TypingEvent.getTypeDescription(state) supplies the event name at construction and the log label
 * at parse time, so both reflect the same ETypingState. The stored state is also passed to
 * parseTypingEvent along with the payload at index 1.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class TypingEventProcessor extends EventProcessor<TypingEvent> {
    private final static String TAG = TypingEventProcessor.class.getName();
    /**
     * Kept because the parser needs the enum itself, not the name derived from it.
     */
    private final ETypingState state;

    @Override
    TypingEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "TypingEventProcessor:parseIncomingEvent(" + TypingEvent.getTypeDescription(state) + ") with eventData: " + eventData);
        return IncomingEventsParser.parseTypingEvent(eventData.optJSONObject(1), state);
    }

    public TypingEventProcessor(@NonNull ICoreEventListener<TypingEvent> eventListener, @NonNull ETypingState messageState) {
        super(TypingEvent.getTypeDescription(messageState), eventListener);
        this.state = messageState;
    }
}
