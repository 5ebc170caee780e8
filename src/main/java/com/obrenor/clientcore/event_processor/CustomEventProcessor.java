/*
 * Turns an incoming event array registered under the name "custom" into a CustomEvent, which the
 * inherited notifyIncomingEvent then hands to the listener. The array's first element is read as a
 * string and its second as the JSON payload.
 */
package com.obrenor.clientcore.event_processor;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class CustomEventProcessor extends EventProcessor<CustomEvent> {
    private final static String TAG = CustomEventProcessor.class.getName();
    public static final String customEventName = "custom";

    /**
     * Both reads are lenient: a missing or non-object element 1 gives a null payload, and a
     * missing element 0 gives null as the parser's second argument. Only a null eventData array
     * would throw.
     */
    @Override
    CustomEvent parseIncomingEvent(JSONArray eventData) {
        Log.d(TAG, "DTMFEventProcessor:parseIncomingEvent() with eventData: " + eventData);
        return IncomingEventsParser.parseCustomEvent(
                eventData.optJSONObject(1),
                eventData.optString(0, null));
    }

    public CustomEventProcessor(@NonNull ICoreEventListener<CustomEvent> eventListener) {
        super(customEventName, eventListener);
    }
}
