/*
 * Carries just a conversation id, read from the JSON key id, in a form that can be parceled and
 * logged.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationId implements Serializable, Parcelable {

    private static final String TAG = ConversationId.class.getName();

    @SerializedName("id")
    private final String cId;

    /**
     * Private, so instances come from JSON deserialization or from CREATOR.
     */
    private ConversationId(String cId) {
        this.cId = cId;

        Log.d(TAG, this.toString());
    }


    private ConversationId(Parcel in) {
        this.cId = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<ConversationId> CREATOR = new Creator<ConversationId>() {
        @Override
        public ConversationId createFromParcel(Parcel in) {
            return new ConversationId(in);
        }

        @Override
        public ConversationId[] newArray(int size) {
            return new ConversationId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return cId;
    }

    /**
     * TAG is the fully qualified class name, so this prints, for example,
     * com.obrenor.clientcore.model.conversation.ConversationId{cId='abc'}.
     */
    @Override
    public String toString() {

        return TAG + "{" +
                "cId='" + cId + "\'" +
                '}';
    }

    /**
     * Writes a single string, which the parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cId);

    }
}
