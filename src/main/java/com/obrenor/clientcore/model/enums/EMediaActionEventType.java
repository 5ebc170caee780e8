/*
 * Identifies which media action an event carries, suspend or earmuff, from its type string.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum  EMediaActionEventType {

    SUSPEND("SUSPEND"),
    EARMUFF("EARMUFF"),
    UNKNOWN("");

    private final String id;

    EMediaActionEventType(@NonNull String id){
        this.id = id;
    }

    @NonNull
    private String getId() {
        return id;
    }

    /**
     * Case-insensitive, so "earmuff" gives EARMUFF. An unmatched name is logged and gives UNKNOWN,
     * while an empty string matches UNKNOWN without a log.
     */
    public static EMediaActionEventType getType(@NonNull String id){
        for (EMediaActionEventType eventMaType : EMediaActionEventType.values()){
            if (id.equalsIgnoreCase(eventMaType.getId())){
                return eventMaType;
            }
        }
        Log.w("EMediaActionEventType", "Unknown EMediaActionEventType "+ id);
        return UNKNOWN;
    }
}
