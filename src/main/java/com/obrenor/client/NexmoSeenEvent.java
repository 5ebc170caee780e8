package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

/**
 * Event emitted when a conversation received the server confirmation after the event was seen
 */
public class NexmoSeenEvent extends NexmoEvent {

    /**
     * Creator class that implements Parcelable contract.
     */
    public static final Parcelable.Creator<NexmoSeenEvent> CREATOR = new Parcelable.Creator<NexmoSeenEvent>() {
        public NexmoSeenEvent createFromParcel(Parcel p) {
            return new NexmoSeenEvent(p);
        }

        public NexmoSeenEvent[] newArray(int size) {
            return new NexmoSeenEvent[size];
        }
    };
    private static final String TAG = NexmoSeenEvent.class.getName();

    /**
     * Boxed, but writeToParcel writes it with writeInt, which needs a non-null value.
     */
    private final Integer initialEventId;

    /**
     * Constructor to create an instance in the SDK
     *
     * @param id                The event id, unique per conversation
     * @param timestamp         The timestamp when the event was created
     * @param fromMemberId      The memberId that created the event
     * @param embeddedInfo      The embedded info associated to this event
     * @param initialEventId    The event id that was seen
     * @param nexmoConversation The conversation of this event
     */
    NexmoSeenEvent(int id, @NonNull String timestamp, @NonNull String fromMemberId,
                   @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Integer initialEventId,
                   @Nullable NexmoConversation nexmoConversation) {
        // The event type is fixed to EVENT_SEEN. The id of the event that was seen is kept
        // separately in initialEventId.
        super(NexmoEventType.EVENT_SEEN, id, timestamp, fromMemberId, embeddedInfo, nexmoConversation);
        this.initialEventId = initialEventId;
    }

    /**
     * Constructor used to transform a parcelable object into a NexmoSeenEvent.
     *
     * @param inputParcel Parcel containing all field values.
     */
    private NexmoSeenEvent(Parcel inputParcel) {
        // The base class reads its fields from the parcel first, and initialEventId is read
        // afterwards. This is the same order writeToParcel uses.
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
        // Comparing getClass() means events of a subclass are never equal to events of this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoSeenEvent that = (NexmoSeenEvent) o;

        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds the seen event id to the base hash. With a base hash of 2 and an id of 9 the result
        // is 31*2+9 = 71.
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
     * Called when a NexmoSeenEvent is marshalled to a Parcel.  Takes all class values and writes
     * them to the Parcel form.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // The base fields come first and initialEventId last, matching the Parcel constructor.
        super.writeToParcel(outParcel, flags);
        outParcel.writeInt(initialEventId);
    }
}
