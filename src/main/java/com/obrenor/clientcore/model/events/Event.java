/*
 * Base class for all conversation events. It holds six final fields, writes them into an Android
 * parcel in a fixed order that subclasses extend, and defines equality. Subclasses call the
 * protected Parcel constructor first and then read their own fields, which mirrors
 * super.writeToParcel followed by their own writes. Equality and hashing use the type, sequence
 * id, sender, conversation and timestamp but leave out the embedded info, and the getClass() check
 * keeps events of different subclasses unequal.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

import java.util.Objects;

/**
 * A conversation event as the server sends it: its type, sequence id, sender member, conversation,
 * time and embedded sender info.
 */
public class Event implements Parcelable {

    /**
     * Creates plain Event instances only; each subclass declares its own CREATOR so that its extra
     * fields are read.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    private final EEventType type;
    private final Integer sequenceId;
    private final String fromMemberId;
    private final String conversationId;
    private final String timestamp;
    private final EventEmbeddedInfo embeddedInfo;

    public Event(@NonNull EEventType type, Integer sequenceId, @Nullable String fromMemberId, String conversationId,
                 String timestamp, @Nullable EventEmbeddedInfo embeddedInfo) {
        this.type = type;
        this.sequenceId = sequenceId;
        this.fromMemberId = fromMemberId;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
        this.embeddedInfo = embeddedInfo;
    }

    protected Event(Parcel in) {
        this.type = (EEventType) in.readSerializable();
        // readValue pairs with writeValue, so a null sequence id comes back as null, which a plain
        // readInt could not represent.
        this.sequenceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fromMemberId = in.readString();
        this.conversationId = in.readString();
        this.timestamp = in.readString();
        // readParcelable gives null back when null was written, so events without embedded info
        // make the round trip.
        this.embeddedInfo = in.readParcelable(EventEmbeddedInfo.class.getClassLoader());
    }

    public EEventType getType() {
        return type;
    }

    public Integer getSequenceId() {
        return sequenceId;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Nullable
    public EventEmbeddedInfo getEventEmbeddedInfo() {
        return embeddedInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as a Serializable. The write order here is the read order of the
        // Parcel constructor.
        dest.writeSerializable(type);
        dest.writeValue(sequenceId);
        dest.writeString(fromMemberId);
        dest.writeString(conversationId);
        dest.writeString(timestamp);
        dest.writeParcelable(embeddedInfo, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Event event = (Event) o;
        // Two events with the same five fields but different embedded info compare equal, and
        // hashCode hashes the same five fields so the two methods agree.
        return type == event.type && Objects.equals(sequenceId, event.sequenceId)
                && Objects.equals(fromMemberId, event.fromMemberId)
                && Objects.equals(conversationId, event.conversationId)
                && Objects.equals(timestamp, event.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, sequenceId, fromMemberId, conversationId, timestamp);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", sequenceId=" + sequenceId
                + ", fromMemberId=" + fromMemberId + ", conversationId=" + conversationId
                + ", timestamp=" + timestamp + '}';
    }
}
