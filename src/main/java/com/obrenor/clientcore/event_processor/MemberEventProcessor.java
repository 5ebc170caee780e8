/*
 * Parses member events for one EMemberState. The state's description serves both as the event name
 * registered in the base class and as the label in log output. The payload at index 1 and the
 * state go to parseMemberEvent, and notifyIncomingEvent passes the result to the listener.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MemberEventProcessor extends EventProcessor<MemberEvent> {

    private final static String TAG = MemberEventProcessor.class.getName();
    private final EMemberState state;

    @Override
    MemberEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MemberEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + eventData);
        return IncomingEventsParser.parseMemberEvent(eventData.optJSONObject(1), state);
    }

    public MemberEventProcessor(@NonNull ICoreEventListener<MemberEvent> eventListener, @NonNull EMemberState memberState) {
        super(memberState.getDescription(), eventListener);

        // Assigned after super(), which must run first. The value is only read later, in
        // parseIncomingEvent.
        state = memberState;
        Log.d(TAG, "MemberEventProcessor:MemberEventProcessor() ");
    }
}
