/*
 * Minimal conversation reference, an id plus its unique name, mapped from the JSON keys uuid and
 * name and passable as a Parcelable.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationBundle implements Serializable, Parcelable {

    private static final String TAG = ConversationBundle.class.getName();

    @SerializedName("uuid")
    private final String conversationId;

    @SerializedName("name")
    private final String uniqueName;

    /**
     * Private, so outside this class instances come from deserialization or from CREATOR rather
     * than from direct construction.
     */
    private ConversationBundle(String conversationId, String uniqueName) {
        this.conversationId = conversationId;
        this.uniqueName = uniqueName;

        Log.d(TAG, this.toString());
    }

    /**
     * Reads conversationId and then uniqueName, matching the order writeToParcel uses.
     */
    private ConversationBundle(Parcel in) {

        this.conversationId = in.readString();
        this.uniqueName = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    /**
     * Also used by ConversationBundleCollection to rebuild its typed list.
     */
    public static final Creator<ConversationBundle> CREATOR = new Creator<ConversationBundle>() {
        @Override
        public ConversationBundle createFromParcel(Parcel in) {
            return new ConversationBundle(in);
        }

        @Override
        public ConversationBundle[] newArray(int size) {
            return new ConversationBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConversationId() {
        return conversationId;
    }


    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * The order here must match the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeString(uniqueName);

    }
}
