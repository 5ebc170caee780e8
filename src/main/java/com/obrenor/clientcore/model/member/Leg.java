/*
 * Immutable pair of a leg id and a raw status string, read by Gson from leg_id and status and
 * carried inside Channel as an array element. The status stays a string and is converted to a
 * call-member status value only when getStatus is called. The parcel layout is the id followed by
 * the status, both strings.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.client.NexmoCallMemberStatus;

import java.io.Serializable;
import java.util.Objects;

public class Leg implements Serializable, Parcelable {

    public static final Creator<Leg> CREATOR = new Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };

    @SerializedName("leg_id")
    private final String id;

    @SerializedName("status")
    private final String status;

    public Leg(String id, String status) {
        this.id = id;
        this.status = status;
    }

    /**
     * Reads the id, then the status; swapping this order relative to writeToParcel would swap the
     * two values with no error.
     */
    private Leg(Parcel p) {
        this.id = p.readString();
        this.status = p.readString();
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
        Leg leg = (Leg) o;
        if (!Objects.equals(this.id, leg.id)) {
            return false;
        }
        return Objects.equals(this.status, leg.status);
    }

    public String getId() {
        return this.id;
    }

    /**
     * Converts the stored string on each call, while equals and hashCode still compare the raw
     * string, not the converted value.
     */
    public NexmoCallMemberStatus getStatus() {
        return NexmoCallMemberStatus.fromString(this.status);
    }

    @Override
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.status != null ? this.status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Leg{" +
                "id='" + this.id + '\'' +
                ", status='" + this.status + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
    }
}
