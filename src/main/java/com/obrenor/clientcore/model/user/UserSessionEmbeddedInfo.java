/*
 * Wrapper holding the user of a session, read from the "user" key and carried through a Parcel as
 * one nested User Parcelable. equals and hashCode both depend on the user alone, so they agree
 * with each other, and a null user hashes to 0.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class UserSessionEmbeddedInfo implements Serializable, Parcelable {

    private static final String TAG = UserSessionEmbeddedInfo.class.getName();

    @SerializedName("user")
    private final User user;

    public UserSessionEmbeddedInfo(@NonNull User user) {
        Log.d(TAG, "UserSessionEmbeddedInfo ctr with user = " + user);
        this.user = user;
    }

    /**
     * Package-private constructor called by CREATOR. It reads the user back with User's class
     * loader, mirroring what writeToParcel writes.
     */
    UserSessionEmbeddedInfo(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The getClass comparison means a subclass instance never equals an instance of this
        // class, unlike the instanceof check in User.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserSessionEmbeddedInfo item = (UserSessionEmbeddedInfo) o;
        return Objects.equals(user, item.user);
    }

    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return (user != null) ? user.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserSessionEmbeddedInfo{" +
                "user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nests the user as a Parcelable, so User's own writeToParcel lays out its five strings
        // inside this parcel.
        dest.writeParcelable(this.user, flags);
    }

    public static final Creator<UserSessionEmbeddedInfo> CREATOR = new Creator<UserSessionEmbeddedInfo>() {
        @Override
        public UserSessionEmbeddedInfo createFromParcel(Parcel source) {
            return new UserSessionEmbeddedInfo(source);
        }

        @Override
        public UserSessionEmbeddedInfo[] newArray(int size) {
            return new UserSessionEmbeddedInfo[size];
        }
    };
}
