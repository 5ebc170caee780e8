/*
 * Model of a conversation as received from JSON through Gson and passed between Android components
 * as a Parcelable. Every field except the member list is final, and setMembers can replace that
 * list later. The parcel write and read methods share one fixed field order. equals and hashCode
 * both cover all seven fields, including members.
 */
package com.obrenor.clientcore.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Conversation implements Serializable, Parcelable {

    private static final String TAG = Conversation.class.getName();

    /**
     * Gson accepts either uuid or id as the JSON key for this field.
     */
    @SerializedName(value = "uuid", alternate = "id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("display_name")
    private final String displayName;

    @SerializedName("image_url")
    private final String imageUrl;

    @SerializedName("timestamp")
    private final ConversationTimeStamp timeStamp;

    /**
     * The JSON sequence_number is kept here as the last event id, as a string.
     */
    @SerializedName("sequence_number")
    private final String lastEventId;


    /**
     * Not final so that setMembers can swap it; because equals and hashCode include it, replacing
     * it changes the hash, so it should not be replaced while the object is used as a key in a
     * hash-based collection.
     */
    @SerializedName("members")
    private List<Member> members;

    public Conversation(String id, String name, String displayName, String imageUrl, ConversationTimeStamp timeStamp, String lastEventId, List<Member> members) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.timeStamp = timeStamp;
        this.lastEventId = lastEventId;


        this.members = members;

        Log.d(TAG, this.toString());
    }


    /**
     * Reads in the order writeToParcel writes: id, name, displayName, imageUrl, timeStamp,
     * lastEventId, then the member list, rebuilt into a new ArrayList through Member.CREATOR.
     */
    private Conversation(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.imageUrl = in.readString();
        this.timeStamp = in.readParcelable(ConversationTimeStamp.class.getClassLoader());
        this.lastEventId = in.readString();


        this.members = new ArrayList<>();
        in.readTypedList(this.members, Member.CREATOR);


        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) return true;
        if (!(o instanceof Conversation)) return false;

        Conversation other = (Conversation) o;

        if (!Objects.equals(this.displayName, other.displayName)) return false;
        if (!Objects.equals(this.id, other.id)) return false;
        if (!Objects.equals(this.imageUrl, other.imageUrl)) return false;
        if (!Objects.equals(this.lastEventId, other.lastEventId)) return false;
        if (!Objects.equals(this.name, other.name)) return false;
        if (!Objects.equals(this.timeStamp, other.timeStamp)) return false;

        return Objects.equals(this.members, other.members);
    }

    /**
     * Delegates to the timestamp object, which must be present or this throws
     * NullPointerException.
     */
    public String getCreationDate() {
        return timeStamp.getCreationDate();
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastEventId() {

        return lastEventId;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {

        // Hashes the same field set that equals compares, with the multiplier 31 and null fields
        // counted as 0, so equal conversations hash alike.
        int result = displayName != null ? displayName.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (lastEventId != null ? lastEventId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
        result = 31 * result + (members != null ? members.hashCode() : 0);
        return result;
    }


    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getMembers, equals and hashCode.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
    }

    @Override
    public String toString() {

        return "Conversation{" +
                "id='" + id + "\'" +
                ", name='" + name + "\'" +
                ", displayName='" + displayName + "\'" +
                ", imageUrl='" + imageUrl + "\'" +
                ", timeStamp='" + timeStamp + "\'" +
                ", lastEventId='" + lastEventId + "\'" +
                ", members=" + members +
                '}';
    }

    /**
     * Strings go in first, then the timestamp as a nested Parcelable, then lastEventId and the
     * members as a typed list; the parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(imageUrl);
        dest.writeParcelable(timeStamp, flags);
        dest.writeString(lastEventId);


        dest.writeTypedList(members);
    }
}
