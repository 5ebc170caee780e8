/*
 * Builds the payload for a fall event once, at construction, holding the fall time both as a
 * local-time string and as epoch milliseconds.
 */
package com.elralor.sdk

import java.util.Date
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class FallDetectedEvent(timestamp: Date) : JsonSerializable {
    override fun getType() = SessionEventType.FALL_DETECTED
    private val properties = buildJsonObject {
        put("fallTime", FormatUtils.formatTimestamp(timestamp.time))
        put("fallTimeEpoch", timestamp.time)
    }

    override fun toJson(): JsonObject = properties
}
