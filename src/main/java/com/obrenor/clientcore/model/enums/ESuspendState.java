/*
 * Translates mute identifiers into suspend states and reduces a mute string to the shared
 * EMediaActionState.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum ESuspendState {
    ON("audio:mute:on"), OFF("audio:mute:off"), UNKNOWN("");

    private final String id;

    ESuspendState(@NonNull String id) {
        this.id = id;
    }

    /**
     * Case-insensitive full match against ids such as "audio:mute:on". suspendId must be non-null,
     * and "" gives UNKNOWN.
     */
    public static ESuspendState getState(@NonNull String suspendId){

        for (ESuspendState state: ESuspendState.values()){
            if (suspendId.equalsIgnoreCase(state.getId())){
                return state;
            }
        }
        return UNKNOWN;
    }

    /**
     * Uses substring tests and checks "on" first. "audio:mute:on" gives ON and "audio:mute:off"
     * gives OFF. Text containing neither gives UNKNOWN.
     */
    @NonNull
    public static EMediaActionState toEMediaActionState(@NonNull String suspendState){
        EMediaActionState state = EMediaActionState.UNKNOWN;
        if (suspendState.contains("on")){
            state = EMediaActionState.ON;
        } else if (suspendState.contains("off")){
            state = EMediaActionState.OFF;
        }
        return state;
    }


    @NonNull
    public String getId() {
        return id;
    }
}
