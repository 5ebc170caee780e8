/*
 * Pairs member state names with their event descriptions, such as "member:joined".
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EMemberState {

    JOINED("JOINED", "member:joined"),
    INVITED("INVITED", "member:invited"),
    LEFT("LEFT", "member:left"),
    UNKNOWN("","");

    private final String id;
    private final String description;


    private EMemberState(@NonNull String id, @NonNull  String description) {
        this.id = id;
        this.description = description;
    }


    /**
     * Matches only the short id, ignoring case. "left" gives LEFT, but the description
     * "member:left" gives UNKNOWN.
     */
    public static EMemberState getState(@NonNull String name){
        for (EMemberState memberState: EMemberState.values()){
            if (name.equalsIgnoreCase(memberState.getId())){
                return memberState;
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }
}
