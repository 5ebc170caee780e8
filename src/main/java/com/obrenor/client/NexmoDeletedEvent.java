/*
 * Records that an earlier event in a conversation was deleted, as a client event of type
 * EVENT_DELETED that points at the removed event by its id. Equality and hashing add that id to
 * the base class checks. A Parcel round trip writes and reads the id as a plain int after the base
 * fields.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

/** A representation of a deleted event in a {@link NexmoConversation}
 *
 */
public class NexmoDeletedEvent extends NexmoEvent {

    private static final String TAG = NexmoDeletedEvent.class.getName();

    /**
     * Id of the event that was deleted, which is separate from this event's own id.
     */
    private final Integer initialEventId;

    NexmoDeletedEvent(@NonNull int id, @NonNull String timestamp, @NonNull String fromId, @Nullable NexmoEventEmbeddedInfo embeddedInfo,
                      @NonNull Integer initialEventId, @Nullable NexmoConversation conversation) {

        super(NexmoEventType.EVENT_DELETED, id, timestamp, fromId, embeddedInfo, conversation);
        this.initialEventId = initialEventId;

    }

    private NexmoDeletedEvent(Parcel in) {
        super(in);
        // Reading an int and boxing it means a rebuilt event always has a non-null id, and the log
        // runs only after the id is set because toString dereferences it.
        this.initialEventId = in.readInt();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @NonNull
    final public Integer initialEventId() {
        return initialEventId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals this
        // one.
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        NexmoDeletedEvent that = (NexmoDeletedEvent) o;

        return initialEventId.equals(that.initialEventId);

    }

    public int hashCode() {
        int result = super.hashCode();
        // An Integer hashes to its own value, so a base hash of 7 and an initial id of 42 give
        // 31*7+42 = 259.
        return (31 * result + initialEventId.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unboxes the id, so it must be non-null when the event is written.
        dest.writeInt(initialEventId);
    }


    @Override
    public String toString() {
        return TAG + "{" +
                "'" + super.toString() +
                '\'' + ", initialEvent=" + initialEventId.toString() +
                '\'' +
                '}';
    }

    public static final Parcelable.Creator<NexmoDeletedEvent> CREATOR = new Parcelable.Creator<NexmoDeletedEvent>() {
        @Override
        public NexmoDeletedEvent createFromParcel(Parcel in) {
            return new NexmoDeletedEvent(in);
        }

        @Override
        public NexmoDeletedEvent[] newArray(int size) {
            return new NexmoDeletedEvent[size];
        }
    };
}
