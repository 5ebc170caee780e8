/*
 * Parses earmuff media-action events. One EEarmuffState supplies both the event name (its id) and
 * the EMediaActionState stored for parsing, so the two always come from the same state value. Each
 * parse tags the payload at index 1 with EMediaActionEventType.EARMUFF and that stored state.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MediaEarmuffEventProcessor extends EventProcessor<MediaActionEvent> {
    private final static String TAG = MediaEarmuffEventProcessor.class.getName();
    /**
     * Computed once in the constructor and reused for every event this instance handles.
     */
    private final EMediaActionState state;

    @Override
    MediaActionEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "MediaEarmuffEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseMediaEarmuffEvent(
                eventData.optJSONObject(1),
                EMediaActionEventType.EARMUFF,
                state
        );
    }

    /**
     * The state comes before the listener here, which is the reverse of the order in
     * MediaSuspendEventProcessor.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public MediaEarmuffEventProcessor(@NonNull EEarmuffState eEarmuffState, @NonNull ICoreEventListener<MediaActionEvent> eventListener) {
        super(eEarmuffState.getId(), eventListener);
        this.state = EEarmuffState.toEMediaActionState(eEarmuffState.getId());
    }

}
