/*
 * Immutable snapshot of a conversation member: ids, user name and image, state, timestamps, media,
 * channel and initiators, plus the id and sender of the event that produced it. Instances come
 * from the full constructor, two convenience constructors that delegate to it, or the private
 * Parcel constructor. writeToParcel and the Parcel constructor share one fixed order of fourteen
 * fields. MemberDeserializer reads different keys (id, conversation_id) than the annotations here
 * (member_id, cid), so which keys apply depends on whether Gson uses that deserializer or
 * reflection.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class Member implements Serializable, Parcelable {
    private final static String TAG = Member.class.getName();

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    /**
     * The reflective Gson key is member_id, whereas MemberDeserializer takes this value from the
     * JSON key id.
     */
    @SerializedName("member_id")
    private final String id;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("name")
    private final String name;

    @Nullable
    @SerializedName("display_name")
    private final String displayName;

    @Nullable
    @SerializedName("image_url")
    private final String imageUrl;

    @Nullable
    @SerializedName("state")
    private final String state;

    @Nullable
    @SerializedName("timestamp")
    private final MemberTimeStamp timestamp;

    @SerializedName("from")
    private final String actionBy;

    /**
     * Under reflective mapping this takes the JSON key id, while the member's own id comes from
     * member_id.
     */
    @SerializedName("id")
    private final String eventId;

    /**
     * Has no key annotation, and both convenience constructors set it to null.
     */
    private final String eventTimestamp;

    @SerializedName("cid")
    private final String conversationId;

    @Nullable
    @SerializedName("media")
    private final Media media;

    @Nullable
    @SerializedName("channel")
    private final Channel channel;

    /**
     * Initiators keyed by string; the full constructor keeps the given map itself rather than a
     * copy.
     */
    @Nullable
    @SerializedName("initiator")
    private final HashMap<String, Initiator> initiator;

    public Member(String id,
                  String userId,
                  String name,
                  String displayName,
                  String imageUrl,
                  String state,
                  MemberTimeStamp timestamp,
                  String actionBy,
                  String eventId,
                  String eventTimestamp,
                  String conversationId,
                  Media media,
                  Channel channel,
                  HashMap<String, Initiator> initiator
    ) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.state = state;
        this.timestamp = timestamp;
        this.actionBy = actionBy;
        this.eventId = eventId;
        this.eventTimestamp = eventTimestamp;
        this.conversationId = conversationId;
        this.media = media;
        this.channel = channel;
        this.initiator = initiator;
        // Logs the whole toString at debug level, so every instance built through any of the three
        // public constructors is logged with all its fields.
        Log.d(TAG, toString());
    }

    /**
     * Fills user id, name, display name and image from the User and leaves actionBy, eventId and
     * eventTimestamp null; user must be non-null because its getters run before the full
     * constructor.
     */
    public Member(String id, User user, String state, MemberTimeStamp timestamp,
                  String conversationId, Media media, Channel channel, HashMap<String, Initiator> initiator) {
        this(id,
                user.getId(),
                user.getName(),
                user.getDisplayName(),
                user.getImageUrl(),
                state,
                timestamp,
                null,
                null,
                null,
                conversationId,
                media,
                channel,
                initiator);
    }

    /**
     * Same shape as the User variant but reads everything from the event, with the state taken as
     * the id of the event's state object and initiator always null; getUser() and getState() must
     * return non-null.
     */
    public Member(MemberEvent memberEvent) {
        this(memberEvent.getMemberId(),
                memberEvent.getUser().getId(),
                memberEvent.getUser().getName(),
                memberEvent.getUser().getDisplayName(),
                memberEvent.getUser().getImageUrl(),
                memberEvent.getState().getId(),
                memberEvent.getMemberTimeStamp(),
                null,
                null,
                null,
                memberEvent.getConversationId(),
                memberEvent.getMedia(),
                memberEvent.getChannel(),
                null);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and nested objects use their
     * own class loaders so Android can find their CREATORs.
     */
    private Member(Parcel p) {
        this.id = p.readString();
        this.userId = p.readString();
        this.name = p.readString();
        this.displayName = p.readString();
        this.imageUrl = p.readString();
        this.state = p.readString();
        this.timestamp = p.readParcelable(MemberTimeStamp.class.getClassLoader());
        this.actionBy = p.readString();
        this.eventId = p.readString();
        this.eventTimestamp = p.readString();
        this.conversationId = p.readString();
        this.media = p.readParcelable(Media.class.getClassLoader());
        this.channel = p.readParcelable(Channel.class.getClassLoader());
        // written with writeMap, so it has to be read back as a map
        this.initiator = (HashMap<String, Initiator>) p.readHashMap(Initiator.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Member member = (Member) o;
        if (!Objects.equals(this.id, member.id)) {
            return false;
        }
        if (!Objects.equals(this.userId, member.userId)) {
            return false;
        }
        if (!Objects.equals(this.name, member.name)) {
            return false;
        }
        if (!Objects.equals(this.displayName, member.displayName)) {
            return false;
        }
        if (!Objects.equals(this.imageUrl, member.imageUrl)) {
            return false;
        }
        if (!Objects.equals(this.state, member.state)) {
            return false;
        }
        if (!Objects.equals(this.timestamp, member.timestamp)) {
            return false;
        }
        if (!Objects.equals(this.actionBy, member.actionBy)) {
            return false;
        }
        if (!Objects.equals(this.eventId, member.eventId)) {
            return false;
        }
        if (!Objects.equals(this.eventTimestamp, member.eventTimestamp)) {
            return false;
        }
        if (!Objects.equals(this.conversationId, member.conversationId)) {
            return false;
        }
        if (!Objects.equals(this.media, member.media)) {
            return false;
        }
        if (!Objects.equals(this.channel, member.channel)) {
            return false;
        }
        // All fourteen fields take part, with the initiator map compared by its entries.
        return Objects.equals(this.initiator, member.initiator);
    }

    public String getActionBy() {
        return this.actionBy;
    }

    public Channel getChannel() {
        return this.channel;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventTimestamp() {
        return this.eventTimestamp;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public HashMap<String, Initiator> getInitiator() {
        return this.initiator;
    }

    /**
     * Reads straight through timestamp, so it needs a Member whose timestamp is non-null; the
     * joined and left getters below have the same requirement.
     */
    public String getInvitedTimestamp() {
        return this.timestamp.getInvitedTimestamp();
    }

    public String getJoinedTimestamp() {
        return this.timestamp.getJoinedTimestamp();
    }

    public String getLeftTimestamp() {
        return this.timestamp.getLeftTimestamp();
    }

    public Media getMedia() {
        return this.media;
    }

    public String getName() {
        return this.name;
    }

    public String getState() {
        return this.state;
    }

    public MemberTimeStamp getTimestamp() {
        return this.timestamp;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Folds the same fourteen fields as equals with multiplier 31, each null field
        // contributing 0, so equal members get equal hashes.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.userId != null ? this.userId.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.displayName != null ? this.displayName.hashCode() : 0);
        result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
        result = 31 * result + (this.timestamp != null ? this.timestamp.hashCode() : 0);
        result = 31 * result + (this.actionBy != null ? this.actionBy.hashCode() : 0);
        result = 31 * result + (this.eventId != null ? this.eventId.hashCode() : 0);
        result = 31 * result + (this.eventTimestamp != null ? this.eventTimestamp.hashCode() : 0);
        result = 31 * result + (this.conversationId != null ? this.conversationId.hashCode() : 0);
        result = 31 * result + (this.media != null ? this.media.hashCode() : 0);
        result = 31 * result + (this.channel != null ? this.channel.hashCode() : 0);
        result = 31 * result + (this.initiator != null ? this.initiator.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Member{" +
                "id='" + this.id + '\'' +
                ", userId='" + this.userId + '\'' +
                ", name='" + this.name + '\'' +
                ", displayName='" + this.displayName + '\'' +
                ", imageUrl='" + this.imageUrl + '\'' +
                ", state='" + this.state + '\'' +
                ", timestamp='" + this.timestamp + '\'' +
                ", actionBy='" + this.actionBy + '\'' +
                ", eventId='" + this.eventId + '\'' +
                ", eventTimestamp='" + this.eventTimestamp + '\'' +
                ", conversationId='" + this.conversationId + '\'' +
                ", media='" + this.media + '\'' +
                ", channel='" + this.channel + '\'' +
                ", initiator='" + this.initiator + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.state);
        // writeParcelable stores the class name ahead of the object, which lets readParcelable
        // rebuild timestamp, media and channel, or return null when they were null.
        dest.writeParcelable(this.timestamp, flags);
        dest.writeString(this.actionBy);
        dest.writeString(this.eventId);
        dest.writeString(this.eventTimestamp);
        dest.writeString(this.conversationId);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.channel, flags);
        // writeMap writes each key and value by its runtime type, which is why the reading side
        // uses readHashMap with the Initiator class loader.
        dest.writeMap(this.initiator);
    }
}
