/*
 * Holds a conversation's creation time as the raw string from the JSON key created, with value
 * equality and Parcelable support; Conversation compares and hashes it as part of its own state.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class ConversationTimeStamp implements Serializable, Parcelable {
    private static final String TAG = ConversationTimeStamp.class.getName();

    @SerializedName("created")
    private final String creationDate;


    /**
     * The string is kept as given, with no date parsing or format check here.
     */
    public ConversationTimeStamp(@NonNull String creationDate) {
        this.creationDate = creationDate;

        Log.d(TAG, this.toString());
    }

    /**
     * Mirrors writeToParcel, which writes only the creation string.
     */
    private ConversationTimeStamp(Parcel in) {
        this.creationDate = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<ConversationTimeStamp> CREATOR = new Creator<ConversationTimeStamp>() {
        @Override
        public ConversationTimeStamp createFromParcel(Parcel in) {
            return new ConversationTimeStamp(in);
        }

        @Override
        public ConversationTimeStamp[] newArray(int size) {
            return new ConversationTimeStamp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two timestamps are equal when their creation strings are equal or both null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ConversationTimeStamp)) return false;

        ConversationTimeStamp otherTimeStamp = (ConversationTimeStamp) obj;

        return Objects.equals(this.creationDate, otherTimeStamp.creationDate);
    }

    public String getCreationDate() {
        return creationDate;
    }

    @Override
    public int hashCode() {

        // Consistent with equals: the string's hash, or 0 when it is null.
        int result = creationDate != null ? creationDate.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {

        return "ConversationTimeStamp{" +
                "creationDate='" + creationDate + "\'" +
                '}';
    }

    /**
     * One string in, one string out; adding a field would require changing both this method and
     * the parcel constructor in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creationDate);

    }
}
