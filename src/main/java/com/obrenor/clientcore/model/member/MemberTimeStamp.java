/*
 * Holds a member's joined, left and invited timestamps as raw strings, which Gson maps from the
 * keys joined, left and invited. Instances cross Android Parcels in the fixed order joined, left,
 * invited. Both equals and hashCode cover exactly those three fields and accept null in any of
 * them.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class MemberTimeStamp implements Serializable, Parcelable
{
    private static final String TAG = MemberTimeStamp.class.getName();

    @SerializedName("joined")
    private final String joinedTimestamp;

    @SerializedName("left")
    private final String leftTimestamp;

    @SerializedName("invited")
    private final String invitedTimestamp;

    public MemberTimeStamp(String joinedTimestamp, String leftTimestamp, String invitedTimestamp)
    {
        this.joinedTimestamp = joinedTimestamp;
        this.leftTimestamp = leftTimestamp;
        this.invitedTimestamp = invitedTimestamp;

        // Each instance built through this constructor is logged at debug level; the parcel
        // constructor logs as well, with a prefix.
        Log.d(TAG, this.toString());
    }

    private MemberTimeStamp(Parcel in)
    {
        // Reads follow the write order in writeToParcel: joined, left, invited.
        joinedTimestamp = in.readString();
        leftTimestamp = in.readString();
        invitedTimestamp = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<MemberTimeStamp> CREATOR = new Creator<MemberTimeStamp>() {
        @Override
        public MemberTimeStamp createFromParcel(Parcel in) {
            return new MemberTimeStamp(in);
        }

        @Override
        public MemberTimeStamp[] newArray(int size) {
            return new MemberTimeStamp[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // Because instanceof is used, a subclass instance can compare equal when its three fields
        // match; Objects.equals treats two nulls as equal.
        if (!(o instanceof MemberTimeStamp))
            return false;
        MemberTimeStamp ts = (MemberTimeStamp) o;
        if (!Objects.equals(invitedTimestamp, ts.invitedTimestamp))
            return false;
        if (!Objects.equals(joinedTimestamp, ts.joinedTimestamp))
            return false;
        if (!Objects.equals(leftTimestamp, ts.leftTimestamp))
            return false;

        return true;
    }

    public String getInvitedTimestamp() {
        return invitedTimestamp;
    }

    public String getJoinedTimestamp() {
        return joinedTimestamp;
    }

    public String getLeftTimestamp() {
        return leftTimestamp;
    }

    @Override
    public int hashCode()
    {
        // Combines invited, left and joined with multiplier 31, and a null field adds 0. Example:
        // if only joinedTimestamp is set, with hash h, the result is 31*(31*0+0)+h = h. If only
        // invitedTimestamp holds that same string, the result is 31*31*h = 961h, so the same
        // string hashes differently depending on the field it sits in.
        int result = (invitedTimestamp != null ? invitedTimestamp.hashCode() : 0);
        result = 31 * result + (leftTimestamp != null ? leftTimestamp.hashCode() : 0);
        result = 31 * result + (joinedTimestamp != null ? joinedTimestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "MemberTimeStamp{" +
                ", joinedTimestamp='" + joinedTimestamp + '\'' +
                ", leftTimestamp='" + leftTimestamp + '\'' +
                ", invitedTimestamp='" + invitedTimestamp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(joinedTimestamp);
        dest.writeString(leftTimestamp);
        dest.writeString(invitedTimestamp);
    }
}
