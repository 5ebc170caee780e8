/*
 * Session record pairing a session id with embedded information about the session's user, read
 * from the JSON keys "id" and "_embedded". It also travels through an Android Parcel: the id is
 * written as a string, followed by the embedded info as a nested Parcelable. The private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. equals compares the id
 * first and then the embedded info, and treats two missing embedded infos as equal.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class UserSession implements Serializable, Parcelable {

    private static final String TAG = UserSession.class.getName();

    @SerializedName("id")
    private final String id;

    @SerializedName("_embedded")
    private final UserSessionEmbeddedInfo userSessionEmbeddedInfo;

    /**
     * Both arguments may be null, and toString then prints null for them.
     */
    public UserSession(@Nullable String id, @Nullable UserSessionEmbeddedInfo userSessionEmbeddedInfo) {
        this.id = id;
        this.userSessionEmbeddedInfo = userSessionEmbeddedInfo;
        Log.d(TAG, toString());
    }

    private UserSession(Parcel in) {
        this.id = in.readString();
        // Passing the embedded class's loader lets the nested Parcelable be found when it is
        // unmarshalled.
        this.userSessionEmbeddedInfo = in.readParcelable(UserSessionEmbeddedInfo.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof UserSession)) {
            return false;
        }

        UserSession item = (UserSession) obj;

        if (!Objects.equals(this.id, item.id)) {
            return false;
        }

        // Delegates to the embedded info's equals when it is present. Otherwise the sessions are
        // equal only if the other side also has no embedded info.
        if (null != this.getUserSessionEmbeddedInfo()) {
            return this.getUserSessionEmbeddedInfo().equals(item.getUserSessionEmbeddedInfo());
        }

        return (null == item.getUserSessionEmbeddedInfo());
    }

    public String getId() {
        return id;
    }

    public UserSessionEmbeddedInfo getUserSessionEmbeddedInfo() {
        return userSessionEmbeddedInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserSessions{" +
                "id=" + id +
                ", userSessionEmbeddedInfo=" + userSessionEmbeddedInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.userSessionEmbeddedInfo, flags);
    }

    public static final Creator<UserSession> CREATOR = new Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel source) {
            return new UserSession(source);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };
}
