/*
 * Event subclass of type DTMF that holds a digit string and an integer duration, and exposes its
 * wire event name through a static getter. Both extra fields are parcelled after the base fields.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

/**
 * A DTMF tone that a member sent: its digit and duration.
 */
public class DTMFEvent extends Event {

    /**
     * Returned by getEventName. The event's type itself comes from EEventType.DTMF, not from this
     * string.
     */
    private static final String EVENT_NAME = "audio:dtmf";

    public static final Parcelable.Creator<DTMFEvent> CREATOR = new Parcelable.Creator<DTMFEvent>() {
        @Override
        public DTMFEvent createFromParcel(Parcel in) {
            return new DTMFEvent(in);
        }

        @Override
        public DTMFEvent[] newArray(int size) {
            return new DTMFEvent[size];
        }
    };

    private final String digit;
    private final int duration;

    public DTMFEvent(@NonNull Integer sequenceId, @Nullable String fromMemberId, @NonNull String conversationId,
              @NonNull String timestamp, @Nullable EventEmbeddedInfo embeddedInfo, @Nullable String digit, int duration) {
        super(EEventType.DTMF, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.digit = digit;
        // No unit conversion is applied; the duration is stored exactly as given.
        this.duration = duration;
    }

    private DTMFEvent(Parcel in) {
        super(in);
        this.digit = in.readString();
        // The order must mirror writeToParcel: first the digit, which may be null, then the
        // duration as an int.
        this.duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digit);
        dest.writeInt(duration);
    }

    public String getDigit() {
        return digit;
    }

    public int getDuration() {
        return duration;
    }

    public static String getEventName() {
        return EVENT_NAME;
    }
}
