/*
 * Maps RTC event identifiers carrying the "rtc:" prefix to call state constants.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum ERTCState {

    ANSWER("rtc:answer"),
    ANSWERED("rtc:answered"),
    HANGUP("rtc:hangup"),
    TRANSFER("rtc:transfer"),
    STATUS("rtc:status"),
    UNKNOWN("");

    private final String id;

    ERTCState(@NonNull  String id) {
        this.id = id;
    }

    /**
     * Needs the full prefixed id, ignoring case. "RTC:HANGUP" gives HANGUP, while plain "hangup"
     * gives UNKNOWN.
     */
    @NonNull
    public static ERTCState getState(@NonNull String id){
        for (ERTCState state: ERTCState.values()){
            if (id.equalsIgnoreCase(state.getId())){
                return state;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
