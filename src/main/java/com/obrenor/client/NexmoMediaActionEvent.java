/*
 * Carries a media action type (suspend or earmuff) and its state (on, off or unknown) as a
 * conversation event on top of the NexmoEvent base fields. Both enums travel through a Parcel as
 * ordinals written after the base class data. Equality and hashing add the two enums to the base
 * class's own comparison.
 */
package com.obrenor.client;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NexmoMediaActionEvent extends NexmoEvent {
    private static final String TAG = NexmoMediaActionEvent.class.getSimpleName();

    private final NexmoMediaActionState mediaState;
    private final NexmoMediaActionType mediaType;


    /**
     * Parameter order puts the type before the state, while the parcel stores the state first.
     */
    NexmoMediaActionEvent(int sequenceId,
                          @NonNull String timestamp,
                          @NonNull String id,
                          @Nullable NexmoEventEmbeddedInfo embeddedInfo,
                          @NonNull NexmoMediaActionType mediaType,
                          @NonNull NexmoMediaActionState mediaState,
                          @Nullable NexmoConversation conversation) {

        super(NexmoEventType.MEDIA_ACTION, sequenceId, timestamp, id, embeddedInfo, conversation);

        this.mediaType = mediaType;
        this.mediaState = mediaState;
    }

    public static final Creator<NexmoMediaActionEvent> CREATOR = new Creator<NexmoMediaActionEvent>() {
        @Override
        public NexmoMediaActionEvent createFromParcel(Parcel in) {
            return new NexmoMediaActionEvent(in);
        }

        @Override
        public NexmoMediaActionEvent[] newArray(int size) {
            return new NexmoMediaActionEvent[size];
        }
    };

    /**
     * Reads the state and then the type, matching writeToParcel. Each int is an index into
     * values(), so both sides need the same constant order, or the wrong constant or an
     * ArrayIndexOutOfBoundsException results.
     */
    private NexmoMediaActionEvent(Parcel in) {
        super(in);

        NexmoMediaActionState mediaState = NexmoMediaActionState.values()[in.readInt()];
        NexmoMediaActionType mediaType = NexmoMediaActionType.values()[in.readInt()];

        this.mediaState = mediaState;
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoMediaActionEvent.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass is never equal to this class,
        // even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        NexmoMediaActionEvent that = (NexmoMediaActionEvent) o;

        if (this.mediaState != that.mediaState) {
            return false;
        }
        return this.mediaType == that.mediaType;
    }

    public NexmoMediaActionState getMediaActionState() {
        return mediaState;
    }

    public NexmoMediaActionType getMediaActionType() {
        return mediaType;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Enum hash codes are identity-based, so this value can differ between process runs and is
        // not suitable for storing.
        result = 31 * result + mediaState.hashCode();
        result = 31 * result + mediaType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                super.toString() + "', " +
                "mediaState='" + mediaState + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(mediaState.ordinal());
        dest.writeInt(mediaType.ordinal());
    }
}
