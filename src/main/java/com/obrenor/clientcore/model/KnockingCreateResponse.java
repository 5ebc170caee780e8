/*
 * Holds the JSON reply to a knocking create request as parsed by Gson, and flattens the nested
 * channel and timestamp objects into simple getters.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

public class KnockingCreateResponse {

    @SerializedName("id")
    private String knockingId;

    private Channel channel;

    private Timestamp timestamp;

    /**
     * Assumes the reply carried a timestamp object; if that object was absent, timestamp is null
     * and this throws NullPointerException.
     */
    public String getCreatedTimestamp() {
        return timestamp.created;
    }

    public String getKnockingId() {
        return knockingId;
    }

    /**
     * Reads channel.to.number, so both channel and its to object must have been present in the
     * JSON.
     */
    public String getPhoneNumber() {
        return channel.to.phoneNumber;
    }

    public String getUserName() {
        return channel.from.userName;
    }


    private class Channel {
        private From from;

        private To to;

        private class To {
            @SerializedName("number")
            private String phoneNumber;

            private String type;
        }

        private class From {
            @SerializedName("user")
            private String userName;

            private String type;
        }
    }

    private class Timestamp {
        private String created;
    }
}
