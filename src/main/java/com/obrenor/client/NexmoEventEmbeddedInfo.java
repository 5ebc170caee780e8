package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.EventEmbeddedInfo;

import java.io.Serializable;
import java.util.Objects;

/**
 * Additional information related to an Event (e.g., for the Member Edited event, the new user)
 */
public class NexmoEventEmbeddedInfo implements Serializable, Parcelable {

    private final NexmoUser user;

    public static final Parcelable.Creator<NexmoEventEmbeddedInfo> CREATOR = new Parcelable.Creator<NexmoEventEmbeddedInfo>() {
        public NexmoEventEmbeddedInfo createFromParcel(Parcel in) {
            return new NexmoEventEmbeddedInfo(in);
        }

        public NexmoEventEmbeddedInfo[] newArray(int size) {
            return new NexmoEventEmbeddedInfo[size];
        }
    };

    /**
     * Package-private: Creators of this object don't need to differentiate what type of embedded info came with
     * the event, only receiving the relevant (e.g., {@link NexmoUser} info upon Member Edited event
     */
    NexmoEventEmbeddedInfo(@NonNull NexmoUser nexmoUser) {
        this.user = nexmoUser;
    }

    /**
     * Package-private: builds the embedded info from the core model's embedded info
     */
    NexmoEventEmbeddedInfo(@NonNull EventEmbeddedInfo eventEmbeddedInfo) {
        this(new NexmoUser(eventEmbeddedInfo.getUser()));
    }

    NexmoEventEmbeddedInfo(Parcel p) {
        user = p.readParcelable(NexmoUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexmoEventEmbeddedInfo that = (NexmoEventEmbeddedInfo) o;

        // Assumes user is non-null. An instance read from a parcel holding a null user throws
        // here.
        return user.equals(that.user);
    }

    /**
     * @return the embedded user information for this event
     */
    @NonNull public NexmoUser getUser() {
        return user;
    }

    @Override public int hashCode() {
        return Objects.hash(user);
    }

    @NonNull @Override public String toString() {
        return "NexmoEventEmbeddedInfo{" +
                "user=" + user +
                '}';
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
    }
}
