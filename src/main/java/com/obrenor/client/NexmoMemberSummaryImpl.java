/*
 * Immutable member summary built from a core member summary, a core member event, or a parcel; the
 * first two delegate to the four-argument constructor, while the parcel one reads fields itself.
 * Equality and hash cover all four fields, so two summaries match only when user, member id,
 * conversation id and state agree; writeToParcel and the parcel constructor must keep the same
 * field order.
 */
package com.obrenor.client;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.MemberSummary;

import java.util.Objects;

@VisibleForTesting
class NexmoMemberSummaryImpl implements NexmoMemberSummary {
    private final NexmoUser user;
    private final String memberId;
    private final String conversationId;
    private final NexmoMemberState currentState;

    NexmoMemberSummaryImpl(NexmoUser user, String memberId, String conversationId, NexmoMemberState currentState) {
        this.user = user;
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.currentState = currentState;
    }

    /**
     * The core summary's state is a string turned into the enum by name; valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null. The
     * conversation id is supplied by the caller.
     */
    NexmoMemberSummaryImpl(MemberSummary memberSummary, String conversationId) {
        this(new NexmoUser(memberSummary.getUser()), memberSummary.getMemberId(), conversationId, NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(memberSummary.getState())));
    }

    /**
     * Unlike the summary form, the event already carries the conversation id and an enum state.
     */
    NexmoMemberSummaryImpl(MemberEvent memberEvent) {
        this(new NexmoUser(memberEvent.getUser()), memberEvent.getMemberId(), memberEvent.getConversationId(), NexmoMemberState.fromCoreMemberState(memberEvent.getState()));
    }

    NexmoMemberSummaryImpl(Parcel source) {
        user = source.readParcelable(NexmoUser.class.getClassLoader());
        memberId = source.readString();
        conversationId = source.readString();
        // The state travels as its ordinal, so reading relies on the enum's constant order
        // matching the writer's; an out-of-range int throws ArrayIndexOutOfBoundsException.
        currentState = NexmoMemberState.values()[source.readInt()];
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals this
        // one.
        if (o == null || getClass() != o.getClass()) return false;
        NexmoMemberSummaryImpl that = (NexmoMemberSummaryImpl) o;
        return Objects.equals(user, that.user)
                && Objects.equals(memberId, that.memberId)
                && Objects.equals(conversationId, that.conversationId)
                && currentState == that.currentState;
    }

    @NonNull
    public String getConversationId() {
        return conversationId;
    }

    @NonNull
    public NexmoMemberState getCurrentState() {
        return currentState;
    }

    @NonNull
    public String getMemberId() {
        return memberId;
    }

    @NonNull
    public NexmoUser getUser() {
        return user;
    }

    public int hashCode() {
        return Objects.hash(user, memberId, conversationId, currentState);
    }

    @NonNull
    public String toString() {
        return "NexmoMemberSummary{" +
                "user=" + user +
                ", memberId='" + memberId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", currentState=" + currentState +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(memberId);
        dest.writeString(conversationId);
        // Written in the same order the parcel constructor reads: user, member id, conversation
        // id, state ordinal.
        dest.writeInt(currentState.ordinal());
    }

    public static final Creator<NexmoMemberSummaryImpl> CREATOR = new Creator<NexmoMemberSummaryImpl>() {
        public NexmoMemberSummaryImpl createFromParcel(Parcel source) {
            return new NexmoMemberSummaryImpl(source);
        }

        public NexmoMemberSummaryImpl[] newArray(int size) {
            return new NexmoMemberSummaryImpl[size];
        }
    };

}
