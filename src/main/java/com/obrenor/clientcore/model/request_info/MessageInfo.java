/*
 * Request body for sending a message, written as from, type and body, where body is the message's
 * content map plus a message_type entry.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.client.NexmoMessage;

import java.util.HashMap;

public class MessageInfo extends RequestInfo
{
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String messageType;

    @SerializedName("body")
    private final HashMap<String, Object> body;

    public MessageInfo(@NonNull String memberId, @NonNull String messageType, @NonNull NexmoMessage message)
    {
        this.memberId = memberId;
        this.messageType = messageType;

        HashMap<String, Object> body = message.getContent();
        // Writes into the map returned by getContent, storing the lower-cased string form of the
        // message type. An existing message_type key in the content is overwritten.
        body.put("message_type", message.getMessageType().toString().toLowerCase());
        this.body = body;
    }

    /**
     * Returns the map, including the added message_type entry.
     */
    public HashMap<String, Object> getBody() {
        return body;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "MessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", body=" + body +
                '}';
    }
}
