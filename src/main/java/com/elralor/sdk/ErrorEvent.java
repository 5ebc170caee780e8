/*
 * Session event of type SESSION_ERROR. Its JSON body is built once in the constructor as an object
 * with a single numeric "code" field, so code 12 gives {"code":12}. toJson returns that same
 * object on every call.
 */
package com.elralor.sdk;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class ErrorEvent implements JsonSerializable {

    private final SessionEventType type;
    private final JsonObject body;

    public ErrorEvent(int code) {
        type = SessionEventType.SESSION_ERROR;
        var builder = new JsonObjectBuilder();
        builder.put("code", JsonElementKt.JsonPrimitive(Integer.valueOf(code)));
        body = builder.build();
    }

    @Override
    public JsonObject toJson() {
        return body;
    }

    @Override
    public SessionEventType getType() {
        return type;
    }
}
