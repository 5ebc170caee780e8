/*
 * Wraps a single member id that Gson fills from the JSON key id and that can pass through an
 * Android Parcel. The private parcel constructor is its only constructor, so instances come from
 * deserialization or from CREATOR.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class MemberId implements Serializable, Parcelable
{
    private static final String TAG = MemberId.class.getName();
    public static final Creator<MemberId> CREATOR = new Creator<MemberId>() {
        @Override
        public MemberId createFromParcel(Parcel in) {
            return new MemberId(in);
        }

        @Override
        public MemberId[] newArray(int size) {
            return new MemberId[size];
        }
    };

    @SerializedName("id")
    private final String memberId;

    /**
     * Reads the one string that writeToParcel writes; if fields are added, both methods must keep
     * the same order.
     */
    private MemberId(Parcel in) {
        memberId = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return memberId;
    }

    @Override
    public String toString()
    {
        return MemberId.TAG + "{" +
                "memberId='" + memberId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
    }
}
