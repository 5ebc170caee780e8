/*
 * Wraps the list found under the JSON key conversations as ConversationBundle entries and carries
 * it across Android components as a Parcelable typed list.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationBundleCollection implements Serializable, Parcelable {

    private static final String TAG = ConversationBundleCollection.class.getName();

    @SerializedName("conversations")
    private final List<ConversationBundle> conversationBundles;

    public ConversationBundleCollection(List<ConversationBundle> conversationBundles) {
        this.conversationBundles = conversationBundles;

        Log.d(TAG, this.toString());
    }

    /**
     * Always starts from a new ArrayList and fills it through ConversationBundle.CREATOR, so the
     * parceled copy holds new bundle objects rather than the sender's instances.
     */
    private ConversationBundleCollection(Parcel in) {

        this.conversationBundles = new ArrayList<>();
        in.readTypedList(this.conversationBundles, ConversationBundle.CREATOR);


        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<ConversationBundleCollection> CREATOR = new Creator<ConversationBundleCollection>() {
        @Override
        public ConversationBundleCollection createFromParcel(Parcel in) {
            return new ConversationBundleCollection(in);
        }

        @Override
        public ConversationBundleCollection[] newArray(int size) {
            return new ConversationBundleCollection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<ConversationBundle> getConversationBundles() {
        return conversationBundles;
    }

    /**
     * Each bundle is written with its own writeToParcel, and the parcel constructor reads them
     * back in list order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(conversationBundles);

    }
}
