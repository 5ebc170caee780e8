/*
 * Immutable description of a member's channel, filled by Gson from JSON or rebuilt from a Parcel.
 * It holds a raw type string, optional from and to endpoints, an optional knocking id and an
 * optional array of legs. writeToParcel and the private Parcel constructor keep one field order:
 * type, from, to, knocking id, legs. The endpoints are nested as Parcelables and the legs are
 * written as a generic array. equals and hashCode cover all five fields and compare the legs
 * element by element.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EChannelType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class Channel implements Serializable, Parcelable {

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * Kept as the raw JSON string; getType converts it on every call instead of storing the enum.
     */
    @SerializedName("type")
    private final String type;

    @SerializedName("from")
    private final Direction from;

    @SerializedName("to")
    private final Direction to;

    @Nullable
    @SerializedName("knocking_id")
    private final String knockingId;

    @Nullable
    @SerializedName("legs")
    private final Leg[] legs;

    public Channel(@NonNull String type, @Nullable Direction from, @Nullable Direction to, @Nullable String knockingId, @Nullable Leg[] legs) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.knockingId = knockingId;
        this.legs = legs;
    }

    /**
     * Each endpoint is read with the Direction class loader so the nested Parcelable can be found,
     * and an endpoint written as null by writeParcelable comes back as null.
     */
    private Channel(Parcel p) {
        this.type = p.readString();

        this.from = p.readParcelable(Direction.class.getClassLoader());

        this.to = p.readParcelable(Direction.class.getClassLoader());

        this.knockingId = p.readString();

        // readArray always yields an Object[], so copy it into a Leg[]
        Object[] legArray = p.readArray(Leg[].class.getClassLoader());
        // A null array on the parcel stays null; otherwise copyOf with Leg[].class also checks
        // that each element is a Leg, throwing ArrayStoreException if one is not.
        this.legs = legArray != null ? Arrays.copyOf(legArray, legArray.length, Leg[].class) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Channel channel = (Channel) o;
        if (!Objects.equals(this.type, channel.type)) {
            return false;
        }
        if (!Objects.equals(this.from, channel.from)) {
            return false;
        }
        if (!Objects.equals(this.to, channel.to)) {
            return false;
        }
        if (!Objects.equals(this.knockingId, channel.knockingId)) {
            return false;
        }
        // Arrays.equals compares legs pairwise with Leg.equals, so two channels holding equal legs
        // in a different order are not equal.
        return Arrays.equals(this.legs, channel.legs);
    }

    public Direction getFrom() {
        return this.from;
    }


    @Nullable
    public String getKnockingId() {
        return this.knockingId;
    }

    @Nullable
    public Leg[] getLegs() {
        return this.legs;
    }

    public Direction getTo() {
        return this.to;
    }

    /**
     * Looks up the enum from the stored string through EChannelType.getState each time it is
     * called.
     */
    public EChannelType getType() {
        return EChannelType.getState(this.type);
    }

    @Override
    public int hashCode() {
        int result = this.type != null ? this.type.hashCode() : 0;
        result = 31 * result + (this.from != null ? this.from.hashCode() : 0);
        result = 31 * result + (this.to != null ? this.to.hashCode() : 0);
        result = 31 * result + (this.knockingId != null ? this.knockingId.hashCode() : 0);
        // Arrays.hashCode matches the element-wise Arrays.equals above, so equal channels get
        // equal hashes.
        result = 31 * result + (this.legs != null ? Arrays.hashCode(this.legs) : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Channel{" +
                "type=" + this.type +
                ", from=" + this.from +
                ", to=" + this.to +
                ", knockingId=" + this.knockingId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);

        dest.writeParcelable(this.from, flags);

        dest.writeParcelable(this.to, flags);

        dest.writeString(this.knockingId);

        // writeArray tags each element with its type, which is why the reading side gets back an
        // Object[] and has to copy it.
        dest.writeArray(this.legs);
    }
}
