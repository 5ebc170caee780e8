/*
 * Session event of type MEASUREMENT_START whose JSON payload is built once in the constructor and
 * then returned unchanged by every toJson call.
 */
package com.elralor.sdk;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class MeasurementStartMessage implements JsonSerializable {

    private final SessionEventType type;
    private final JsonObject payload;

    public MeasurementStartMessage(long startTime, long duration) {
        this.type = SessionEventType.MEASUREMENT_START;

        JsonObjectBuilder builder = new JsonObjectBuilder();

        // The same start time is written twice: as a string from FormatUtils.formatTimestamp here,
        // and as the raw long on the next line.
        builder.put("measurementStartTime", JsonElementKt.JsonPrimitive(FormatUtils.INSTANCE.formatTimestamp(startTime)));
        builder.put("measurementStartTimeEpoch", JsonElementKt.JsonPrimitive(startTime));
        // Duration is written exactly as passed; no unit conversion happens here.
        builder.put("measurementRequestedDuration", JsonElementKt.JsonPrimitive(duration));

        payload = builder.build();
    }

    @Override
    public JsonObject toJson() {
        return payload;
    }

    @Override
    public SessionEventType getType() {
        return this.type;
    }
}
