/*
 * Handles SIP events for one ESipState. The event name is the prefix "sip:" followed by the
 * state's description, and each payload at index 1 is parsed together with that state.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class SipEventProcessor extends EventProcessor<SipEvent> {
    /**
     * Prepended directly to the description, so a description "D" gives the name "sip:D".
     */
    private static final String EventInitialName = "sip:";
    private final static String TAG = SipEventProcessor.class.getName();
    private final ESipState state;

    @Override
    SipEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "SipEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseSipEvent(
                eventData.optJSONObject(1),
                state);
    }

    /**
     * The state comes before the listener in this constructor, and the same state both builds the
     * name and is stored for parsing.
     */
    public SipEventProcessor(@NonNull ESipState messageState, @NonNull ICoreEventListener<SipEvent> eventListener) {
        super(EventInitialName + messageState.getDescription(), eventListener);
        this.state = messageState;
        Log.d(TAG, "SipEventProcessor:SipEventProcessor() ");
    }
}
