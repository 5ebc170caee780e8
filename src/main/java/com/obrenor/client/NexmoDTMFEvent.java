/*
 * Converts a core DTMF event into a client event of type DTMF that holds the dialled digit and the
 * duration of the dial action, alongside the base id, timestamp, sender and conversation. It can
 * pass between Android components as a Parcel: CREATOR rebuilds it with the private constructor,
 * which reads back exactly what writeToParcel wrote.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.DTMFEvent;

import java.io.Serializable;

/** A representation of a DTMF event on a {@link NexmoConversation}
 *
 */
public class NexmoDTMFEvent extends NexmoEvent implements Serializable, Parcelable {

    private static final String TAG = NexmoDTMFEvent.class.getSimpleName();

    public static final Creator<NexmoDTMFEvent> CREATOR = new Creator<NexmoDTMFEvent>() {
        @Override
        public NexmoDTMFEvent createFromParcel(Parcel in) {
            return new NexmoDTMFEvent(in);
        }

        @Override
        public NexmoDTMFEvent[] newArray(int size) {
            return new NexmoDTMFEvent[size];
        }
    };

    private final String digit; // DTMF Dial Digit
    private final int duration; // Length of the dial action

    /**
     * Reads the digit and duration from the core event; the sender and embedded info are passed in
     * by the caller.
     */
    public NexmoDTMFEvent(@NonNull DTMFEvent actualEvent, String from,@Nullable NexmoEventEmbeddedInfo embeddedInfo, @Nullable NexmoConversation conversation) {
        super(NexmoEventType.DTMF, actualEvent.getSequenceId(), actualEvent.getTimestamp(), from, embeddedInfo, conversation);
        this.digit = actualEvent.getDigit();
        this.duration = actualEvent.getDuration();
    }

    /**
     * The field order must match writeToParcel: base fields, then digit, then duration.
     */
    private NexmoDTMFEvent(Parcel in) {
        super(in);
        digit = in.readString();
        duration = in.readInt();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDigit() {
        return digit;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digit);
        dest.writeInt(duration);
    }

    /**
     * Shows only the digit and duration, not the base fields.
     */
    @NonNull
    @Override
    public String toString() {
        return "NexmoDTMFEvent{" +
                "digit=" + digit +
                ", duration=" + duration +
                '}';
    }
}
