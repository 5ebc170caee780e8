/*
 * Immutable bundle of the conversation, sender, recipient and event that a push notification
 * refers to. It can travel between Android components as a Parcelable: writeToParcel writes the
 * four fields in a fixed order, and the private parcel constructor, reached through CREATOR, reads
 * them back in that same order. equals and hashCode both cover all four fields, so two infos with
 * equal parts compare equal and share a hash.
 */
package com.obrenor.clientcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class PushEventInfo implements Serializable, Parcelable {

    private static final String TAG = PushEventInfo.class.getName();

    private final Conversation conversation;
    private final User fromUser;
    private final User toUser;
    private final Event event;

    public PushEventInfo(@NonNull Conversation conversation, @NonNull User fromUser, @NonNull User toUser, @NonNull Event event) {

        Log.c(TAG, "PushEventInfo:PushEventInfo() with conversation: " + conversation + " fromUser: " + fromUser + " toUser: " + toUser);
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.event = event;
    }


    /**
     * Reads must stay in the order writeToParcel writes: conversation, fromUser, toUser, event;
     * reordering either side would assign values to the wrong fields.
     */
    private PushEventInfo(Parcel parcel) {
        this.conversation = parcel.readParcelable(Conversation.class.getClassLoader());
        this.fromUser = parcel.readParcelable(User.class.getClassLoader());
        this.toUser = parcel.readParcelable(User.class.getClassLoader());
        this.event = parcel.readParcelable(User.class.getClassLoader());

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    /**
     * Required by the Parcelable contract so that Android can rebuild instances from a Parcel.
     */
    public static final Creator<PushEventInfo> CREATOR = new Creator<PushEventInfo>() {
        @Override
        public PushEventInfo createFromParcel(Parcel in) {
            return new PushEventInfo(in);
        }

        @Override
        public PushEventInfo[] newArray(int size) {
            return new PushEventInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) return true;
        if (!(o instanceof PushEventInfo)) return false;

        PushEventInfo otherInvite = (PushEventInfo) o;

        if (!Objects.equals(this.conversation, otherInvite.conversation))
            return false;
        if (!Objects.equals(this.fromUser, otherInvite.fromUser))
            return false;
        if (!Objects.equals(this.event, otherInvite.event)) return false;

        return Objects.equals(this.toUser, otherInvite.toUser);
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Event getEvent() {
        return event;
    }

    public User getFromUser() {
        return fromUser;
    }

    public User getToUser() {
        return toUser;
    }

    @Override
    public int hashCode() {

        // Combines field hashes with the multiplier 31, counting null fields as 0 and wrapping on
        // int overflow; for example, with only a conversation of hash h and the rest null, the
        // result is h*31*31*31 = 29791h.
        int result = conversation != null ? conversation.hashCode() : 0;
        result = 31 * result + (fromUser != null ? fromUser.hashCode() : 0);
        result = 31 * result + (toUser != null ? toUser.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        return result;
    }

    /**
     * Writes each field as a nested Parcelable; the parcel constructor must read them in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.conversation, flags);
        dest.writeParcelable(this.fromUser, flags);
        dest.writeParcelable(this.toUser, flags);
        dest.writeParcelable(this.event, flags);
    }
}
