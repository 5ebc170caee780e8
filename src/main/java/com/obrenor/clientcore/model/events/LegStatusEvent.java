/*
 * Event subclass of type LEG_STATUS_UPDATE whose payload is an ordered array of leg entries, with
 * the last entry taken as the current status. The array is parcelled after the base fields and
 * rebuilt into a typed array on read.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

import com.obrenor.clientcore.model.member.Leg;

import java.util.Arrays;
/**
 * A change of a leg's status, with the status history of the leg.
 */
public class LegStatusEvent extends Event {

    private static final String EVENT_NAME = "leg:status:update";

    public static final Parcelable.Creator<LegStatusEvent> CREATOR = new Parcelable.Creator<LegStatusEvent>() {
        @Override
        public LegStatusEvent createFromParcel(Parcel in) {
            return new LegStatusEvent(in);
        }

        @Override
        public LegStatusEvent[] newArray(int size) {
            return new LegStatusEvent[size];
        }
    };

    /**
     * Stored as passed, without a copy, and getHistory returns this same array, so changes to it
     * show up here.
     */
    private final Leg[] history;

    public LegStatusEvent(@NonNull Integer sequenceId, @Nullable String fromMemberId, @NonNull String conversationId,
              @NonNull String timestamp, @Nullable EventEmbeddedInfo embeddedInfo, @NonNull Leg[] history) {
        super(EEventType.LEG_STATUS_UPDATE, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.history = history;
    }

    private LegStatusEvent(Parcel in) {
        super(in);
        Object[] legs = in.readArray(Leg.class.getClassLoader());
        // readArray returns Object[], so Arrays.copyOf converts it to Leg[]; an array written as
        // null stays null.
        this.history = legs != null ? Arrays.copyOf(legs, legs.length, Leg[].class) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeArray(history);
    }

    public Leg[] getHistory() {
        return history;
    }

    public static String getEventName() {
        return EVENT_NAME;
    }

    /** The leg's latest status: the last entry of its history. */
    public Leg getCurrent() {
        // A null or empty history gives null; a history of three entries gives the entry at index
        // 2.
        return history != null && history.length > 0 ? history[history.length - 1] : null;
    }
}
