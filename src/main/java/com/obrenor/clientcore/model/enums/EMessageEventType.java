/*
 * Classifies message events by their type string, including seen and delivered receipts.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum EMessageEventType {

    TEXT("TEXT"),
    TEXT_SEEN("TEXT_SEEN"),
    TEXT_DELIVERED("TEXT_DELIVERED"),
    IMAGE("IMAGE"),
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    FILE("FILE"),
    VCARD("VCARD"),
    TEMPLATE("TEMPLATE"),
    CUSTOM("CUSTOM"),
    LOCATION("LOCATION"),
    UNKNOWN("");

    private final String type;

    private EMessageEventType(@NonNull  String type) {
        this.type = type;
    }

    private String getType(){
        return this.type;
    }


    /**
     * Case-insensitive, so "text_seen" gives TEXT_SEEN. An unmatched type such as "sticker" is
     * logged and gives UNKNOWN, and "" matches UNKNOWN without a log.
     */
    public static EMessageEventType getState(@NonNull  String type){
        for (EMessageEventType eventType:EMessageEventType.values()){
             if (type.equalsIgnoreCase(eventType.getType())){
                return eventType;
            }
        }
        Log.w("EMessageEventType","Unknown EMessageEventType "+ type);
        return UNKNOWN;
    }
}
