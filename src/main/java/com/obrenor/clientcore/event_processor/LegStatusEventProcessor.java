/*
 * Delivers leg status events under the name from LegStatusEvent.getEventName(). Parsing passes
 * only the payload at index 1 to parseLegStatusEvent, which receives null if that element is
 * missing or not an object.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.LegStatusEvent;

import org.json.JSONArray;

public class LegStatusEventProcessor extends EventProcessor<LegStatusEvent> {

    @Override
    LegStatusEvent parseIncomingEvent(JSONArray eventData) {
        return IncomingEventsParser.parseLegStatusEvent(eventData.optJSONObject(1));
    }

    public LegStatusEventProcessor(@NonNull ICoreEventListener<LegStatusEvent> eventListener) {
        super(LegStatusEvent.getEventName(), eventListener);
    }
}
