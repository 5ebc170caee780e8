/*
 * Common on/off state that EEarmuffState and ESuspendState both reduce their strings to.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EMediaActionState {
    ON("on"), OFF("off"), UNKNOWN("");


    private final String id;

    private EMediaActionState(@NonNull  String id) {
        this.id = id;
    }

    private String getId() {
        return id;
    }


    /**
     * Case-insensitive full match with no logging: "ON" gives ON, while "enabled" gives UNKNOWN.
     */
    public static EMediaActionState getState(@NonNull String id){
        for (EMediaActionState state: EMediaActionState.values()){
            if (id.equalsIgnoreCase(state.getId())){
                return state;
            }
        }
        return UNKNOWN;
    }
}
