/*
 * Represents a typing event that reports a member's typing state, and adds that state to the base
 * event's equality, hashing, string form and parcel data. The state travels through a Parcel as a
 * serialized enum written after the base fields.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

public class NexmoTypingEvent extends NexmoEvent {
    public static final Parcelable.Creator<NexmoTypingEvent> CREATOR = new Parcelable.Creator<NexmoTypingEvent>() {
        @Override
        public NexmoTypingEvent createFromParcel(Parcel source) {
            return new NexmoTypingEvent(source);
        }

        @Override
        public NexmoTypingEvent[] newArray(int size) {
            return new NexmoTypingEvent[size];
        }
    };
    private static final String TAG = NexmoTypingEvent.class.getName();
    private final NexmoTypingState state;

    NexmoTypingEvent(int id, @NonNull String conversationId, @NonNull String from, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull NexmoTypingState state, @Nullable NexmoConversation nexmoConversation) {
        super(NexmoEventType.TYPING, id, conversationId, from, embeddedInfo, nexmoConversation);
        this.state = state;
    }

    private NexmoTypingEvent(Parcel in) {
        super(in);
        // Reads back the enum written by writeSerializable; Java enum deserialization resolves to
        // the existing constant, so the == check in equals still holds on an unparcelled copy.
        this.state = (NexmoTypingState) in.readSerializable();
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
        NexmoTypingEvent that = (NexmoTypingEvent) o;
        return state == that.state;
    }

    public NexmoTypingState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Enum hashCode is identity-based, so this hash stays stable within one process but can
        // differ between runs.
        result = 31 * result + state.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{'" + super.toString() + "', state='" + state + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(state);

    }
}
