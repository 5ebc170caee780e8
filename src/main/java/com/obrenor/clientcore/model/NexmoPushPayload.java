/*
 * Immutable carrier for a push message: the template enum that classifies it plus its event and
 * custom JSON bodies, set once in the constructor and only read back through getters.
 */
package com.obrenor.clientcore.model;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.ENexmoPushTemplate;

import org.json.JSONObject;

public class NexmoPushPayload {

    private final ENexmoPushTemplate pushTemplate;
    private final JSONObject eventData;
    private final JSONObject customData;


    public NexmoPushPayload(@NonNull ENexmoPushTemplate pushTemplate, JSONObject eventData, JSONObject customData) {

        this.pushTemplate = pushTemplate;
        this.eventData = eventData;
        this.customData = customData;
    }


    public JSONObject getCustomData() {
        return customData;
    }

    public JSONObject getEventData() {
        return eventData;
    }

    public ENexmoPushTemplate getPushTemplate() {
        return pushTemplate;
    }
}
