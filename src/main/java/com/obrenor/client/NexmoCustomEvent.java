/*
 * Wraps a core custom event as a client event of type CUSTOM. The base class keeps the sequence
 * id, timestamp, sender and conversation, and this class adds a custom type name and a map of
 * data. Instances are built from a core event or rebuilt from a Parcel through CREATOR, and
 * writeToParcel writes the same fields in the same order that the Parcel constructor reads them.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.CustomEvent;

import java.util.HashMap;
import java.util.Objects;

public class NexmoCustomEvent extends NexmoEvent {

    private final String customType;

    private final HashMap data;

    NexmoCustomEvent(int id,@NonNull String timestamp,@NonNull String from, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull String customType, HashMap data, @Nullable NexmoConversation conversation) {
        super(NexmoEventType.CUSTOM, id, timestamp, from, embeddedInfo, conversation);
        this.customType = customType;
        this.data = data;
    }

    /**
     * Reads the base fields first, then the type, then the map, mirroring writeToParcel; changing
     * either order misreads every field after the change.
     */
    protected NexmoCustomEvent(Parcel in) {
        super(in);
        customType = in.readString();
        data = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(customType);
        dest.writeMap(data);
    }

    public static final Parcelable.Creator<NexmoCustomEvent> CREATOR = new Parcelable.Creator<NexmoCustomEvent>() {
        @Override
        public NexmoCustomEvent createFromParcel(Parcel in) {
            return new NexmoCustomEvent(in);
        }

        @Override
        public NexmoCustomEvent[] newArray(int size) {
            return new NexmoCustomEvent[size];
        }
    };

    /**
     * Takes the sequence id, timestamp, custom type and data from the core event, while the sender
     * and embedded info come from the caller.
     */
    public NexmoCustomEvent(CustomEvent actualEvent,String from, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @Nullable NexmoConversation conversation) {
        this(actualEvent.getSequenceId(), actualEvent.getTimestamp(),from,embeddedInfo,actualEvent.getCustomType(),actualEvent.getData(), conversation);
    }

    public String getCustomType() {
        return customType;
    }

    public HashMap getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoCustomEvent)) return false;
        if (!super.equals(o)) return false;
        NexmoCustomEvent that = (NexmoCustomEvent) o;
        return customType.equals(that.customType) && data.equals(that.data);
    }

    @Override
    public String toString() {
        return "NexmoCustomEvent{" +
                "customType='" + customType + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the type and map, so two events that are equal under equals
        // also hash alike.
        return Objects.hash(super.hashCode(), customType, data);
    }
}
