package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.member.Leg;

import java.util.Arrays;

/**
 * Carries the sequence of leg states in an event; the last entry is treated as the current one.
 */
public class NexmoLegStatusEvent extends NexmoEvent {

    private final Leg[] history;

    NexmoLegStatusEvent(int sequenceId, @NonNull String timestamp, @NonNull String id, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull Leg[] history, @Nullable NexmoConversation conversation) {
        super(NexmoEventType.LEG_STATUS, sequenceId, timestamp, id, embeddedInfo, conversation);
        this.history = history;
    }

    NexmoLegStatusEvent(@NonNull LegStatusEvent legStatusEvent, @NonNull String id, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @Nullable NexmoConversation conversation) {
        // The core sequence id is unboxed, so a null value throws here.
        this(legStatusEvent.getSequenceId().intValue(), legStatusEvent.getTimestamp(), id, embeddedInfo, legStatusEvent.getHistory(), conversation);
    }

    private NexmoLegStatusEvent(Parcel in) {
        super(in);
        // readArray always yields an Object[], so copy it into a Leg[]
        Object[] legs = in.readArray(Leg[].class.getClassLoader());
        // A null array in the parcel stays null, so the history may be null after unparcelling.
        history = legs != null ? Arrays.copyOf(legs, legs.length, Leg[].class) : null;
    }

    public static final Parcelable.Creator<NexmoLegStatusEvent> CREATOR = new Parcelable.Creator<NexmoLegStatusEvent>() {
        @Override
        public NexmoLegStatusEvent createFromParcel(Parcel in) {
            return new NexmoLegStatusEvent(in);
        }

        @Override
        public NexmoLegStatusEvent[] newArray(int size) {
            return new NexmoLegStatusEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoLegStatusEvent.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses exact class comparison, so a subclass instance never equals this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        NexmoLegStatusEvent that = (NexmoLegStatusEvent) o;

        return Arrays.equals(history, that.history);
    }

    /**
     * \brief Get the most recent Leg in the history.
     *
     * @return the last Leg contained in this event, or null if there is none.
     */
    public Leg getCurrent() {
        // Returns null for both a null history and an empty one.
        if (history != null && history.length > 0) {
            return history[history.length - 1];
        }
        return null;
    }

    /**
     * \brief Get the Leg history contained in this event.
     *
     * @return Leg history contained in this event.
     */
    public Leg[] getHistory() {
        // Returns the internal array itself, so changes the caller makes affect this event.
        return history;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Arrays.hashCode(history);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeArray writes each element as a generic value, so every Leg must be a type that
        // Parcel can write.
        dest.writeArray(history);
    }
}
