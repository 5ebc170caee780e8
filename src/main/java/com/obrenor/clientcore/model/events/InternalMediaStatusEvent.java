/*
 * Plain immutable value object, neither Parcelable nor a subclass of Event. It pairs the member,
 * conversation and rtc ids with a media connection state.
 */
package com.obrenor.clientcore.model.events;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaConnectionState;

/**
 * A change of the local media connection of one rtc session, as the media engine reports it.
 */
public class InternalMediaStatusEvent {
    private final String memberId;
    private final String conversationId;
    private final String rtcId;
    /**
     * The state is annotated non-null in the constructor, unlike the three ids, which carry no
     * annotation.
     */
    private final EMediaConnectionState mediaStatus;

    public InternalMediaStatusEvent(String memberId, String conversationId, String rtcId, @NonNull EMediaConnectionState mediaStatus) {
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.mediaStatus = mediaStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getRtcId() {
        return rtcId;
    }

    public EMediaConnectionState getMediaStatus() {
        return mediaStatus;
    }

    @NonNull
    @Override
    public String toString() {
        // No equals or hashCode is defined, so two instances with the same fields are still
        // distinct objects in collections.
        return "InternalMediaStatusEvent{memberId=" + memberId + ", conversationId=" + conversationId
                + ", rtcId=" + rtcId + ", mediaStatus=" + mediaStatus + '}';
    }
}
