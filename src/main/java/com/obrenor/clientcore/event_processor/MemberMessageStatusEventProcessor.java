/*
 * Delivers member message status events under the name from
 * MemberMessageStatusEvent.getEventName(). The parser receives only the payload at index 1, or
 * null when that element is absent or not an object.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

import org.json.JSONArray;

public class MemberMessageStatusEventProcessor extends EventProcessor<MemberMessageStatusEvent> {
    @Override
    MemberMessageStatusEvent parseIncomingEvent(JSONArray eventData) {
        return IncomingEventsParser.parseMemberMessageStatusEvent(eventData.optJSONObject(1));
    }

    public MemberMessageStatusEventProcessor(@NonNull ICoreEventListener<MemberMessageStatusEvent> eventListener) {
        super(MemberMessageStatusEvent.getEventName(), eventListener);
    }
}
