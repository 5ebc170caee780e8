/*
 * Maps SIP state descriptions to constants, ignoring case, and falls back to UNKNOWN when nothing
 * matches.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

/**
 * State of a phone (SIP) leg; the description is the part after "sip:" in the event name.
 */
public enum ESipState {
    RINGING("ringing"),
    ANSWERED("answered"),
    HANGUP("hangup"),
    STATUS("status"),
    UNKNOWN("");

    private final String description;

    ESipState(@NonNull String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static ESipState getState(String description) {
        for (ESipState state : values()) {
            // UNKNOWN is left out of the match, so it is returned only as the fallback. "Ringing"
            // gives RINGING, while null or "ringing2" gives UNKNOWN, because equalsIgnoreCase is
            // false for both.
            if (state != UNKNOWN && state.description.equalsIgnoreCase(description)) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
