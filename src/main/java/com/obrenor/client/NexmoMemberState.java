package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMemberState;

/**
 * State of the conversation member.
 */
public enum NexmoMemberState {
    /**
     * The member has joined the conversation.
     */
    JOINED,
    /**
     * The member has been invited to the conversation.
     */
    INVITED,
    /**
     * The member has left the conversation.
     */
    LEFT,
    /**
     * The state of the member is unknown.
     */
    UNKNOWN;

    /**
     * Converts a core member state to a {@link NexmoMemberState}.
     *
     * @param memberState The core member state.
     * @return The {@link NexmoMemberState} equivalent of the core member state.
     */
    static NexmoMemberState fromCoreMemberState(@NonNull EMemberState memberState) {
        // Core states other than JOINED, INVITED and LEFT map to UNKNOWN.
        switch (memberState) {
            case JOINED:
                return NexmoMemberState.JOINED;
            case INVITED:
                return NexmoMemberState.INVITED;
            case LEFT:
                return NexmoMemberState.LEFT;
            default:
                return NexmoMemberState.UNKNOWN;
        }
    }

    /**
     * Returns null for unmatched strings; matching on the constant name ignores case.
     */
    public static NexmoMemberState fromString(@NonNull String value) {
        for (NexmoMemberState state : values()) {
            if (value.equalsIgnoreCase(state.name())) {
                return state;
            }
        }
        return null;
    }
}
