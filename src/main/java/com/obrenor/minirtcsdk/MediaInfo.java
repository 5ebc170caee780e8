/*
 * Holds three ids (media, conversation and member), set once in the constructor and never changed
 * afterwards. toString prints all three in one line, and a null id shows as "null".
 */
package com.obrenor.minirtcsdk;

import androidx.annotation.NonNull;

/**
 * Names the media of one member in one conversation for the media engine.
 */
public class MediaInfo {
    private final String mediaId;
    private final String conversationId;
    private final String memberId;

    /**
     * No id is checked, so any of them may be null.
     */
    public MediaInfo(String mediaId, String conversationId, String memberId) {
        this.mediaId = mediaId;
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMemberId() {
        return memberId;
    }

    @NonNull
    @Override
    public String toString() {
        return "MediaInfo{mediaId=" + mediaId + ", conversationId=" + conversationId + ", memberId=" + memberId + '}';
    }
}
