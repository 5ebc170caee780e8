/*
 * Translates earmuff audio identifiers into ON, OFF or UNKNOWN, and reduces an earmuff string to
 * the shared EMediaActionState.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EEarmuffState {

    ON("audio:earmuff:on"), OFF("audio:earmuff:off"), UNKNOWN("");

    private final String id;

    private EEarmuffState(@NonNull  String id) {
        this.id = id;
    }

    /**
     * Ignores case and calls equalsIgnoreCase on id, so id must be non-null. An empty string
     * matches UNKNOWN's empty id.
     */
    public static EEarmuffState getState(String id){
        for (EEarmuffState earmuffState: EEarmuffState.values()){
            if (id.equalsIgnoreCase(earmuffState.getId())){
                return earmuffState;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public static EMediaActionState toEMediaActionState(@NonNull String earmuffState){
        EMediaActionState state = EMediaActionState.UNKNOWN;
        if (earmuffState.contains("on")){
            state = EMediaActionState.ON;
        } else if (earmuffState.contains("off")){
            state = EMediaActionState.OFF;
        }
        return state;
    }

    public String getId() {
        return id;
    }
}
