/*
 * Maps the strings "true" and "false" to enabled and disabled media states.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EMediaState {
    MEDIA_STATE_ENABLE("true"), MEDIA_STATE_DISABLE("false"), MEDIA_STATE_UNKNOWN("");

    private final String description;

    private EMediaState(@NonNull String description){
        this.description = description;
    }


    /**
     * Compares with equals, so case matters: "True" gives MEDIA_STATE_UNKNOWN by falling through.
     * "" also gives it, by matching that constant's own empty description.
     */
    public static EMediaState getState(@NonNull String expected) {
        for (EMediaState state: EMediaState.values()){
            if (state.description.equals(expected)){
                return state;
            }
        }
        return MEDIA_STATE_UNKNOWN;
    }

}
