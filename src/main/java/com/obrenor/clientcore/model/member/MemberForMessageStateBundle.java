/*
 * Holds a member id and a timestamp string as an immutable value that can pass through Java
 * serialization or an Android Parcel. Both parcel paths handle the fields in the same order,
 * member id then timestamp. The creation date is not stored; it is parsed from the timestamp
 * string whenever it is asked for.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Date;

/**
 * Member id together with a timestamp
 */
public class MemberForMessageStateBundle implements Serializable, Parcelable
{
    /**
     * Android uses this creator to rebuild instances through the private parcel constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<MemberForMessageStateBundle> CREATOR = new Parcelable.Creator<MemberForMessageStateBundle>() {
        @Override
        public MemberForMessageStateBundle createFromParcel(Parcel source) {
            return new MemberForMessageStateBundle(source);
        }

        @Override
        public MemberForMessageStateBundle[] newArray(int size) {
            return new MemberForMessageStateBundle[size];
        }
    };

    private static final String TAG = MemberForMessageStateBundle.class.getName();

    private final String memberId;
    private final String timestamp;

    /**
     * Constructor for immutable class
     */
    public MemberForMessageStateBundle(@NonNull String memberId, @NonNull String timestamp)
    {
        Log.d(TAG, "MemberForMessageStateBundle:MemberForMessageStateBundle() invoked with memberId: " + memberId + " timestamp: " + timestamp);
        this.memberId = memberId;
        this.timestamp = timestamp;
    }

    private MemberForMessageStateBundle(Parcel in)
    {
        // Reads must follow the write order in writeToParcel exactly; swapping them would put the
        // timestamp into memberId.
        memberId = in.readString();
        timestamp = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors, only two strings.
        return 0;
    }

    /**
     * Returns creation date of member
     */
    public Date getCreationDate() {
        // The string is parsed again on every call and nothing is cached, so the result depends
        // entirely on how DateUtils reads this format.
        return DateUtils.getDateFromString(timestamp);
    }

    /**
     * Returns member id
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns timestamp of member
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString()
    {
        return "MemberForMessageStateBundle{" +
                "memberId='" + memberId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(memberId);
        dest.writeString(timestamp);
    }
}
