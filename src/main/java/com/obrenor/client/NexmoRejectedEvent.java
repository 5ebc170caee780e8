package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

/**
 * Event emitted when a conversation received the server confirmation after the event was rejected
 */
public class NexmoRejectedEvent extends NexmoEvent {

    /**
     * Creator class that implements Parcelable contract.
     */
    public static final Parcelable.Creator<NexmoRejectedEvent> CREATOR = new Parcelable.Creator<NexmoRejectedEvent>() {
        public NexmoRejectedEvent createFromParcel(Parcel p) {
            return new NexmoRejectedEvent(p);
        }

        public NexmoRejectedEvent[] newArray(int size) {
            return new NexmoRejectedEvent[size];
        }
    };
    private static final String TAG = NexmoRejectedEvent.class.getName();

    /**
     * Boxed, but writeToParcel unboxes it with writeInt, so it must not be null when the event is
     * parcelled.
     */
    private final Integer initialEventId;

    /**
     * Constructor to create an instance in the SDK
     *
     * @param id                The event id, unique per conversation
     * @param timestamp         The timestamp when the event was created
     * @param fromMemberId      The memberId that created the event
     * @param embeddedInfo      The embedded info associated to this event
     * @param initialEventId    The event id that was rejected
     * @param nexmoConversation The conversation of this event
     */
    NexmoRejectedEvent(int id, @NonNull String timestamp, @NonNull String fromMemberId,
                       @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Integer initialEventId,
                       @Nullable NexmoConversation nexmoConversation) {
        // The event type is fixed to EVENT_REJECTED. The id of the rejected event is kept
        // separately in initialEventId.
        super(NexmoEventType.EVENT_REJECTED, id, timestamp, fromMemberId, embeddedInfo, nexmoConversation);
        this.initialEventId = initialEventId;
    }

    /**
     * Constructor used to transform a parcelable object into a NexmoRejectedEvent.
     *
     * @param inputParcel Parcel containing all field values.
     */
    private NexmoRejectedEvent(Parcel inputParcel) {
        // The base fields are read first and initialEventId last. This matches writeToParcel,
        // which writes the base fields first and then the id.
        super(inputParcel);
        this.initialEventId = inputParcel.readInt();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoRejectedEvent that = (NexmoRejectedEvent) o;

        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Extends the base hash by the rejected event id. With a base hash of 10 and an id of 4
        // the result is 31*10+4 = 314.
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    /**
     * Get initial event id.
     * @return  The initial event id.
     */
    @NonNull
    public final Integer initialEventId() {
        return initialEventId;
    }

    /**
     * Returns a String representation of this object containing all its fields.
     *
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        return (TAG +
                "{'" + super.toString() +
                "', initialEventId='" + initialEventId.toString() +
                '\'' +
                '}');
    }

    /**
     * Called when a NexmoRejectedEvent is marshalled to a Parcel.  Takes all class values and writes
     * them to the Parcel form.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // The base fields must be written before initialEventId to match the Parcel constructor's
        // read order.
        super.writeToParcel(outParcel, flags);
        outParcel.writeInt(initialEventId);
    }
}
