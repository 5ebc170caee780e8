/*
 * Maps typing indicator strings to on, off or unknown.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum ETypingState {

    ON("ON"), OFF("OFF"), UNKNOWN("");

    private final String id;


    private ETypingState(@NonNull String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Case-insensitive, so "on" gives ON. id must be non-null, and anything unmatched gives
     * UNKNOWN without logging.
     */
    public static ETypingState getState(String id){
        for (ETypingState state: ETypingState.values()){
            if (id.equalsIgnoreCase(state.getId())){
                return state;
            }
        }
        return UNKNOWN;
    }

}
