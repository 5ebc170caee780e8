package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaState;

/**
 * Media state (enabled/disabled)
 */
public enum NexmoMediaState {
    /**
     * The media is enabled
     */
    ENABLE,
    /**
     * The media is disabled
     */
    DISABLE,
    /**
     * The state of the media is unknown
     */
    UNKNOWN;

    /**
     * Convert a core media state to local state
     *
     * @param state The CoreSDK media state.
     * @return The {@link NexmoMediaState} equivalent.
     */
    public static NexmoMediaState fromCoreState(EMediaState state) {
        // Any core state other than enable or disable maps to UNKNOWN; a null state throws
        // NullPointerException from the switch.
        switch (state) {
            case MEDIA_STATE_ENABLE:
                return ENABLE;
            case MEDIA_STATE_DISABLE:
                return DISABLE;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Convert a string to the relevant NexmoMediaState
     *
     * @param value String representation of state
     * @return A NexmoMediaState matching the String
     */
    public static NexmoMediaState fromString(@NonNull String value) {
        // Matching ignores case, so "enable" and "ENABLE" both return ENABLE.
        for (NexmoMediaState state : values()) {
            if (value.equalsIgnoreCase(state.name())) {
                return state;
            }
        }
        // Returns null rather than UNKNOWN when no name matches, so callers must check for null.
        return null;
    }
}
