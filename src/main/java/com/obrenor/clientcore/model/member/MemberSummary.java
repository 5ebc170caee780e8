/*
 * Describes a conversation member as an id, a state string and a User, which Gson maps from the
 * keys id, state and user. Instances can cross Android Parcels. Both equals and hashCode use all
 * three fields, so two summaries with the same id, state and user compare and hash alike.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class MemberSummary implements Serializable, Parcelable {
    private static final String TAG = Member.class.getName();
    public static final Creator<MemberSummary> CREATOR = new Creator<MemberSummary>() {
        @Override
        public MemberSummary createFromParcel(Parcel in) {
            return new MemberSummary(in);
        }

        @Override
        public MemberSummary[] newArray(int size) {
            return new MemberSummary[size];
        }
    };
    @SerializedName("id")
    private final String memberId;
    @SerializedName("state")
    private final String state;
    @SerializedName("user")
    private final User user;

    /**
     * Constructor for immutable class
     */
    public MemberSummary(String memberId, String state, User user) {
        this.memberId = memberId;
        this.state = state;
        this.user = user;

        // Only this public constructor logs the new instance; the parcel constructor does not.
        Log.d(TAG, this.toString());
    }

    public MemberSummary(Parcel in) {
        memberId = in.readString();
        state = in.readString();
        // User's class loader is passed so the nested Parcelable can be instantiated. It must be
        // read third, after the two strings, to match writeToParcel.
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberSummary that = (MemberSummary) o;
        // User equality is delegated to User.equals, so the result depends on how User defines it.
        return Objects.equals(memberId, that.memberId) &&
                Objects.equals(state, that.state) &&
                Objects.equals(user, that.user);
    }

    /**
     * Returns member id
     *
     * @return String
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns member state
     *
     * @return String
     */
    public String getState() {
        return state;
    }

    /**
     * Returns user
     *
     * @return User
     */
    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes as
        // long as User keeps that rule too.
        return Objects.hash(memberId, state, user);
    }

    @Override
    @NonNull
    public String toString() {
        return "ConversationMember{" +
                "memberId='" + memberId + '\'' +
                ", state='" + state + '\'' +
                ", user=" + user +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(state);
        // flags is passed on so the nested User is written with the same write flags.
        dest.writeParcelable(user, flags);
    }
}
