/*
 * Subclass of user session embedded info whose parcel form is just the user. Its CREATOR reads one
 * User and passes it to the constructor.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSessionEmbeddedInfo;

/**
 * What an event embeds ("_embedded"): the user who sent it. It has the same form as the embedded
 * info of a user session.
 */
public class EventEmbeddedInfo extends UserSessionEmbeddedInfo {

    public static final Parcelable.Creator<EventEmbeddedInfo> CREATOR = new Parcelable.Creator<EventEmbeddedInfo>() {
        @Override
        public EventEmbeddedInfo createFromParcel(Parcel in) {
            // This works only if the parent's writeToParcel writes exactly one User parcelable,
            // since nothing else is read here.
            return new EventEmbeddedInfo((User) in.readParcelable(User.class.getClassLoader()));
        }

        @Override
        public EventEmbeddedInfo[] newArray(int size) {
            return new EventEmbeddedInfo[size];
        }
    };

    public EventEmbeddedInfo(@NonNull User user) {
        super(user);
    }
}
