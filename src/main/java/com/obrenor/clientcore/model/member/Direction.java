/*
 * Immutable endpoint of a channel, either its from side or its to side, holding six strings: type,
 * user, number, id, uri and extension. Gson fills it from JSON, and Channel nests it as a
 * Parcelable. writeToParcel and the private Parcel constructor therefore write and read the six
 * strings in one fixed order, which both must keep. equals and hashCode use all six fields with
 * null-tolerant comparisons, so two endpoints are equal only when every field matches, nulls
 * included.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EChannelType;

import java.io.Serializable;
import java.util.Objects;

public class Direction implements Serializable, Parcelable {

    public static final Creator<Direction> CREATOR = new Creator<Direction>() {
        @Override
        public Direction createFromParcel(Parcel source) {
            return new Direction(source);
        }

        @Override
        public Direction[] newArray(int size) {
            return new Direction[size];
        }
    };

    /**
     * Stored raw; getType turns it into an EChannelType on demand, the same way Channel does for
     * its own type.
     */
    @SerializedName("type")
    private final String mType;

    @SerializedName("user")
    private final String mUser;

    @SerializedName("number")
    private final String mNumber;

    @SerializedName("id")
    private final String mId;

    @SerializedName("uri")
    private final String mUri;

    @SerializedName("extension")
    private final String mExtension;

    /**
     * Only type is annotated non-null; the other five may be null, and every method below
     * tolerates that.
     */
    public Direction(@NonNull String type, @Nullable String user, @Nullable String number, @Nullable String id, @Nullable String uri, @Nullable String extension) {
        this.mType = type;
        this.mUser = user;
        this.mNumber = number;
        this.mId = id;
        this.mUri = uri;
        this.mExtension = extension;
    }

    /**
     * The order must mirror writeToParcel exactly, and because all six fields are strings, a
     * mismatch would silently swap values rather than fail.
     */
    private Direction(Parcel p) {
        this.mType = p.readString();
        this.mUser = p.readString();
        this.mNumber = p.readString();
        this.mId = p.readString();
        this.mUri = p.readString();
        this.mExtension = p.readString();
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
        Direction direction = (Direction) o;
        if (!Objects.equals(this.mType, direction.mType)) {
            return false;
        }
        if (!Objects.equals(this.mUser, direction.mUser)) {
            return false;
        }
        if (!Objects.equals(this.mNumber, direction.mNumber)) {
            return false;
        }
        if (!Objects.equals(this.mId, direction.mId)) {
            return false;
        }
        if (!Objects.equals(this.mUri, direction.mUri)) {
            return false;
        }
        return Objects.equals(this.mExtension, direction.mExtension);
    }


    public String getExtension() {
        return this.mExtension;
    }

    public String getId() {
        return this.mId;
    }

    public String getNumber() {
        return this.mNumber;
    }

    public EChannelType getType() {
        return EChannelType.getState(this.mType);
    }

    public String getUri() {
        return this.mUri;
    }

    public String getUser() {
        return this.mUser;
    }

    @Override
    public int hashCode() {
        // Null fields add 0: for type "a" with the rest null, the result is 97 multiplied by 31
        // five times, wrapping on int overflow.
        int result = this.mType != null ? this.mType.hashCode() : 0;
        result = 31 * result + (this.mUser != null ? this.mUser.hashCode() : 0);
        result = 31 * result + (this.mNumber != null ? this.mNumber.hashCode() : 0);
        result = 31 * result + (this.mId != null ? this.mId.hashCode() : 0);
        result = 31 * result + (this.mUri != null ? this.mUri.hashCode() : 0);
        result = 31 * result + (this.mExtension != null ? this.mExtension.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelEndPoint{" +
                "type=" + this.mType +
                ", user=" + this.mUser +
                ", number=" + this.mNumber +
                ", id=" + this.mId +
                ", uri=" + this.mUri +
                ", extension=" + this.mExtension +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mType);
        dest.writeString(this.mUser);
        dest.writeString(this.mNumber);
        dest.writeString(this.mId);
        dest.writeString(this.mUri);
        dest.writeString(this.mExtension);
    }
}
