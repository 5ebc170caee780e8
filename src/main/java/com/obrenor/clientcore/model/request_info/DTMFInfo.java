/*
 * Request body for sending a DTMF digit, written as type, from and body, where body nests the
 * digit and a channel with type and id.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class DTMFInfo extends RequestInfo
{
    @SerializedName("type")
    private final String type;

    @SerializedName("from")
    private final String memberId;

    @SerializedName("body")
    private final Body body;

    public DTMFInfo(@NonNull String memberId, @NonNull String digit, String type, String rtcId)
    {
        // The top-level type is always audio:dtmf; the type argument goes into the nested channel
        // instead.
        this.type = "audio:dtmf";
        this.memberId = memberId;
        // Example: type "app" and rtcId "r1" give body {digit, channel: {type: "app", id: "r1"}}.
        Channel channel = new Channel(type, rtcId);
        this.body = new Body(digit, channel);
    }

    class Body
    {
        @SerializedName("digit")
        private String digit;

        @SerializedName("channel")
        private Channel channel;

        Body(String digit, Channel channel)
        {
            this.digit = digit;
            this.channel = channel;
        }
    }

    class Channel
    {
        @SerializedName("type")
        private String type;

        @SerializedName("id")
        private String rtcId;

        Channel(String type, String rtcId)
        {
            this.type = type;
            this.rtcId = rtcId;
        }
    }

}
