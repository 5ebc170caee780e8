/*
 * Immutable holder of three audio flags (earmuffed, enabled, muted) that Gson fills from JSON keys
 * of the same names and that is passed around either as Serializable or as a Parcelable.
 * writeToParcel and the private Parcel constructor form a pair. Each flag is one byte, 1 for true
 * and 0 for false, in the fixed order earmuffed, enabled, muted, so the two must change together.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Audio implements Serializable, Parcelable {

    /**
     * Rebuilds instances for Android's Parcel machinery by handing the parcel to the private
     * constructor; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @SerializedName("earmuffed")
    private final boolean earmuffed;

    @SerializedName("enabled")
    private final boolean enabled;

    @SerializedName("muted")
    private final boolean muted;

    public Audio(boolean earmuffed, boolean enabled, boolean muted) {
        this.earmuffed = earmuffed;
        this.enabled = enabled;
        this.muted = muted;
    }

    /**
     * Any non-zero byte reads as true, and the read order must match writeToParcel or the flags
     * land in the wrong fields.
     */
    private Audio(Parcel p) {
        this.earmuffed = p.readByte() != 0;
        this.enabled = p.readByte() != 0;
        this.muted = p.readByte() != 0;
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

        Audio audio = (Audio) o;

        if (this.earmuffed != audio.earmuffed) {
            return false;
        }

        if (this.enabled != audio.enabled) {
            return false;
        }

        return this.muted == audio.muted;
    }

    @Override
    public int hashCode() {
        // Treats each flag as 0 or 1 and folds them with 31: earmuffed=true, enabled=false,
        // muted=true gives 1, then 31, then 962.
        int result = (this.earmuffed ? 1 : 0);
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + (this.muted ? 1 : 0);
        return result;
    }

    public boolean isEarmuffed() {
        return this.earmuffed;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isMuted() {
        return this.muted;
    }

    @Override
    public String toString() {
        return "Audio{" +
                "earmuffed=" + this.earmuffed +
                ", enabled=" + this.enabled +
                ", muted=" + this.muted +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.earmuffed ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte((byte) (this.muted ? 1 : 0));
    }
}
