package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.message.MessageLocation;

import java.io.Serializable;

/**
 * This class encapsulates the Location of a {@link NexmoMessage}.
 */
public class NexmoMessageLocation implements Serializable, Parcelable {

    /**
     * Creator class that implements Parcelable contract.
     */
    public static final Parcelable.Creator<NexmoMessageLocation> CREATOR = new Parcelable.Creator<NexmoMessageLocation>() {
        public NexmoMessageLocation createFromParcel(Parcel p) {
            return new NexmoMessageLocation(p);
        }

        public NexmoMessageLocation[] newArray(int size) {
            return new NexmoMessageLocation[size];
        }
    };
    /**
     * The fully qualified class name, used as the prefix of toString().
     */
    private static final String TAG = NexmoMessageLocation.class.getName();

    private final String longitude;
    private final String latitude;
    private final String name;
    private final String address;

    /**
     * Primary constructor.
     *
     * @param longitude String representing the longitude of the location.
     * @param latitude  String representing the latitude of the location.
     * @param name      String representing the name of the location.
     * @param address   String representing the address of the location.
     */
    public NexmoMessageLocation(@NonNull String longitude,
                                @NonNull String latitude,
                                @Nullable String name,
                                @Nullable String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;
    }

    /**
     * Constructor used to transform a core MessageLocation into a NexmoMessageLocation.
     *
     * @param messageLocation Core Sdk {@link MessageLocation} object from which to map to a {@link NexmoMessageLocation}.
     */
    NexmoMessageLocation(MessageLocation messageLocation) {
        // Copies the core object's four fields one to one, so null name or address carry over as
        // null.
        this(messageLocation.getLongitude(),
                messageLocation.getLatitude(),
                messageLocation.getName(),
                messageLocation.getAddress());
    }

    /**
     * Constructor used to transform a parcelable object into a NexmoMessageLocation.
     *
     * @param inputParcel Parcel containing all field values.
     */
    NexmoMessageLocation(Parcel inputParcel) {
        // Reads the four strings in the order writeToParcel writes them: longitude, latitude,
        // name, address. A field added to one side must be added at the same position on the
        // other, or every later field shifts.
        this(inputParcel.readString(),
                inputParcel.readString(),
                inputParcel.readString(),
                inputParcel.readString());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Compares this Object to another for equality.  We check class name, and all fields for equality.
     *
     * @param obj Other Object to compare this object against.
     * @return boolean denoting equality
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof NexmoMessageLocation))
            return false;

        NexmoMessageLocation other = (NexmoMessageLocation) obj;

        // TextUtils.equals treats two null strings as equal.
        if (!TextUtils.equals(this.longitude, other.longitude))
            return false;

        if (!TextUtils.equals(this.latitude, other.latitude))
            return false;

        if (!TextUtils.equals(this.name, other.name))
            return false;

        return TextUtils.equals(this.address, other.address);
    }

    /**
     * Get the location's address.
     *
     * @return the location's address details
     */
    public String getAddress() {
        return address;
    }

    /**
     * Get the location's latitude.
     *
     * @return the location's latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Get the location's longitude.
     *
     * @return The location's longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Get the location's name.
     *
     * @return The location's name
     */
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with multiplier 31. With field
        // hashes 1, 2, 3 and 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
        return ((longitude.hashCode() * 31 +
                latitude.hashCode()) * 31 +
                (name != null ? name.hashCode() : 0)) * 31 +
                (address != null ? address.hashCode() : 0);
    }

    /**
     * Returns a String representation of this object containing all its fields.
     *
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        return (TAG +
                "{longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}');
    }

    /**
     * Called when a NexmoMessageLocation is marshalled to a Parcel.  Takes all Class values and writes
     * them to the Parcel form.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // This write order is the parcel layout that the Parcel constructor reads back, so keep
        // the two in step.
        outParcel.writeString(longitude);
        outParcel.writeString(latitude);
        outParcel.writeString(name);
        outParcel.writeString(address);
    }
}
