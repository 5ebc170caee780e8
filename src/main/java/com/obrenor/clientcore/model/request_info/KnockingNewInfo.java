/*
 * Request body for creating a knocking event from an app user to a phone number. Gson writes
 * client_ref, a channel holding id, type, from and to, and properties wrapping the caller's custom
 * data map. Channel builds the from and to endpoints itself, with the fixed types app and phone,
 * so callers pass only the user and the number.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

//Body to create conversation knocking event
public class KnockingNewInfo extends RequestInfo
{
    @SerializedName("client_ref")
    private final String clientReference;

    @SerializedName("channel")
    public final Channel channel;

    @SerializedName("properties")
    public final Properties properties;

    public KnockingNewInfo(@NonNull String clientRef, @NonNull String rtcId, String type, String authUser, String phoneNumber, HashMap<String, Object> customData)
    {
        // Example: authUser "u1" and phoneNumber "123" give channel.from {type: app, user: u1} and
        // channel.to {type: phone, number: 123}.
        this.channel = new Channel(rtcId, type, authUser, phoneNumber);
        this.clientReference = clientRef;
        // The map is stored under properties.custom_data without a copy or a null check.
        this.properties = new Properties(customData);
    }

    /**
     * Every field is public final and set once in the constructor, so the whole channel tree is
     * fixed after creation.
     */
    static class Channel
    {
        @SerializedName("id")
        public final String rtcId;

        @SerializedName("type")
        public final String type;

        @SerializedName("from")
        public final From from;

        @SerializedName("to")
        public final To to;

        Channel(String rtcId, String type, String authUser, String phoneNumber)
        {
            this.rtcId = rtcId;
            this.type = type;
            this.from = new From("app", authUser);
            this.to = new To("phone", phoneNumber);
        }

        static class To
        {
            @SerializedName("type")
            public final String type;

            @SerializedName("number")
            public final String number;

            To(String type, String number)
            {
                this.type = type;
                this.number = number;
            }
        }

        static class From
        {
            @SerializedName("type")
            public final String type;

            @SerializedName("user")
            public final String user;

            From(String type, String user)
            {
                this.type = type;
                this.user = user;
            }
        }
    }

    public static class Properties
    {
        @SerializedName("custom_data")
        public final HashMap<String, Object> customData;
        public Properties(HashMap<String, Object> customData)
        {
            this.customData = customData;
        }
    }
}
