/*
 * Holds a text message for JSON: the sender under "from", an optional message type under "type",
 * and the text nested in "body" under "text". The two constructors take their string arguments in
 * different orders. Mixing them up puts the text in the sender field without any error, since
 * every argument is a String. The getters expose the fields, and toString prints all three for
 * logging.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TextMessageInfo extends RequestInfo {

    /**
     * Argument order here is member id, message type, text.
     */
    public TextMessageInfo(@NonNull String memberId,
                           @NonNull String messageType,
                           @NonNull String textMessage) {
        this.memberId = memberId;
        this.messageType = messageType;
        this.body = new Body(textMessage);
    }

    /**
     * This constructor sets the member id and the body; type stays null.
     */
    public TextMessageInfo(@NonNull String textMessage,
                           @NonNull String memberId) {
        // In this constructor the text comes first and the member id second, the reverse of the
        // three-argument form.
        this.memberId = memberId;
        this.body = new Body(textMessage);
    }

    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private String messageType;

    /**
     * Gson omits null fields by default, so a message built with the two-argument constructor has
     * no "type".
     */
    @SerializedName("body")
    private Body body;

    public Body getBody() {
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
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", body=" + body +
                '}';
    }

    private class Body {
        @SuppressWarnings("unused")
        @SerializedName("text")
        private final String textMessage;

        @SuppressWarnings("unused")
        Body(String textMessage) {
            this.textMessage = textMessage;
        }

        public String getTextMessage() {
            return textMessage;
        }

        @Override
        public String toString() {
            return "body{" +
                    "textMessage='" + textMessage + '\'' +
                    '}';
        }
    }
}
