/*
 * Serializable SESSION_TERMINATED event whose JSON payload is an empty object. The payload is
 * built once per instance in an instance initializer.
 */
package com.elralor.sdk;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class SessionTerminatedEvent implements JsonSerializable {

    private final SessionEventType type = SessionEventType.SESSION_TERMINATED;
    private final JsonObject payload;

    {
        JsonObjectBuilder jsonBuilder = new JsonObjectBuilder();
        payload = jsonBuilder.build();
    }

    @Override
    public JsonObject toJson() {
        return payload;
    }

    @Override
    public SessionEventType getType() {
        return type;
    }
}
