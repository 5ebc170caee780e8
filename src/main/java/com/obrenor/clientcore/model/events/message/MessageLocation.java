/*
 * Holds a location attached to a message: longitude and latitude as strings, plus an optional name
 * and address. It can be parcelled or serialized. Both constructors log the result, and the parcel
 * constructor reads the four strings in the order writeToParcel writes them. equals and hashCode
 * cover the same four fields.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class MessageLocation implements Serializable, Parcelable {

    private static final String TAG = MessageLocation.class.getName();
    /**
     * Kept as text and never parsed, so "1.0" and "1.00" count as different locations in equals.
     */
    private final String longitude;
    private final String latitude;
    private final String name;
    private final String address;

    public MessageLocation(@NonNull String longitude,
                           @NonNull String latitude,
                           @Nullable String name,
                           @Nullable String address) {

        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;
        Log.d(TAG, this.toString());
    }

    //from Parcelable
    private MessageLocation(Parcel in) {
        // Must stay in step with writeToParcel: longitude, latitude, name, address.
        longitude = in.readString();
        latitude = in.readString();
        name = in.readString();
        address = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    /**
     * Parcel uses this to rebuild instances, for example when Message reads its nested location.
     */
    public static final Creator<MessageLocation> CREATOR = new Creator<MessageLocation>() {
        @Override
        public MessageLocation createFromParcel(Parcel in) {
            return new MessageLocation(in);
        }

        @Override
        public MessageLocation[] newArray(int size) {
            return new MessageLocation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof also rejects null, so no separate null check is needed.
        if (!(o instanceof MessageLocation)) {
            return false;
        }

        MessageLocation messageLocation = (MessageLocation) o;

        return Objects.equals(longitude, messageLocation.longitude) &&
            Objects.equals(latitude, messageLocation.latitude) &&
            Objects.equals(name, messageLocation.name) &&
            Objects.equals(address, messageLocation.address);
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // This equals the usual chain ((lon*31 + lat)*31 + name)*31 + address, with 0 for nulls.
        // Example: if longitude hashes to 1 and the rest are null, the steps give 31, 961, 29791,
        // then 29791.
        int result = (longitude != null ? longitude.hashCode() : 0) * 31;
        result = (result + (latitude != null ? latitude.hashCode() : 0)) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MessageLocation{" +
            "\n" + " longitude:" + longitude +
            "\n" + "latitude:" + latitude +
            "\n" + "name:" + name +
            "\n" + "address:" + address +
            "\n" + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the private constructor reads back.
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(name);
        dest.writeString(address);
    }
}
