/*
 * Immutable record of a change to a conversation member, typed as EEventType.MEMBER, holding the
 * member's id, raw state string, inviter, user, timestamps, channel, initiator, client reference
 * and three audio flags. It moves between Android components as a Parcelable: writeToParcel
 * appends its fields after the base Event fields, and the private Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Derived views such as getState, getMedia and
 * getKnockingId are computed on each call rather than stored. equals and hashCode extend the base
 * Event versions with the member fields.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.member.Audio;
import com.obrenor.clientcore.model.member.Channel;
import com.obrenor.clientcore.model.member.Initiator;
import com.obrenor.clientcore.model.member.Media;
import com.obrenor.clientcore.model.member.MemberTimeStamp;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

public class MemberEvent extends Event {

    private static final String TAG = MemberEvent.class.getName();

    /**
     * Id of the member the event concerns; the constructor allows it to be null.
     */
    private final String memberId;
    /**
     * Kept as the raw string it was built with; getState converts it to EMemberState on every
     * call.
     */
    private final String state;
    private final String invitedBy;
    private final User user;
    private final MemberTimeStamp memberTimeStamp;
    private final Channel channel;
    private final boolean mediaEnabled;
    private final boolean muted;
    private final boolean earmuffed;

    private final Initiator initiator;
    private final String clientReference;

    public MemberEvent(@NonNull Integer id,
                       @Nullable String cid,
                       @NonNull String timestamp,
                       @NonNull String from,
                       @Nullable EventEmbeddedInfo embeddedInfo,
                       @Nullable String memberId,
                       @NonNull String state,
                       @Nullable String invitedBy,
                       @Nullable User user,
                       @Nullable MemberTimeStamp memberTimeStamp,
                       @NonNull Channel channel,
                       boolean mediaEnabled,
                       boolean muted,
                       boolean earmuffed,
                       @Nullable Initiator initiator,
                       @Nullable String clientReference
    ) {
        // The event type is fixed here, so callers never pass it; everything else shared by all
        // events goes to Event.
        super(EEventType.MEMBER, id, cid, timestamp, from, embeddedInfo);
        Log.d(TAG, "MemberEvent ctr with memberId = " + memberId + " state = " + state + " invitedBy = " + invitedBy + " user = " + user + " memberTimeStamp = " + memberTimeStamp + " channel = " + channel);
        this.memberId = memberId;
        this.state = state;
        this.invitedBy = invitedBy;
        this.user = user;
        this.memberTimeStamp = memberTimeStamp;
        this.channel = channel;
        this.mediaEnabled = mediaEnabled;
        this.muted = muted;
        this.earmuffed = earmuffed;
        this.initiator = initiator;
        this.clientReference = clientReference;
    }

    /**
     * Must read exactly the order writeToParcel writes, which differs from the field declaration
     * order: the four parcelables come before the three flag bytes, and clientReference comes
     * last. Any change on one side needs the same change on the other, or later values are read
     * from the wrong positions.
     */
    private MemberEvent(Parcel in) {
        super(in);
        this.memberId = in.readString();
        this.state = in.readString();
        this.invitedBy = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.memberTimeStamp = in.readParcelable(MemberTimeStamp.class.getClassLoader());
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.initiator = in.readParcelable(Initiator.class.getClassLoader());
        // Each flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.mediaEnabled = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        this.earmuffed = in.readByte() != 0;
        this.clientReference = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public Channel getChannel() {
        return channel;
    }

    public String getClientReference() {
        return clientReference;
    }

    public Initiator getInitiator() {
        return initiator;
    }

    public String getInvitedBy() {
        return invitedBy;
    }

    /**
     * Delegates to the channel and yields null instead of throwing when channel is null.
     */
    public String getKnockingId() {
        return this.channel != null ? this.channel.getKnockingId() : null;
    }

    /**
     * Builds a fresh Media on each call from the three flags, passed to Audio in the order
     * earmuffed, mediaEnabled, muted; changes to the returned object do not affect this event.
     */
    public Media getMedia() {
        return new Media(new Audio(this.isEarmuffed(), this.isMediaEnabled(), this.isMuted()));
    }

    public String getMemberId() {
        return memberId;
    }

    public MemberTimeStamp getMemberTimeStamp() {
        return memberTimeStamp;
    }

    /**
     * Converts the stored string on each call; what comes back for an unknown or null string
     * depends on EMemberState.getState.
     */
    public EMemberState getState() {
        return EMemberState.getState(state);
    }

    public User getUser() {
        return user;
    }

    public boolean isEarmuffed() {
        return earmuffed;
    }

    public boolean isMediaEnabled() {
        return mediaEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public String toString() {
        return "MemberEvent{" +
                "memberId='" + memberId + '\'' +
                ", state='" + state + '\'' +
                ", invitedBy='" + invitedBy + '\'' +
                ", user=" + user +
                ", memberTimeStamp=" + memberTimeStamp +
                ", channel=" + channel +
                ", channel=" + initiator +
                ", mediaEnabled=" + mediaEnabled +
                ", muted=" + muted +
                ", earmuffed=" + earmuffed +
                ", clientReference=" + clientReference +
                '}';
    }

    /**
     * Returns early on identity, rejects other types, requires the base Event fields to match, and
     * only then compares the member fields one by one.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof MemberEvent)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        MemberEvent other = (MemberEvent) obj;

        if (!Objects.equals(this.memberId, other.memberId)) {
            return false;
        }

        if (!Objects.equals(this.state, other.state)) {
            return false;
        }

        if (!Objects.equals(this.invitedBy, other.invitedBy)) {
            return false;
        }

        if (!Objects.equals(this.user, other.user)) {
            return false;
        }

        if (!Objects.equals(this.memberTimeStamp, other.memberTimeStamp)) {
            return false;
        }

        if (!Objects.equals(this.channel, other.channel)) {
            return false;
        }

        if (!Objects.equals(this.initiator, other.initiator)) {
            return false;
        }

        if (this.mediaEnabled != other.mediaEnabled) {
            return false;
        }

        if (this.muted != other.muted) {
            return false;
        }

        if (this.earmuffed != other.earmuffed) {
            return false;
        }

        return true;
    }

    /**
     * Uses the usual 31-multiplier hash seeded with the base Event hash; a null field adds 0 and
     * each flag adds 1 or 0. For example, with a base hash of 7 and a null memberId, the first
     * step gives 31*7+0 = 217.
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();

        result = 31 * result + (memberId != null ?  memberId.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (invitedBy != null ? invitedBy.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (memberTimeStamp != null ? memberTimeStamp.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (mediaEnabled ? 1 : 0);
        result = 31 * result + (muted ? 1 : 0);
        result = 31 * result + (earmuffed ? 1 : 0);
        result = 31 * result + (initiator != null ? initiator.hashCode() : 0);

        return result;
    }

    /**
     * Base fields go first so that the Parcel constructor can hand the same parcel to super(in)
     * before reading these; nested parcelables are written with the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberId);
        dest.writeString(this.state);
        dest.writeString(this.invitedBy);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.memberTimeStamp, flags);
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.initiator, flags);
        dest.writeByte((byte) (this.mediaEnabled ? 1 : 0));
        dest.writeByte((byte) (this.muted ? 1 : 0));
        dest.writeByte((byte) (this.earmuffed ? 1 : 0));
        dest.writeString(this.clientReference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point Android uses to rebuild a MemberEvent from a parcel; createFromParcel goes
     * through the private Parcel constructor.
     */
    public static final Parcelable.Creator<MemberEvent> CREATOR = new Parcelable.Creator<MemberEvent>() {
        @Override
        public MemberEvent createFromParcel(Parcel source) {
            return new MemberEvent(source);
        }

        @Override
        public MemberEvent[] newArray(int size) {
            return new MemberEvent[size];
        }
    };
}
