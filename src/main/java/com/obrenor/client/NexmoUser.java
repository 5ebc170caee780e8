/*
 * Client-side view of a user, holding an id, a name and an optional display name and image URL; it
 * is built from a core User or from a Parcel and is also Serializable. Besides its value
 * semantics, it offers getSessions, which asks the core conversation client for a page of this
 * user's sessions and delivers it through the listener as a NexmoUserSessionsPage.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class NexmoUser implements Serializable, Parcelable {
    public static final Parcelable.Creator<NexmoUser> CREATOR = new Parcelable.Creator<NexmoUser>() {
        @Override
        public NexmoUser createFromParcel(Parcel source) {
            return new NexmoUser(source);
        }

        @Override
        public NexmoUser[] newArray(int size) {
            return new NexmoUser[size];
        }
    };
    private static final String TAG = NexmoUser.class.getName();
    private final String id;
    private final String name;
    private final String displayName;
    private final String imageUrl;

    /**
     * id and name must be non-null, because equals calls equals on them directly; displayName and
     * imageUrl may be null.
     */
    NexmoUser(@NonNull String id, @NonNull String name, @Nullable String displayName, @Nullable String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
    }

    public NexmoUser(User user) {
        this(user.getId(), user.getName(), user.getDisplayName(), user.getImageUrl());
        Log.d(TAG, "NexmoUser:NexmoUser() copy ctr with: " + user.toString());
    }

    public NexmoUser(Parcel in) {
        // Java evaluates constructor arguments left to right, so the four reads fill id, name,
        // displayName and imageUrl in the order writeToParcel wrote them; reordering either side
        // would swap the fields.
        this(in.readString(),in.readString(),in.readString(),in.readString());

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance can compare equal to a plain NexmoUser with the
        // same four fields.
        if (!(o instanceof NexmoUser)) return false;

        NexmoUser that = (NexmoUser) o;

        if (!id.equals(that.id)) return false;
        if (!name.equals(that.name)) return false;
        // The optional fields go through Objects.equals, so two null values count as equal.
        if (!Objects.equals(displayName, that.displayName))
            return false;
        return Objects.equals(imageUrl, that.imageUrl);
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void getSessions(@IntRange @NonNull Integer pageSize, @Nullable NexmoPageOrder order, NexmoRequestListener<NexmoUserSessionsPage> nexmoRequestListener) {

        Log.d(TAG, TAG + ":getUserSessions() with userId: " + this.id + " pageSize: " + pageSize + " order: " + (order != null ? order.getValue() : null));
        // The cursor argument is null here; later pages are fetched through getNext and getPrev on
        // the returned page.
        NexmoClient.get().getCoreConversationClient().getUserSessionsPage(this.id, pageSize, null, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {

            @Override
            public void onSuccess(PageResponse<UserSession> response) {
                // The core page of UserSession objects is converted into NexmoUserSession items
                // before it reaches the caller.
                nexmoRequestListener.onSuccess(NexmoUserSessionsPage.CreateNexmoUserSessionsPageFromUserSession(response));
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                nexmoRequestListener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    @Override
    public int hashCode() {
        // Each null field hashes as 0, so hashing never throws; equal users get the same hash
        // because both methods use the same four fields.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the read order of the parcel constructor.
        dest.writeString(this.getId());
        dest.writeString(this.getName());
        dest.writeString(this.getDisplayName());
        dest.writeString(this.getImageUrl());
    }
}
