/*
 * Maps core media action states and strings to ON, OFF or UNKNOWN, never returning null for a
 * non-null argument.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaActionState;

public enum NexmoMediaActionState {
    ON,
    OFF,
    UNKNOWN;

    @NonNull
    public static NexmoMediaActionState fromCoreState(@NonNull EMediaActionState state) {
        switch (state) {
            case ON:
                return ON;
            case OFF:
                return OFF;
            default:
                return UNKNOWN;
        }
    }

    @NonNull
    public static NexmoMediaActionState fromString(@NonNull String state) {
        // The name match ignores case, so "off" gives OFF and "paused" falls through to UNKNOWN.
        for (NexmoMediaActionState eState : NexmoMediaActionState.values()) {
            if (state.equalsIgnoreCase(eState.name())) {
                return eState;
            }
        }
        return UNKNOWN;
    }
}
