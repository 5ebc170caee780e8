/*
 * Marks an earlier event in a conversation as delivered, as a client event of type EVENT_DELIVERED
 * that refers to that event by id. Like the deleted event, it extends equality, hashing and the
 * Parcel round trip of the base class with the referenced id, which is written as an int after the
 * base fields.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

/** A representation of a delivered event in a {@link NexmoConversation}
 *
 */
public class NexmoDeliveredEvent extends NexmoEvent {

    private static final String TAG = NexmoDeliveredEvent.class.getName();

    private final Integer initialEventId;

    NexmoDeliveredEvent(int id, @NonNull String timestamp, @NonNull String fromId,  @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Integer initialEventId, @Nullable NexmoConversation conversation) {
        super(NexmoEventType.EVENT_DELIVERED, id, timestamp, fromId, embeddedInfo, conversation);
        this.initialEventId = initialEventId;
    }

    private NexmoDeliveredEvent(Parcel in) {
        super(in);
        // This read must come after super(in), which consumes the base fields. The log comes last
        // because toString calls initialEventId.toString().
        this.initialEventId = in.readInt();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @NonNull
    final public Integer initialEventId() {
        return initialEventId;
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an exact NexmoDeliveredEvent can match; once the base fields agree, the referenced
        // ids decide.
        if (o == null || getClass() != o.getClass()) return false;

        if (!super.equals(o)) return false;

        NexmoDeliveredEvent that = (NexmoDeliveredEvent) o;

        return initialEventId.equals(that.initialEventId);

    }

    public int hashCode() {
        int result = super.hashCode();
        // For example, a base hash of 10 and an initial id of 5 give 31*10+5 = 315.
        return (31 * result + initialEventId.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Auto-unboxing here requires a non-null id.
        dest.writeInt(initialEventId);
    }

    @Override
    public String toString() {
        return TAG + "{" +
                '\'' + super.toString() +
                '\'' +  ", initialEventId='" + initialEventId.toString() + '\'' +
                '}';
    }

    public static final Parcelable.Creator<NexmoDeliveredEvent> CREATOR = new Parcelable.Creator<NexmoDeliveredEvent>() {
        @Override
        public NexmoDeliveredEvent createFromParcel(Parcel in) {
            return new NexmoDeliveredEvent(in);
        }

        @Override
        public NexmoDeliveredEvent[] newArray(int size) {
            return new NexmoDeliveredEvent[size];
        }
    };
}
