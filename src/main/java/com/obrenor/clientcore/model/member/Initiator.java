/*
 * Immutable record of who started a member action: a system flag plus optional user and member
 * ids. Gson reads it from the isSystem, user_id and member_id keys, and it is passed around as
 * Serializable or Parcelable. Member keeps these records in a map keyed by string. The parcel
 * layout is one byte for the flag followed by the two strings, and the protected constructor reads
 * them back in that order.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class Initiator implements Serializable, Parcelable {
    private final static String TAG = Initiator.class.getName();

    public static final Creator<Initiator> CREATOR = new Creator<Initiator>() {
        @Override
        public Initiator createFromParcel(Parcel in) {
            return new Initiator(in);
        }

        @Override
        public Initiator[] newArray(int size) {
            return new Initiator[size];
        }
    };

    @SerializedName("isSystem")
    private final boolean isSystem;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("member_id")
    private final String memberId;

    /**
     * Logs each instance at debug level through toString, while the Parcel constructor does not
     * log.
     */
    public Initiator(boolean isSystem, String userId, String memberId) {
        this.isSystem = isSystem;
        this.userId = userId;
        this.memberId = memberId;
        Log.d(TAG, toString());
    }

    protected Initiator(Parcel in) {
        // A non-zero byte means true, matching the 1 or 0 written in writeToParcel.
        isSystem = in.readByte() != 0;
        userId = in.readString();
        memberId = in.readString();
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

        Initiator initiator = (Initiator) o;

        return isSystem == initiator.isSystem
                && Objects.equals(userId, initiator.userId)
                && Objects.equals(memberId, initiator.memberId);
    }

    public boolean getIsSystem() {
        return this.isSystem;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flag, so true contributes 1231; with both ids null the result is
        // 31·(31·(31+1231)) = 1212782.
        return Objects.hash(isSystem, userId, memberId);
    }

    @Override
    public String toString() {
        return "Initiator{" +
                ", isSystem='" + isSystem + '\'' +
                ", userId='" + userId + '\'' +
                ", memberId='" + memberId + '\'' +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSystem ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(memberId);
    }

}
