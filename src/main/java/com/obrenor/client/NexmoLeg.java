package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.member.Leg;

import java.util.Objects;

/**
 * @hide
 */
@SuppressWarnings("WeakerAccess")
public class NexmoLeg implements Parcelable
{
    private final String id;

    private final NexmoCallMemberStatus status;


    NexmoLeg(String id, NexmoCallMemberStatus status) {
        this.id = id;
        this.status = status;
    }

    /**
     * Copies the core leg's id and status directly, so the status keeps the object the core leg
     * returns.
     */
    NexmoLeg(Leg leg) {
        this(leg.getId(), leg.getStatus());
    }

    public static final Creator<NexmoLeg> CREATOR = new Creator<NexmoLeg>() {
        @Override
        public NexmoLeg createFromParcel(Parcel in) {
            return new NexmoLeg(in);
        }

        @Override
        public NexmoLeg[] newArray(int size) {
            return new NexmoLeg[size];
        }
    };

    /**
     * The status travels as a string and is mapped back through fromString, so it must round-trip
     * with the status's toString.
     */
    private NexmoLeg(Parcel in) {
        String id = in.readString();
        NexmoCallMemberStatus status;
        String strStatus = in.readString();
        status = NexmoCallMemberStatus.fromString(strStatus);

        this.id = id;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Determine if the argument is equal to this NexmoLeg.
     *
     * @param o the object to be tested
     * @return true if the supplied object is the same as this one, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NexmoLeg)) {
            return false;
        }

        NexmoLeg that = (NexmoLeg) o;

        if (!Objects.equals(this.id, that.id)) {
            return false;
        }
        return Objects.equals(this.status, that.status);
    }

    /**
     * \brief Get the unique id associated with the Leg.
     *
     * @return leg id
     */
    public String getId() { return id; }

    /**
     * \brief Get the status of the call leg.
     *
     * @return The CallMemberStatus for this Leg's Member.
     */
    public NexmoCallMemberStatus getStatus() { return status; }

    @Override
    public int hashCode() {
        // Null-guarded to match equals, which also accepts a null id or status.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Leg{" + "id='" + id + '\'' + ", status='" + status + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Throws if status is null, even though the constructors accept a null status.
        dest.writeString(status.toString());
    }
}
