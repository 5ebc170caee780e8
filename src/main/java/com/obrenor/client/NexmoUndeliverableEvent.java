/*
 * Models an undeliverable-type event that refers to an earlier event by initialEventId, and adds
 * that id to the base event's equality, hashing, string form and parcel data. The private parcel
 * constructor reads in the same order that writeToParcel writes: base fields first, then the id as
 * an int.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

public class NexmoUndeliverableEvent extends NexmoEvent {
    public static final Parcelable.Creator<NexmoUndeliverableEvent> CREATOR = new Parcelable.Creator<NexmoUndeliverableEvent>() {
        @Override
        public NexmoUndeliverableEvent createFromParcel(Parcel source) {
            return new NexmoUndeliverableEvent(source);
        }

        @Override
        public NexmoUndeliverableEvent[] newArray(int size) {
            return new NexmoUndeliverableEvent[size];
        }
    };
    private static final String TAG = NexmoUndeliverableEvent.class.getName();
    /**
     * Boxed id that equals compares with equals, so separate Integer objects holding the same
     * value still match.
     */
    private final Integer initialEventId;

    NexmoUndeliverableEvent(int id, @NonNull String conversationId, @NonNull String fromMemberId, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Integer initialEventId, @Nullable NexmoConversation nexmoConversation) {
        super(NexmoEventType.EVENT_UNDELIVERABLE, id, conversationId, fromMemberId, embeddedInfo, nexmoConversation);
        this.initialEventId = initialEventId;
    }

    private NexmoUndeliverableEvent(Parcel in) {
        super(in);
        // Order matters: super(in) consumes the base fields, which leaves the int that
        // writeToParcel appended last.
        this.initialEventId = in.readInt();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoUndeliverableEvent that = (NexmoUndeliverableEvent) o;
        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Integer's hash is its value, so a base hash of 10 and an id of 3 give 31 * 10 + 3 = 313.
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    @NonNull
    public final Integer initialEventId() {
        return this.initialEventId;
    }

    @Override
    public String toString() {
        return TAG + "{'" + super.toString() + "', initialEventId='" + initialEventId.toString() + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(initialEventId);
    }
}
