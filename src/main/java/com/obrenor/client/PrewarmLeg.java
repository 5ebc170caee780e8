/*
 * Holds the ids of one prewarmed media leg as they become known, and reports the connection
 * outcome through a single listener. The prewarm conversation id is fixed at construction.
 * onSuccessfullyConnected stores the rtc id before it passes this same object to the listener's
 * onSuccess, so the listener always finds that id set. The conversation and member ids come later
 * through package-private setters and stay null until those are called.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

/**
 * A media leg started before a server call is placed. It is known by its prewarm conversation id
 * until the server names its rtc id; the conversation and member of the call are set once the
 * callee's member joins.
 */
public class PrewarmLeg {
    private final ICoreAPIActionListener<PrewarmLeg> listener;
    private final String prewarmConversationId;
    private String connectionRtcId;
    private String conversationId;
    private String memberId;

    PrewarmLeg(@NonNull ICoreAPIActionListener<PrewarmLeg> listener, @NonNull String prewarmConversationId) {
        this.listener = listener;
        this.prewarmConversationId = prewarmConversationId;
    }

    public void onSuccessfullyConnected(@NonNull String rtcId) {
        this.connectionRtcId = rtcId;
        listener.onSuccess(this);
    }

    /**
     * Passes the error straight to the listener; the rtc id stays null in this case.
     */
    public void onErrorConnecting(CoreConversationApiError error) {
        listener.onError(error);
    }

    @NonNull
    public String getPrewarmConversationId() {
        return prewarmConversationId;
    }

    @Nullable
    public String getConnectionRtcId() {
        return connectionRtcId;
    }

    @Nullable
    public String getConversationId() {
        return conversationId;
    }

    void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Nullable
    public String getMemberId() {
        return memberId;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @NonNull
    @Override
    public String toString() {
        return "PrewarmLeg{prewarmConversationId=" + prewarmConversationId + ", connectionRtcId=" + connectionRtcId
                + ", conversationId=" + conversationId + ", memberId=" + memberId + '}';
    }
}
