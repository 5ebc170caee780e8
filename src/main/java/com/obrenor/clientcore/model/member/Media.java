/*
 * Wraps one Audio settings object that Gson fills from the "audio_settings" key, and answers the
 * three audio questions from it. Each query treats a missing Audio as false, so a member with no
 * settings reads as disabled, unmuted and not earmuffed. The class implements both Serializable
 * and Parcelable, and its parcel holds only the Audio.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A member's media: its audio settings (enabled, muted, earmuffed).
 */
public class Media implements Serializable, Parcelable {

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    /**
     * The JSON key comes from this annotation, not from the field name, so the field can be
     * renamed without changing parsing.
     */
    @SerializedName("audio_settings")
    private final Audio audioSettings;

    public Media(Audio audioSettings) {
        this.audioSettings = audioSettings;
    }

    private Media(Parcel p) {
        this.audioSettings = p.readParcelable(Audio.class.getClassLoader());
    }

    public Audio getAudioSettings() {
        return audioSettings;
    }

    public boolean isEnabled() {
        return audioSettings != null && audioSettings.isEnabled();
    }

    public boolean isMuted() {
        return audioSettings != null && audioSettings.isMuted();
    }

    public boolean isEarmuffed() {
        return audioSettings != null && audioSettings.isEarmuffed();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(audioSettings, ((Media) o).audioSettings);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null Audio, which agrees with equals, since equals treats two null
        // settings as equal.
        return audioSettings != null ? audioSettings.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "Media{audioSettings=" + audioSettings + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(audioSettings, flags);
    }
}
