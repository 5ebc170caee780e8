/*
 * Records that a call leg moved from one conversation and member to another, keeping the leg id
 * alongside the new and previous conversation and member ids. The base NexmoEvent holds the common
 * sequence id, timestamp, id, embedded info and conversation. This class adds the transfer ids,
 * and CREATOR rebuilds it from a Parcel. The parcel layout is the base class's data followed by
 * six strings in a fixed order.
 */
package com.obrenor.client;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NexmoLegTransferEvent extends NexmoEvent {
    /**
     * getSimpleName gives the unqualified class name, used as the toString prefix.
     */
    private static final String TAG = NexmoLegTransferEvent.class.getSimpleName();

    private String conversationId;
    private String memberId;
    private String previousConversationId;
    private String previousMemberId;
    private String legId;
    /**
     * A copy of the timestamp that is also passed to the base constructor, kept here so it is
     * parcelled and printed with the transfer fields.
     */
    private String timestamp;


    NexmoLegTransferEvent(@NonNull int sequenceId,
                          @NonNull String timestamp,
                          @NonNull String id,
                          @Nullable NexmoEventEmbeddedInfo embeddedInfo,
                          @Nullable NexmoConversation conversation,
                          @NonNull String conversationId,
                          @NonNull String memberId,
                          @NonNull String previousConversationId,
                          @NonNull String previousMemberId,
                          @NonNull String legId) {

        // The event type handed to the base class is fixed here, so every transfer event carries
        // the same type whatever its ids.
        super(NexmoEventType.MEDIA, sequenceId, timestamp, id, embeddedInfo, conversation);

        this.conversationId = conversationId;
        this.memberId = memberId;
        this.previousConversationId = previousConversationId;
        this.previousMemberId = previousMemberId;
        this.legId = legId;
        this.timestamp = timestamp;
    }

    /**
     * super(in) must run first so the base class consumes its part of the parcel. The six strings
     * then follow in exactly the order writeToParcel writes them, and changing either side alone
     * shifts every field.
     */
    private NexmoLegTransferEvent(Parcel in) {
        super(in);

        this.conversationId = in.readString();
        this.memberId = in.readString();
        this.previousConversationId = in.readString();
        this.previousMemberId = in.readString();
        this.legId = in.readString();
        this.timestamp = in.readString();
    }

    public static final Creator<NexmoLegTransferEvent> CREATOR = new Creator<NexmoLegTransferEvent>() {
        @Override
        public NexmoLegTransferEvent createFromParcel(Parcel in) {
            return new NexmoLegTransferEvent(in);
        }

        @Override
        public NexmoLegTransferEvent[] newArray(int size) {
            return new NexmoLegTransferEvent[size];
        }
    };

    /**
     * \brief Get the leg id.
     *
     * @return leg id.
     */
    public String getLegId() {
        return legId;
    }

    /**
     * \brief Get the new conversation id.
     *
     * @return new conversation id.
     */
    public String getNewConversationId() {
        // The new conversation id lives in the field named conversationId; the previous one has
        // its own field.
        return conversationId;
    }

    /**
     * \brief Get the new member id.
     *
     * @return new member id.
     */
    public String getNewMemberId() {
        return memberId;
    }

    /**
     * \brief Get the previous conversation id.
     *
     * @return previous conversation id.
     */
    public String getPreviousConversationId() {
        return previousConversationId;
    }

    /**
     * \brief Get the previous member id.
     *
     * @return previous member id.
     */
    public String getPreviousMemberId() {
        return previousMemberId;
    }

    @Override
    public String toString() {
        // The base class's toString output is embedded inside this one's braces.
        return TAG + "{" +
                super.toString() + "', " +
                "conversationId='" + conversationId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", previousConversationId='" + previousConversationId + '\'' +
                ", previousMemberId='" + previousMemberId + '\'' +
                ", legId='" + legId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(conversationId);
        dest.writeString(memberId);
        dest.writeString(previousConversationId);
        dest.writeString(previousMemberId);
        dest.writeString(legId);
        dest.writeString(timestamp);
    }

}
