/*
 * Models a submitted-type event that refers to an earlier event by initialEventId, and adds that
 * id to the base event's equality, hashing, string form and parcel data. Instances come from the
 * package-private constructor or are rebuilt from a Parcel through CREATOR. The parcel reader must
 * mirror writeToParcel: base fields first, then initialEventId.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

public class NexmoSubmittedEvent extends NexmoEvent {
    public static final Parcelable.Creator<NexmoSubmittedEvent> CREATOR = new Parcelable.Creator<NexmoSubmittedEvent>() {
        @Override
        public NexmoSubmittedEvent createFromParcel(Parcel source) {
            return new NexmoSubmittedEvent(source);
        }

        @Override
        public NexmoSubmittedEvent[] newArray(int size) {
            return new NexmoSubmittedEvent[size];
        }
    };
    private static final String TAG = NexmoSubmittedEvent.class.getName();
    /**
     * Boxed id that equals compares with equals rather than ==, so separate Integer objects
     * holding the same value still match.
     */
    private final Integer initialEventId;

    NexmoSubmittedEvent(int id, @NonNull String timestamp, @NonNull String fromMemberId, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Integer initialEventId, @Nullable NexmoConversation nexmoConversation) {
        super(NexmoEventType.EVENT_SUBMITTED, id, timestamp, fromMemberId, embeddedInfo, nexmoConversation);
        this.initialEventId = initialEventId;
    }

    private NexmoSubmittedEvent(Parcel in) {
        super(in);
        // Must come after super(in), because writeToParcel writes the base fields before this int;
        // the int is autoboxed back into the field.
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
        NexmoSubmittedEvent that = (NexmoSubmittedEvent) o;
        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the id into the base hash, and Integer's hash is its value, so a base hash of 7
        // and an id of 5 give 31 * 7 + 5 = 222.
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
