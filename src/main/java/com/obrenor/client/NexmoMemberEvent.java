package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

import java.util.Objects;

/**
 *  Represents member events in a Conversation - these can be inviting, joining or leaving events
 */
public class NexmoMemberEvent
    extends NexmoEvent {

    public static final Creator<NexmoMemberEvent> CREATOR = new Creator<NexmoMemberEvent>() {
        @Override
        public NexmoMemberEvent createFromParcel(Parcel source) {
            return new NexmoMemberEvent(source);
        }

        @Override
        public NexmoMemberEvent[] newArray(int size) {
            return new NexmoMemberEvent[size];
        }
    };
    private static final String TAG = NexmoMemberEvent.class.getName();
    private final NexmoMemberState state;
    private final NexmoChannel channel;
    private final String memberId;
    private final String invitedBy;

    NexmoMemberEvent(
        @NonNull MemberEvent event,
        @NonNull String id,
        @Nullable String memberId,
        @NonNull NexmoConversation conversation
    ) {
        // The sequence id is unboxed with intValue, so a null core sequence id throws here.
        super(
            NexmoEventType.MEMBER,
            event.getSequenceId().intValue(),
            event.getTimestamp(),
            id,
            event.getEventEmbeddedInfo() != null
                ? new NexmoEventEmbeddedInfo(event.getEventEmbeddedInfo())
                : null,
            conversation
        );
        this.memberId = memberId;
        state = NexmoMemberState.fromCoreMemberState(event.getState());
        // Always wraps the core channel, so getChannel is non-null for events built from a core
        // event.
        channel = new NexmoChannel(event.getChannel());
        invitedBy = event.getInvitedBy();
    }

    /**
     * Fields are read in the same order writeToParcel writes them: state, channel, memberId,
     * invitedBy.
     */
    private NexmoMemberEvent(Parcel in) {
        super(in);
        // State travels as an ordinal, so the order of NexmoMemberState constants is part of the
        // parcel format.
        state = NexmoMemberState.values()[in.readInt()];
        channel = in.readParcelable(NexmoChannel.class.getClassLoader());
        memberId = in.readString();
        invitedBy = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *  Member events are the same if they have the same channel, invitedBy, memberId and member state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NexmoMemberEvent that = (NexmoMemberEvent) o;
        // Objects.equals is used because invitedBy and memberId may be null.
        if (!Objects.equals(invitedBy, that.invitedBy)) {
            return false;
        }
        if (state != that.state) {
            return false;
        }
        if (!Objects.equals(channel, that.channel)) {
            return false;
        }
        return Objects.equals(memberId, that.memberId);
    }

    /**
     * Gets the {@link NexmoChannel channel} that in this event.
     *
     * @return The {@link NexmoChannel channel}
     */
    public NexmoChannel getChannel() {
        return channel;
    }

    /**
     * The member ID of the inviter.
     *
     * @return The member ID of the inviter.
     */
    @Nullable
    public String getInvitedBy() {
        return invitedBy;
    }

    /**
     * Gets the member ID of the member in this event.
     *
     * @return The member ID of the member.
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Gets the {@link NexmoMemberState state} of the member when this event occurred.
     *
     * @return The {@link NexmoMemberState state} of the member
     */
    public NexmoMemberState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, plus the base hash, keeping the equals and
        // hashCode contract.
        return Objects.hash(
            super.hashCode(),
            state,
            channel,
            memberId,
            invitedBy
        );
    }

    @NonNull
    @Override
    public String toString() {
        return "NexmoMemberEvent{" +
                "state=" + state +
                ", channel=" + channel +
                ", memberId='" + memberId + '\'' +
                ", invitedBy='" + invitedBy + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the parcel constructor reads
        dest.writeInt(state.ordinal());
        dest.writeParcelable(channel, flags);
        dest.writeString(memberId);
        dest.writeString(invitedBy);
    }
}
