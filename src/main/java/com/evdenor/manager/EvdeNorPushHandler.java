/*
 * Reads the event action JSON that a push carries and passes it to every registered local event
 * processor. Processors are added through registerProcessor and kept in a copy-on-write list, so
 * one can be registered while a push is being dispatched without disturbing the loop.
 */
package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;

import com.evdenor.manager.iam.EvdeNorEventAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the in-app message that a push carries in "p_event_action" to the registered processors.
 */
enum EvdeNorPushHandler {
    INSTANCE;

    /**
     * registerProcessor accepts duplicates, and a processor added twice runs twice for each push;
     * isProcessorRegistered lets a caller check first.
     */
    private final List<EvdeNorLocalEventProcessor> processors = new CopyOnWriteArrayList<>();

    boolean isProcessorRegistered(EvdeNorLocalEventProcessor processor) {
        return processors.contains(processor);
    }

    void registerProcessor(EvdeNorLocalEventProcessor processor) {
        processors.add(processor);
    }

    void handlePush(Context context, Intent intent) {
        EvdeNorEventAction action = new EvdeNorEventAction();
        String payload = intent.getStringExtra("p_event_action");
        try {
            // A missing extra becomes an empty string, which JSONObject rejects, so a push without
            // an event action ends in the catch and reaches no processor.
            JSONObject json = new JSONObject(payload == null ? "" : payload);
            action.setEventType(PIOCommonUtils.getJsonString(json, "event_type"));
            action.setActionUri(PIOCommonUtils.getJsonString(json, "action_uri"));
            action.setStartTimestamp(PIOCommonUtils.getJsonString(json, "start_ts"));
            action.setExpiryTimestamp(PIOCommonUtils.getJsonString(json, "expiry_ts"));
        } catch (JSONException e) {
            PIOLogger.debug("PIOPH hP invalid event action: " + e.getMessage());
            return;
        }
        // Each processor builds its own action from the same parsed one, and a null result means
        // that processor skips this push.
        for (EvdeNorLocalEventProcessor processor : processors) {
            EvdeNorEventAction built = processor.buildEventAction(action);
            if (built != null) {
                processor.processEventAction(built);
            }
        }
    }
}
