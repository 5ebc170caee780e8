/*
 * Immutable status report about an earlier message, typed as EEventType.MEMBER_MESSAGE_STATUS and
 * linked to that message by originalEventId. Besides the base Event data it carries a channel
 * type, an application-level sender and recipient, a message UUID, and untyped content and error
 * maps. It is Parcelable, with writeToParcel and the private Parcel constructor mirroring each
 * other's field order. equals and hashCode use only the fields declared here.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

import java.util.HashMap;
import java.util.Objects;

public class MemberMessageStatusEvent extends Event {
    private final Integer originalEventId;
    private final String channelType;
    /**
     * Holds the appFrom constructor argument, not the from passed to Event, so getFrom returns the
     * application-level sender.
     */
    private final String from;
    private final String to;
    private final String messageUuid;
    private final HashMap content;
    private final HashMap error;

    /**
     * Fixed event name exposed through getEventName; it is not written to the parcel.
     */
    private final static String eventName = "member:message:status";

    public MemberMessageStatusEvent(@NonNull Integer id,
                                    @NonNull String cid,
                                    @NonNull String timestamp,
                                    @NonNull String from,
                                    @Nullable EventEmbeddedInfo embeddedInfo,
                                    @NonNull Integer originalEventId,
                                    @NonNull String channelType,
                                    @NonNull String appFrom,
                                    @NonNull String appTo,
                                    @NonNull HashMap<String, Object> content,
                                    @Nullable String messageUuid,
                                    @Nullable HashMap<String, Object> error
                                    ) {

        // The base from is the event sender; appFrom and appTo are kept separately below.
        super(EEventType.MEMBER_MESSAGE_STATUS, id, cid, timestamp, from, embeddedInfo);
        this.originalEventId = originalEventId;
        this.channelType = channelType;
        this.from = appFrom;
        this.to = appTo;
        this.content = content;
        this.messageUuid = messageUuid;
        this.error = error;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the two maps come last, content before
     * error.
     */
    private MemberMessageStatusEvent(Parcel in) {
        super(in);

        // readInt yields a primitive that is boxed back into an Integer, so a round trip never
        // produces a null id.
        this.originalEventId = in.readInt();
        this.channelType = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.messageUuid = in.readString();
        this.content = in.readHashMap(HashMap.class.getClassLoader());
        this.error = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares only the seven fields declared in this class; the id, cid, timestamp and sender
     * handed to Event take no part. Objects.equals counts two null values as equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof MemberMessageStatusEvent)) {
            return false;
        }

        MemberMessageStatusEvent other = (MemberMessageStatusEvent) obj;

        if (!Objects.equals(this.originalEventId, other.originalEventId)) {
            return false;
        }

        if (!Objects.equals(this.channelType, other.channelType)) {
            return false;
        }

        if (!Objects.equals(this.from, other.from)) {
            return false;
        }

        if (!Objects.equals(this.to, other.to)) {
            return false;
        }

        if (!Objects.equals(this.messageUuid, other.messageUuid)) {
            return false;
        }

        if (!Objects.equals(this.error, other.error)) {
            return false;
        }

        if (!Objects.equals(this.content, other.content)) {
            return false;
        }

        return true;
    }

    public String getChannelType() {
        return channelType;
    }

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

    /**
     * Static because the name is the same for every instance.
     */
    public static String getEventName() { return eventName; }

    /**
     * Starts from a fixed seed instead of the base hash, in line with equals, which also ignores
     * base fields; each field is then folded in with the 31 multiplier, and a null field adds 0.
     */
    @Override
    public int hashCode() {

        int result = -907921499;

        result = 31 * result + (originalEventId != null ? originalEventId.hashCode() : 0);
        result = 31 * result + (messageUuid != null ? messageUuid.hashCode() : 0);
        result = 31 * result + (channelType != null ? channelType.hashCode() : 0);
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unboxes originalEventId, so it must not be null, as the constructor annotation requires.
        dest.writeInt(this.originalEventId);
        dest.writeString(this.channelType);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.messageUuid);
        // writeMap serializes each value by its runtime type, so the map values must be types a
        // Parcel can write.
        dest.writeMap(this.content);
        dest.writeMap(this.error);
    }

    public static final Parcelable.Creator<MemberMessageStatusEvent> CREATOR = new Parcelable.Creator<MemberMessageStatusEvent>() {
        @Override
        public MemberMessageStatusEvent createFromParcel(Parcel source) {
            return new MemberMessageStatusEvent(source);
        }

        @Override
        public MemberMessageStatusEvent[] newArray(int size) {
            return new MemberMessageStatusEvent[size];
        }
    };

}
