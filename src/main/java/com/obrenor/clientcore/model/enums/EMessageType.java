/*
 * Maps message type names to constants, each carrying a lower-case description.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

public enum EMessageType {
    TEXT("TEXT", "text"),
    IMAGE("IMAGE", "image"),
    ATTACHMENT("ATTACHMENT", "attachment"),
    MESSAGE("MESSAGE", "message"),
    GENERAL("GENERAL", "event"),
    UNKNOWN("", "");

    private final String id;
    private final String description;

    private EMessageType(@NonNull  String id, @NonNull String description) {
        this.id = id;
        this.description = description;
    }

    private String getId() {
        return this.id;
    }

    /**
     * Looks up by name, ignoring case, not by description. "general" gives GENERAL even though its
     * description is "event", and "event" itself gives UNKNOWN. No warning is logged.
     */
    public static EMessageType getState(@NonNull  String id){
        for (EMessageType messageType:EMessageType.values()){
            if (id.equalsIgnoreCase(messageType.getId())){
                return messageType;
            }
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }
}
