/*
 * Maps core channel types and text onto the client's channel types.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EChannelType;

/**
 * Type of channel
 */
public enum NexmoChannelType {
    APP, PHONE, SIP, WEBSOCKET, VBC, SMS, MMS, WHATSAPP, VIBER, MESSENGER, UNKNOWN;

    public static NexmoChannelType fromCoreChannelType(@NonNull EChannelType type) {
        // Matching core constants map one to one; any other core value becomes UNKNOWN.
        switch (type) {
            case APP:
                return APP;
            case PHONE:
                return PHONE;
            case SIP:
                return SIP;
            case WEBSOCKET:
                return WEBSOCKET;
            case VBC:
                return VBC;
            case SMS:
                return SMS;
            case MMS:
                return MMS;
            case WHATSAPP:
                return WHATSAPP;
            case VIBER:
                return VIBER;
            case MESSENGER:
                return MESSENGER;
            default:
                return UNKNOWN;
        }
    }

    public static NexmoChannelType fromString(@NonNull String string) {
        for (NexmoChannelType channelType : NexmoChannelType.values()) {
            // Match is on the constant name ignoring case, so "sip" gives SIP.
            if (string.equalsIgnoreCase(channelType.name())) {
                return channelType;
            }
        }

        // No match gives null, not UNKNOWN.
        return null;
    }
}
