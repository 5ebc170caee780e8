/*
 * Holds one page of a conversation listing, parsed from the JSON keys page_size, record_index,
 * count and _embedded, and passes it between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor form a pair. They must write and read the four values in the same
 * order: page size, record index, count, then the bundle collection. If the order differs, every
 * value after the first mismatch lands in the wrong field. CREATOR is the only path shown from a
 * Parcel to an instance.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

public class ConversationsPagingInfo implements Serializable, Parcelable {

    private static final String TAG = ConversationsPagingInfo.class.getName();
    @SerializedName("page_size")
    private final int pageSize;
    @SerializedName("record_index")
    private final int record_index;
    @SerializedName("count")
    private final int count;
    @SerializedName("_embedded")
    private final ConversationBundleCollection conversationBundleCollection;

    /**
     * Reachable only through CREATOR. The bundle collection is read with its own class's loader so
     * the nested Parcelable can be instantiated.
     */
    private ConversationsPagingInfo(Parcel in) {
        this.pageSize = in.readInt();
        this.record_index = in.readInt();
        this.count = in.readInt();
        this.conversationBundleCollection = (ConversationBundleCollection) in.readParcelable(ConversationBundleCollection.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }
    public int describeContents() {
        return 0;
    }

    public ConversationBundleCollection getConversationBundleCollection() {
        return this.conversationBundleCollection;
    }

    public int getCount() {
        return this.count;
    }


    public int getPageSize() {
        return this.pageSize;
    }

    public int getRecord_index() {
        return this.record_index;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pageSize);
        parcel.writeInt(this.record_index);
        parcel.writeInt(this.count);
        parcel.writeParcelable(this.conversationBundleCollection, flags);
    }

    public static final Parcelable.Creator<ConversationsPagingInfo> CREATOR = new Creator<ConversationsPagingInfo>() {
        public ConversationsPagingInfo createFromParcel(Parcel in) {
            return new ConversationsPagingInfo(in);
        }

        public ConversationsPagingInfo[] newArray(int size) {
            return new ConversationsPagingInfo[size];
        }
    };
}
