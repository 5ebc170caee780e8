/*
 * Maps core media action event types and strings to SUSPEND, EARMUFF or UNKNOWN.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EMediaActionEventType;

public enum NexmoMediaActionType {
    SUSPEND,
    EARMUFF,
    UNKNOWN;

    @NonNull
    public static NexmoMediaActionType fromCoreType(@NonNull EMediaActionEventType type) {
        switch (type) {
            case SUSPEND:
                return SUSPEND;
            case EARMUFF:
                return EARMUFF;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Unlike fromCoreType, an unmatched string yields null instead of UNKNOWN. For example,
     * "Earmuff" gives EARMUFF and "mute" gives null, so callers must check the result.
     */
    @Nullable
    public static NexmoMediaActionType fromString(@NonNull String mediaActionType) {
        for (NexmoMediaActionType eMediaActionType : NexmoMediaActionType.values()) {
            if (mediaActionType.equalsIgnoreCase(eMediaActionType.name())) {
                return eMediaActionType;
            }
        }
        return null;
    }
}
