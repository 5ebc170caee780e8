/*
 * Converts event type names into constants, falling back to UNKNOWN with a logged warning.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum EEventType {

    CUSTOM("CUSTOM"),
    MEMBER("MEMBER"),
    MESSAGE("MESSAGE"),
    TYPING("TYPING"),
    MEDIA("MEDIA"),
    /**
     * The id holds a space, so "media action" matches this constant. "MEDIA_ACTION" matches
     * nothing and is logged as UNKNOWN.
     */
    MEDIA_ACTION("MEDIA ACTION"),
    RTC("RTC"),
    SIP("SIP"),
    DTMF("DTMF"),
    LEG_STATUS_UPDATE("LEG_STATUS_UPDATE"),
    MEMBER_MESSAGE_STATUS("MEMBER_MESSAGE_STATUS"),
    UNKNOWN("");
    
    private final String id;

    private EEventType(@NonNull String id) {
        this.id = id;
    }

    private String getId() {
        return this.id;
    }

    /**
     * Case-insensitive, so "typing" gives TYPING. An empty id matches UNKNOWN's empty id directly
     * and skips the warning.
     */
    public static EEventType getState(@NonNull String id){
        for (EEventType eventType: EEventType.values()){
            if (id.equalsIgnoreCase(eventType.getId())){
                return eventType;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown EEventType ").append(id);
        Log.w("EEventType", sb.toString());
        return UNKNOWN;
    }
}
