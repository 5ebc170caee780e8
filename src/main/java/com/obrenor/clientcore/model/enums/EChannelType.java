/*
 * Maps channel identifier strings such as "sms" or "whatsapp" to constants, with UNKNOWN as the
 * fallback for unmatched input.
 */
package com.obrenor.clientcore.model.enums;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

public enum EChannelType {


    APP("app"), PHONE("phone"), SIP("sip"), WEBSOCKET("websocket"),
    VBC("vbc"),
    SMS("sms"),
    MMS("mms"),
    WHATSAPP("whatsapp"),
    VIBER("viber"),
    MESSENGER("messenger"),
    UNKNOWN("unknown");

    private static final String TAG = EChannelType.class.getName();

    private final String id;

    private EChannelType(@NonNull  String id) {
        this.id = id;
    }

    /**
     * Ignores case and calls equalsIgnoreCase on the constant's id, so a null id matches nothing.
     * "SMS" gives SMS, while "fax" logs a warning and gives UNKNOWN. "unknown" returns UNKNOWN
     * without logging.
     */
    public static EChannelType getState(String id){
        for (EChannelType channelType: EChannelType.values()){
            if (channelType.getId().equalsIgnoreCase(id)){
                return channelType;
            }
        }
        Log.w(TAG,"Unknown EChannelType "+ id);
        return UNKNOWN;
    }


    public String getId() {
        return id;
    }
}
