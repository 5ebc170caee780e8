package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.obrenor.clientcore.model.events.image.Image;

import java.io.Serializable;

/**
 * @hide
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class NexmoImageRepresentation implements Serializable, Parcelable
{
    // The order of these constants is part of the parcel format, since writeToParcel stores the
    // ordinal. Reordering or inserting constants changes how existing parcels are read back.
    @SuppressWarnings("WeakerAccess")
    public enum TYPE {
        ORIGINAL,
        MEDIUM,
        THUMBNAIL
    }

    private static final String TAG = NexmoImageRepresentation.class.getName();

    private final TYPE type;

    private final String id;

    private final String url;

    private final long size;


    @VisibleForTesting
    NexmoImageRepresentation(@NonNull TYPE type, @NonNull String id, @NonNull String url, @NonNull long size) {
        this.type = type;
        this.id = id;
        this.url = url;
        this.size = size;
    }

    // The core size name must match a constant exactly, or valueOf throws
    // IllegalArgumentException. The byte count arrives as a string and is rounded, so "1536.6"
    // becomes 1537; a non-numeric string throws NumberFormatException.
    NexmoImageRepresentation (Image image) {
        this (TYPE.valueOf(image.getSize()),
              image.getId(),
              image.getUrl(),
              Math.round(Double.parseDouble(image.getSizeInBytes())));
    }

    public static final Creator<NexmoImageRepresentation> CREATOR = new Creator<NexmoImageRepresentation>() {
        @Override
        public NexmoImageRepresentation createFromParcel(Parcel in) {
            return new NexmoImageRepresentation(in);
        }

        @Override
        public NexmoImageRepresentation[] newArray(int size) {
            return new NexmoImageRepresentation[size];
        }
    };

    // Must read fields in the order writeToParcel writes them. An ordinal outside the TYPE range
    // throws ArrayIndexOutOfBoundsException.
    NexmoImageRepresentation(Parcel in) {
        int typeIdx = in.readInt();
        this.type = TYPE.values()[typeIdx];
        this.id = in.readString();
        this.url = in.readString();
        this.size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoImageRepresentation.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NexmoImageRepresentation)) {
            return false;
        }

        NexmoImageRepresentation that = (NexmoImageRepresentation) o;

        if (size != that.size) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        // Assumes id and url are non-null; a null id throws here.
        if (!id.equals(that.id)) {
            return false;
        }
        return url.equals(that.url);
    }

    /**
     * \brief Get the id for this image representation.
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * \brief Get the size for this image representation.
     *
     * @return size
     */
    public long getSize() {
        return size;
    }

    /**
     * \brief Get the type for this image representation.
     *
     * @return type
     */
    public TYPE getType() {
        return type;
    }

    /**
     * \brief Get the url for this image representation.
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + url.hashCode();
        // Folds the 64-bit size into an int by xoring its high and low halves.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The type is not included in this string even though equals compares it.
        return TAG + "{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(id);
        dest.writeString(url);
        dest.writeLong(size);
    }
}
