/*
 * Event subclass of type CUSTOM that adds a custom type string and a raw map body. Both travel
 * through Android parcels after the base event fields.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

import java.util.HashMap;
/**
 * A custom event: its type (the part after "custom:") and its body.
 */
public class CustomEvent extends Event {

    public static final Parcelable.Creator<CustomEvent> CREATOR = new Parcelable.Creator<CustomEvent>() {
        @Override
        public CustomEvent createFromParcel(Parcel in) {
            return new CustomEvent(in);
        }

        @Override
        public CustomEvent[] newArray(int size) {
            return new CustomEvent[size];
        }
    };

    private final String customType;
    /**
     * Raw HashMap, so its keys and values are untyped; it may be null.
     */
    private final HashMap data;

    public CustomEvent(@NonNull Integer sequenceId, @Nullable String fromMemberId, @NonNull String conversationId,
              @NonNull String timestamp, @Nullable EventEmbeddedInfo embeddedInfo, @NonNull String customType, @Nullable HashMap data) {
        super(EEventType.CUSTOM, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.customType = customType;
        this.data = data;
    }

    private CustomEvent(Parcel in) {
        super(in);
        this.customType = in.readString();
        // Reads must follow the write order in writeToParcel exactly: the base fields first, then
        // the type string, then the map.
        this.data = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(customType);
        // writeMap accepts null and readHashMap then gives null back, so an event with no body
        // still makes the round trip.
        dest.writeMap(data);
    }

    public String getCustomType() {
        return customType;
    }

    public HashMap getData() {
        return data;
    }
}
