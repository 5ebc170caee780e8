package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.member.Media;

import java.io.Serializable;
import java.util.Objects;

/**
 * @hide
 */
@SuppressWarnings("WeakerAccess")
public class NexmoMedia implements Serializable, Parcelable {

    private static final String TAG = NexmoMedia.class.getName();

    /**
     * The fields are not final because the Media constructor assigns them through setters.
     */
    private boolean enabled;

    private boolean muted;

    private boolean earmuffed;

    public NexmoMedia(boolean enabled, boolean muted, boolean earmuffed) {
        this.enabled = enabled;
        this.muted = muted;
        this.earmuffed = earmuffed;
    }

    /**
     * If the core media has no audio settings, all three flags keep Java's default of false.
     */
    public NexmoMedia(Media media) {
        if (media.getAudioSettings() != null) {
            setEnabled(media.getAudioSettings().isEnabled());
            setMuted(media.getAudioSettings().isMuted());
            setEarmuffed(media.getAudioSettings().isEarmuffed());
        }
    }

    /**
     * Each flag is stored as an int; only the value 1 reads back as true.
     */
    private NexmoMedia(Parcel in) {
        this.enabled = (in.readInt() == 1);
        this.muted = (in.readInt() == 1);
        this.earmuffed = (in.readInt() == 1);
    }

    private void setEarmuffed(boolean earmuffed) {
        this.earmuffed = earmuffed;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setMuted(boolean muted) {
        this.muted = muted;
    }

    public static final Creator<NexmoMedia> CREATOR = new Creator<NexmoMedia>() {
        @Override
        public NexmoMedia createFromParcel(Parcel in) {
            return new NexmoMedia(in);
        }

        @Override
        public NexmoMedia[] newArray(int size) {
            return new NexmoMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoMedia object.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NexmoMedia)) {
            return false;
        }

        NexmoMedia that = (NexmoMedia) o;

        return this.enabled == that.enabled && this.muted == that.muted && this.earmuffed == that.earmuffed;
    }

    @Override
    public int hashCode() {
        // Uses the same three flags as equals, so equal objects have equal hashes.
        return Objects.hash(enabled, muted, earmuffed);
    }

    /**
     * \brief Get the earmuffed status of a member.
     *
     * @return true if the member is earmuffed
     */
    public boolean isEarmuffed() {
        return earmuffed;
    }

    /**
     * \brief Get whether a member's media is enabled or not.
     *
     * @return true if the member's media is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * \brief Get the muted status of a member.
     *
     * @return true if the member is muted
     */
    public boolean isMuted() {
        return muted;
    }

    @Override
    public String toString() {
        return "NexmoMedia{" +
                "enabled=" + enabled +
                ", muted=" + muted +
                ", earmuffed=" + earmuffed +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(muted ? 1 : 0);
        dest.writeInt(earmuffed ? 1 : 0);
    }
}
