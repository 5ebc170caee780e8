/*
 * Holds one user session as an id plus optional embedded info from the core model, and can travel
 * through a Parcel; NexmoUserSessionsPage creates these from core UserSession objects.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.user.UserSessionEmbeddedInfo;

import java.io.Serializable;

public class NexmoUserSession implements Serializable, Parcelable {
    public static final Parcelable.Creator<NexmoUserSession> CREATOR = new Parcelable.Creator<NexmoUserSession>() {
        @Override
        public NexmoUserSession createFromParcel(Parcel source) {
            return new NexmoUserSession(source);
        }

        @Override
        public NexmoUserSession[] newArray(int size) {
            return new NexmoUserSession[size];
        }
    };
    private static final String TAG = NexmoUserSession.class.getName();
    private final String id;
    private final UserSessionEmbeddedInfo embeddedInfo;

    NexmoUserSession(@NonNull String id, @Nullable UserSessionEmbeddedInfo embeddedInfo) {
        this.id = id;
        this.embeddedInfo = embeddedInfo;
    }

    NexmoUserSession(Parcel in) {
        id = in.readString();
        // Read after the id, matching writeToParcel; the class loader of UserSessionEmbeddedInfo
        // is passed so the parcelable type can be resolved.
        embeddedInfo = in.readParcelable(UserSessionEmbeddedInfo.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // The flags value is passed on unchanged to the nested parcelable.
        parcel.writeParcelable(embeddedInfo, i);
    }
}
