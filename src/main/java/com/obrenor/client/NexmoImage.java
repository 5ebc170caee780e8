/*
 * Holds three size variants of one image (original, medium and thumbnail), each as a
 * NexmoImageRepresentation, and carries them between Android components by Parcel or by Java
 * serialization. Instances are built either from three ready representations or by wrapping the
 * three images of a core ImageRepresentation. The Parcel constructor reads the variants back in
 * the order writeToParcel writes them. Equality and hashing combine all three.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import java.io.Serializable;
import java.util.Objects;

/**
 * @hide
 */
@SuppressWarnings("WeakerAccess")
public class NexmoImage implements Serializable, Parcelable
{
    private static final String TAG = NexmoImage.class.getName();

    private final NexmoImageRepresentation original;

    private final NexmoImageRepresentation medium;

    private final NexmoImageRepresentation thumbnail;


    @VisibleForTesting
    NexmoImage(@NonNull NexmoImageRepresentation original, @NonNull NexmoImageRepresentation medium, @NonNull NexmoImageRepresentation thumbnail) {
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;
    }

    /**
     * Each core image goes through NexmoImageRepresentation's Image constructor, so any exception
     * thrown there propagates out of this one.
     */
    NexmoImage (ImageRepresentation representation) {
        this(new NexmoImageRepresentation(representation.getOriginal()),
             new NexmoImageRepresentation(representation.getMedium()),
             new NexmoImageRepresentation(representation.getThumbnail()));
    }

    public static final Creator<NexmoImage> CREATOR = new Creator<NexmoImage>() {
        @Override
        public NexmoImage createFromParcel(Parcel in) {
            return new NexmoImage(in);
        }

        @Override
        public NexmoImage[] newArray(int size) {
            return new NexmoImage[size];
        }
    };

    /**
     * Reads original, medium, thumbnail in the same order writeToParcel writes them. The
     * NexmoImageRepresentation class loader lets the parcel locate that class's CREATOR.
     */
    private NexmoImage(Parcel in) {
        this.original = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        this.medium = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        this.thumbnail = in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoImage.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NexmoImage)) {
            return false;
        }

        NexmoImage that = (NexmoImage) o;

        // Objects.equals treats two null variants as equal and does not throw on a null field.
        if (!Objects.equals(this.original, that.original)) {
            return false;
        }
        if (!Objects.equals(this.medium, that.medium)) {
            return false;
        }
        return Objects.equals(this.thumbnail, that.thumbnail);
    }

    /**
     * \brief Get the image medium's representation.
     *
     * @return imageRepresentation for the medium
     */
    public NexmoImageRepresentation getMedium() {
        return medium;
    }

    /**
     * \brief Get the image original's representation.
     *
     * @return imageRepresentation for the original
     */
    public NexmoImageRepresentation getOriginal() {
        return original;
    }

    /**
     * \brief Get the image thumbnail's representation.
     *
     * @return imageRepresentation for the thumbnail
     */
    public NexmoImageRepresentation getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Only original is null-checked; medium and thumbnail are assumed non-null, as the
        // constructor annotations require. Thumbnail is mixed in before medium: with hashes a, b,
        // c for original, medium, thumbnail the result is 961a + 31c + b, with int overflow
        // wrapping.
        int result = original != null ? original.hashCode() : 0;
        result = 31 * result + thumbnail.hashCode();
        result = 31 * result + medium.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // TAG comes from getName, so the text begins with the fully qualified class name.
        return TAG + "{" +
                "original='" + original + '\'' +
                ", medium='" + medium + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(original, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(thumbnail, flags);
    }
}
