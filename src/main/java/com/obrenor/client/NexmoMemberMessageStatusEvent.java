/*
 * Holds a status update for a member's message in a conversation: an original event id, channel
 * type, sender and recipient, a content map, and an optional message UUID and error map. The event
 * is built either from explicit fields or from a core MemberMessageStatusEvent; the second
 * constructor only unpacks the core event's getters into the first, which fixes the type to
 * MEMBER_MESSAGE_STATUS. In a Parcel, writeToParcel writes the base event's fields, then the
 * original event id, channel type, from, to, message UUID, content and error. The parcel
 * constructor reads them back in exactly that order. equals and hashCode extend the base event's
 * result with all seven fields.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

import java.util.HashMap;
import java.util.Objects;

/**
 *  Represents message status update for a member in a Conversation.
 */
public class NexmoMemberMessageStatusEvent
    extends NexmoEvent {
    /**
     * Android calls this factory to rebuild the event; it relies on the private parcel constructor
     * reading fields in writeToParcel's order.
     */
    public static final Creator<NexmoMemberMessageStatusEvent> CREATOR = new Creator<NexmoMemberMessageStatusEvent>() {
        @Override
        public NexmoMemberMessageStatusEvent createFromParcel(Parcel source) {
            return new NexmoMemberMessageStatusEvent(source);
        }

        @Override
        public NexmoMemberMessageStatusEvent[] newArray(int size) {
            return new NexmoMemberMessageStatusEvent[size];
        }
    };

    private final Integer originalEventId;
    private final String channelType;
    private final String from;
    private final String to;
    /**
     * The constructor keeps the caller's map itself rather than a copy, so later changes to that
     * map show through getContent, equals and hashCode.
     */
    private final HashMap content;
    private final String messageUuid;
    private final HashMap error;


    NexmoMemberMessageStatusEvent(
        int sequenceId,
        @NonNull String timestamp,
        @NonNull String id,
        @Nullable NexmoEventEmbeddedInfo embeddedInfo,
        @Nullable NexmoConversation conversation,

        @NonNull Integer originalEventId,
        @NonNull String channelType,
        @NonNull String from,
        @NonNull String to,
        @NonNull HashMap<String, Object> content,
        @Nullable String messageUuid,
        @Nullable HashMap<String, Object> error
    ) {
        super(NexmoEventType.MEMBER_MESSAGE_STATUS, sequenceId, timestamp, id, embeddedInfo, conversation);
        this.originalEventId = originalEventId;
        this.channelType = channelType;
        this.from = from;
        this.to = to;
        this.content = content;
        this.messageUuid = messageUuid;
        this.error = error;
    }

    NexmoMemberMessageStatusEvent(
        @NonNull MemberMessageStatusEvent event,
        @NonNull String id,
        @Nullable NexmoEventEmbeddedInfo embeddedInfo,
        @Nullable NexmoConversation conversation
    ) {
        // The embedded info is passed in by the caller and not taken from the core event, and the
        // sequence id is converted with intValue() before reaching the base class.
        this(
            event.getSequenceId().intValue(),
            event.getTimestamp(),
            id,
            embeddedInfo,
            conversation,
            event.getOriginalEventId(),
            event.getChannelType(),
            event.getFrom(),
            event.getTo(),
            event.getContent(),
            event.getMessageUuid(),
            event.getError()
        );
    }

    private NexmoMemberMessageStatusEvent(Parcel in) {
        super(in);

        // Unlike the constructor's parameter order, the message UUID is read before both maps,
        // because that is the order writeToParcel uses.
        originalEventId = in.readInt();
        channelType = in.readString();
        from = in.readString();
        to = in.readString();
        messageUuid = in.readString();
        content = in.readHashMap(HashMap.class.getClassLoader());
        // Parcel.writeMap writes a marker for a null map and readHashMap turns it back into null,
        // so an absent error survives the round trip.
        error = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *  Message events are the same if they have the same content, channelType, from, to, messageUuid, originalEventId and error attribute.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        NexmoMemberMessageStatusEvent that = (NexmoMemberMessageStatusEvent) o;

        if (!Objects.equals(originalEventId, that.originalEventId)) {
            return false;
        }
        if (!Objects.equals(channelType, that.channelType)) {
            return false;
        }
        // from and to are compared with equals directly; the nullable messageUuid and error are
        // compared null-safely.
        if (!from.equals(that.from)) {
            return false;
        }
        if (!to.equals(that.to)) {
            return false;
        }
        if (!Objects.equals(messageUuid, that.messageUuid)) {
            return false;
        }
        if (!Objects.equals(error, that.error)) {
            return false;
        }
        // HashMap.equals compares entries, so two contents with the same keys and values match
        // whatever their insertion order.
        return content.equals(that.content);
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Returns the stored map itself, so a caller that changes it also changes this event's
     * equality and hash.
     */
    public HashMap getContent() {
        return content;
    }

    public HashMap getError() {
        return error;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public Integer getOriginalEventId() {
        return originalEventId;
    }

    public String getTo() {
        return to;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Every field except the nullable messageUuid and error is dereferenced directly; those two
        // are hashed null-safely.
        result = 31 * result + originalEventId.hashCode();
        result = 31 * result + channelType.hashCode();
        result = 31 * result + from.hashCode();
        result = 31 * result + to.hashCode();
        result = 31 * result + Objects.hashCode(messageUuid);
        result = 31 * result + content.hashCode();
        result = 31 * result + Objects.hashCode(error);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeInt unboxes the Integer, so originalEventId must be non-null when the event is
        // parcelled.
        dest.writeInt(originalEventId);
        dest.writeString(channelType);
        dest.writeString(from);
        dest.writeString(to);
        // The UUID comes before the maps to mirror the parcel constructor; moving either side
        // alone would shift every later field.
        dest.writeString(messageUuid);
        dest.writeMap(content);
        dest.writeMap(error);
    }
}
