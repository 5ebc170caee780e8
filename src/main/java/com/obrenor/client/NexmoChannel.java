/*
 * Holds a call channel: its type, optional endpoints and a growable array of legs, where the
 * newest leg is the one reported. It is built from a core Channel, from explicit values, or from a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * This class represents a channel of a call
 */
public class NexmoChannel implements Serializable, Parcelable {

    public static final Creator<NexmoChannel> CREATOR = new Creator<NexmoChannel>() {
        @Override
        public NexmoChannel createFromParcel(Parcel in) {
            return new NexmoChannel(in);
        }

        @Override
        public NexmoChannel[] newArray(int size) {
            return new NexmoChannel[size];
        }
    };
    private static final String TAG = NexmoChannel.class.getSimpleName();
    private final NexmoChannelType type;
    private final NexmoDirection from;
    private final NexmoDirection to;
    /**
     * Not final because addLeg swaps in a longer copy; may be null when the explicit constructor
     * got null.
     */
    private NexmoLeg[] legs;

    NexmoChannel(@NonNull Channel channel) {
        // Missing endpoints stay null instead of being wrapped.
        this(NexmoChannelType.fromCoreChannelType(channel.getType()), (channel.getFrom() == null) ? null : new NexmoDirection(channel.getFrom()), (channel.getTo() == null) ? null : new NexmoDirection(channel.getTo()), convertLegsToNexmoLegs(channel.getLegs()));
    }

    NexmoChannel(@NonNull NexmoChannelType type, @Nullable NexmoDirection from, @Nullable NexmoDirection to, @Nullable NexmoLeg[] legs) {
        Log.d(TAG, "Ctor with type " + type + " and from " + from + " and to " + to);
        this.type = type;
        this.from = from;
        this.to = to;
        this.legs = legs;
    }

    NexmoChannel(Parcel in) {
        // The type is read back by indexing values() with the written ordinal, so both sides need
        // the same enum constant order.
        this.type = NexmoChannelType.values()[in.readInt()];
        this.from = in.readParcelable(NexmoDirection.class.getClassLoader());
        this.to = in.readParcelable(NexmoDirection.class.getClassLoader());
        this.legs = in.createTypedArray(NexmoLeg.CREATOR);
    }

    /**
     * Null or empty input gives an empty array, never null. A leg with no status gets UNKNOWN.
     */
    private static NexmoLeg[] convertLegsToNexmoLegs(Leg[] legs) {
        List<NexmoLeg> nexmoLegList = new ArrayList<>();
        if (legs != null && legs.length > 0) {
            for (Leg leg : legs) {
                nexmoLegList.add(new NexmoLeg(leg.getId(), leg.getStatus() != null ? leg.getStatus() : NexmoCallMemberStatus.UNKNOWN));
            }
        }
        return nexmoLegList.toArray(new NexmoLeg[0]);
    }

    void addLeg(NexmoLeg leg) {
        Log.d(TAG, TAG + " add leg: " + leg);
        // Treats a null array as empty so the first added leg becomes index 0.
        if (this.legs == null) {
            this.legs = new NexmoLeg[]{};
        }
        // Copies into an array one longer and puts the leg last; with 2 legs the new length is 3
        // and the leg lands at index 2.
        this.legs = Arrays.copyOf(this.legs, this.legs.length + 1);
        this.legs[this.legs.length - 1] = leg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoChannel that = (NexmoChannel) o;
        if (type != that.type) return false;
        if (!Objects.equals(from, that.from)) return false;
        if (!Objects.equals(to, that.to)) return false;
        // Legs are compared element by element, so a null array and an empty one are not equal.
        return Arrays.equals(legs, that.legs);
    }

    /**
     * The originator of the call
     *
     * @return the originator of the call {@link NexmoDirection}
     */
    @Nullable
    public NexmoDirection getFrom() {
        return from;
    }

    /**
     * Get the most recently added leg
     *
     * @return the last {@link NexmoLeg}, or null if there are none
     */
    public NexmoLeg getLeg() {
        // Null and empty arrays both give null.
        if (legs != null && legs.length > 0) {
            return legs[legs.length - 1];
        }
        return null;
    }

    /**
     * The recipient of the call
     *
     * @return the recipient of the call {@link NexmoDirection}
     */
    @Nullable
    public NexmoDirection getTo() {
        return to;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (legs != null ? Arrays.hashCode(legs) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NexmoChannel{" +
                "type=" + type +
                ", from=" + from +
                ", to=" + to +
                ", legs=" + Arrays.toString(legs) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type.ordinal());
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeTypedArray(this.legs, flags);
    }
}
