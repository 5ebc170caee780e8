/*
 * Carries the media type and media state of a media change as a conversation event, always tagged
 * with the MEDIA event type. It crosses process boundaries as an Android Parcel: writeToParcel
 * appends the state ordinal and then the type ordinal after the base event's fields, and the
 * private parcel constructor reads them back in that same order. Equality and hashing combine the
 * base event's result with both enums. The type is fixed at construction, while the state can be
 * replaced later through setMediaState.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  Represents an event of media changed in the Conversation.
 */
public class NexmoMediaEvent extends NexmoEvent {
    /**
     * Android uses this factory to rebuild events from a Parcel; each instance comes from the
     * private parcel constructor, which expects the layout written by writeToParcel.
     */
    public static final Creator<NexmoMediaEvent> CREATOR = new Creator<NexmoMediaEvent>() {
        @Override
        public NexmoMediaEvent createFromParcel(Parcel source) {
            return new NexmoMediaEvent(source);
        }

        @Override
        public NexmoMediaEvent[] newArray(int size) {
            return new NexmoMediaEvent[size];
        }
    };
    private static final String TAG = NexmoMediaEvent.class.getSimpleName();
    private final NexmoMediaType mediaType;
    private NexmoMediaState mediaState;

    NexmoMediaEvent(
        @NonNull int sequenceId,
        @NonNull String timestamp,
        @NonNull String id,
        @Nullable NexmoEventEmbeddedInfo embeddedInfo,
        NexmoMediaType mediaType,
        NexmoMediaState mediaState,
        @Nullable NexmoConversation conversation
    ) {
        super(NexmoEventType.MEDIA, sequenceId, timestamp, id, embeddedInfo, conversation);
        this.mediaType = mediaType;
        this.mediaState = mediaState;
    }

    private NexmoMediaEvent(Parcel in) {
        super(in);
        // State is read before type because writeToParcel writes them in that order; each int is
        // an ordinal indexing values(), so reordering the enum constants changes which constant a
        // parcelled number maps to.
        mediaState = NexmoMediaState.values()[in.readInt()];
        mediaType = NexmoMediaType.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This event is the same if it has the same mediaState and mediaType.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoMediaEvent that = (NexmoMediaEvent) o;
        return mediaState == that.mediaState && mediaType == that.mediaType;
    }

    /**
     *  Gets the state of the media in this event - see: {@link NexmoMediaState}
     * @return NexmoMediaState
     */
    public NexmoMediaState getMediaState() {
        return mediaState;
    }

    /**
     *  Gets the type of the media in this event - see: {@link NexmoMediaType}
     * @return NexmoMediaType
     */
    public NexmoMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Both enums are dereferenced directly here, so both must be non-null before the event is
        // hashed.
        result = 31 * result + mediaState.hashCode();
        result = 31 * result + mediaType.hashCode();
        return result;
    }

    /**
     * Because mediaState takes part in equals and hashCode, changing it also changes the hash of
     * an event already held in a hash-based collection.
     */
    public void setMediaState(NexmoMediaState state) {
        this.mediaState = state;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                super.toString() +
                "', mediaState='" + mediaState + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mediaState.ordinal());
        dest.writeInt(mediaType.ordinal());
    }
}
