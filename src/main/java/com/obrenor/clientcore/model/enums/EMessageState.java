/*
 * Names the lifecycle states of a message and pairs each with a suffix. The five status suffixes
 * are the same as the EMessageMarkers values. CREATED has an empty suffix, and DELETED uses
 * ":delete".
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum EMessageState {

    CREATED("CREATED",""),
    SEEN("SEEN",":seen"),
    DELIVERED("DELIVERED",":delivered"),
    SUBMITTED("SUBMITTED",":submitted"),
    REJECTED("REJECTED",":rejected"),
    UNDELIVERABLE("UNDELIVERABLE",":undeliverable"),
    DELETED("DELETED",":delete"),
    UNKNOWN("", "");

    private final String id;
    private final String description;

    private EMessageState(@NonNull String id, @NonNull String description) {
        this.id = id;
        this.description = description;
    }

    private String getId() {
        return this.id;
    }

    /**
     * Matches the upper-case name, ignoring case. id is the receiver of equalsIgnoreCase, so it
     * must not be null. An unmatched id is logged and gives UNKNOWN, while "" matches UNKNOWN
     * without a log.
     */
    public static EMessageState getState(String id){
        for (EMessageState state: EMessageState.values()){
            if (id.equalsIgnoreCase(state.getId())){
                return state;
            }
        }
        Log.w("EMessageState","EMessageState.getState( ) unknown id:" + id);
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }
}
