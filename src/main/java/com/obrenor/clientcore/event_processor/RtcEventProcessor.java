/*
 * Handles one RTC state per instance: the state's id is the event name. parseIncomingEvent
 * switches on the stored state to choose the answer, hangup or transfer parser for the payload at
 * index 1.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class RtcEventProcessor extends EventProcessor<RtcEvent> {
    private final static String TAG = RtcEventProcessor.class.getName();
    /**
     * Fixed at construction, so each instance always takes the same branch of the switch.
     */
    private final ERTCState state;

    @Override
    RtcEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "RtcEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        // Only ANSWER, HANGUP and TRANSFER are handled. Any other ERTCState returns null, and
        // notifyIncomingEvent still passes that null to the listener.
        switch (state) {
            case ANSWER:
                return IncomingEventsParser.parseRtcAnswerEvent(eventData.optJSONObject(1));
            case HANGUP:
                return IncomingEventsParser.parseRtcHangupEvent(eventData.optJSONObject(1));
            case TRANSFER:
                return IncomingEventsParser.parseRtcTransferEvent(eventData.optJSONObject(1));
            default:
                return null;
        }
    }

    public RtcEventProcessor(@NonNull ICoreEventListener<RtcEvent> eventListener, @NonNull ERTCState eRTCState) {
        super(eRTCState.getId(), eventListener);
        this.state = eRTCState;
        Log.d(TAG, "RtcEventProcessor:RtcEventProcessor() ");
    }
}
