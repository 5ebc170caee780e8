/*
 * Enumerates the kinds of conversation event, with UNKNOWN for events that cannot be classified;
 * NexmoEvent parcels these constants by ordinal, so reordering them changes how stored parcels
 * decode.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum NexmoEventType {
    UNKNOWN(),
    TEXT(),
    MESSAGE(),
    ATTACHMENT(),
    EVENT_DELETED,
    EVENT_SEEN,
    EVENT_DELIVERED,
    EVENT_SUBMITTED,
    EVENT_REJECTED,
    EVENT_UNDELIVERABLE,
    TYPING(),
    MEMBER(),
    MEDIA(),
    MEDIA_ACTION(),
    LEG_STATUS(),
    MEMBER_MESSAGE_STATUS(),
    CUSTOM(),
    DTMF();

    /**
     * Matches names ignoring case, for example "text" gives TEXT, and returns null rather than
     * UNKNOWN when no name matches.
     */
    @Nullable
    public static NexmoEventType fromString(@NonNull String eventType) {
        for (NexmoEventType values : NexmoEventType.values()) {
            if (eventType.equalsIgnoreCase(values.name())) {
                return values;
            }
        }

        return null;
    }

}
