/*
 * Builds the typing on or off message for a conversation member. The typing state picks the event
 * name. The body carries only a fresh transaction id, the conversation id and the member id.
 */
package com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.ETypingState;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TypingIndicationRequest extends GeneralRequest {

    private static final String TEXT_TYPE_ON = "text:typing:on";
    private static final String TEXT_TYPE_OFF = "text:typing:off";

    private final String conversationId;
    private final String memberId;
    private final ETypingState typingState;

    public TypingIndicationRequest(@NonNull String conversationId, @NonNull String memberId, @NonNull ETypingState typingState) {
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.typingState = typingState;
    }

    @NonNull
    @Override
    public String getRequestName() {
        switch (typingState) {
            case ON: {
                return TEXT_TYPE_ON;
            }
            case OFF: {
                return TEXT_TYPE_OFF;
            }
        }
        // Reached when typingState matches neither case; an empty name still keeps the NonNull
        // contract.
        return "";
    }

    @Override
    JSONObject makeJson() throws JSONException {
        // A new random UUID is drawn on every call, so two toJson calls on one request give two
        // different tid values.
        final JSONObject typingIndicationRequest = new JSONObject()
                .put("tid", UUID.randomUUID().toString())
                .put("cid", conversationId)
                .put("from", memberId);

        return typingIndicationRequest;
    }
}
