/*
 * Classifies incoming push event strings. Any event name that has a "custom:" prefix followed by
 * more text is treated as a custom message.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum EPushEvent{

    INCOMING_TEXT_MESSAGE("text"),
    INCOMING_IMAGE_MESSAGE("image"),
    INCOMING_MESSAGE("message"),
    MEMBER_INVITED("member:invited"),
    CUSTOM_MESSAGE("custom:"),
    UNKNOWN("");


    private static final String TAG = EPushEvent.class.getName();


    private final String pushEvent;

    @NonNull
    private String getPushEvent(){
        return this.pushEvent;
    }

    public static EPushEvent getPushEvent(@NonNull  String pushEvent){

        // The prefix check runs before the exact lookup and is case-sensitive. "custom:promo"
        // gives CUSTOM_MESSAGE here, and bare "custom:" falls to the loop but still matches.
        // "CUSTOM:promo" passes neither check and is logged as UNKNOWN.
        EPushEvent event = CUSTOM_MESSAGE;
        if (pushEvent.startsWith(event.getPushEvent()) && pushEvent.length() > event.getPushEvent().length()){
            return event;
        }

        // Exact match, ignoring case. "" matches UNKNOWN's empty value without a warning.
        for (EPushEvent pushEvents: EPushEvent.values()){
            if (pushEvents.getPushEvent().equalsIgnoreCase(pushEvent)){
                 return pushEvents;
            }
        }

        Log.w(TAG, "EPushEvent:getPushEvent() unknown pushEvent:"+ pushEvent);
        return UNKNOWN;
    }


    private EPushEvent(@NonNull  String pushEvent) {
        this.pushEvent = pushEvent;
    }
}
