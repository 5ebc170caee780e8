package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaType;

/**
 * Media type (Video/Audio)
 */
public enum NexmoMediaType {
    /**
     * No media type
     */
    NONE,
    /**
     * Audio media
     */
    AUDIO,
    /**
     * Video media
     */
    VIDEO;

    /**
     * Convert a core media type to local type
     *
     * @param type The CoreSDK media type.
     * @return The corresponding {@link NexmoMediaType}.
     */
    public static NexmoMediaType fromCoreType(EMediaType type) {
        // Core types other than VIDEO and AUDIO collapse to NONE; a null type throws from the
        // switch.
        switch (type) {
            case VIDEO:
                return VIDEO;
            case AUDIO:
                return AUDIO;
            default:
                return NONE;
        }
    }

    /**
     * Case-insensitive match on the constant name; returns null, not NONE, for an unmatched
     * string.
     */
    public static NexmoMediaType fromString(@NonNull String value) {
        for (NexmoMediaType type : values()) {
            if (value.equalsIgnoreCase(type.name())) {
                return type;
            }
        }
        return null;
    }
}
