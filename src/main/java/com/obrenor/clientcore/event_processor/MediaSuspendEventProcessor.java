/*
 * Parses suspend media-action events. One ESuspendState supplies both the event name (its id) and
 * the EMediaActionState stored for parsing, so the two always match. Each parse tags the payload
 * at index 1 with EMediaActionEventType.SUSPEND and that stored state before the base class
 * delivers it.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaSuspendEventProcessor extends EventProcessor<MediaActionEvent> {
    private final static String TAG = MediaSuspendEventProcessor.class.getName();
    /**
     * Derived once from the constructor's state and reused for every incoming event.
     */
    private final EMediaActionState state;

    @Override
    MediaActionEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaSuspendEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseMediaSuspendEvent(
                eventData.optJSONObject(1),
                EMediaActionEventType.SUSPEND,
                state
        );
    }

    /**
     * The listener comes first and the state second here, which is the reverse of the order in
     * MediaEarmuffEventProcessor.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public MediaSuspendEventProcessor(@NonNull ICoreEventListener<MediaActionEvent> eventListener, @NonNull ESuspendState eSuspendState) {
        super(eSuspendState.getId(), eventListener);
        this.state = ESuspendState.toEMediaActionState(eSuspendState.getId());
    }
}
