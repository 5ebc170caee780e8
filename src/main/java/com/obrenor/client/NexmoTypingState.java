/*
 * Typing states, with a case-insensitive parser that maps null or unmatched text, such as
 * "typing", to UNKNOWN.
 */
package com.obrenor.client;

import androidx.annotation.Nullable;

public enum NexmoTypingState {
    ON, OFF, UNKNOWN;

    public static NexmoTypingState fromString(@Nullable String state) {
        for (NexmoTypingState typingState : NexmoTypingState.values()) {
            if (typingState.name().equalsIgnoreCase(state))
                return typingState;
        }
        return UNKNOWN;
    }
}
