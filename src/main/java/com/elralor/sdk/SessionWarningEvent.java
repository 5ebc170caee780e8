/*
 * Serializable SESSION_WARNING event whose JSON payload holds a single integer code field, built
 * once in the constructor and returned unchanged by toJson.
 */
package com.elralor.sdk;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class SessionWarningEvent implements JsonSerializable {

    private final SessionEventType type = SessionEventType.SESSION_WARNING;
    private final JsonObject payload;

    public SessionWarningEvent(int code) {
        JsonObjectBuilder jsonBuilder = new JsonObjectBuilder();
        // For code 5001 the payload becomes {"code":5001}.
        jsonBuilder.put("code", JsonElementKt.JsonPrimitive(Integer.valueOf(code)));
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
