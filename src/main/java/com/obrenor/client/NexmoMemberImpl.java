package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Leg;
import com.obrenor.clientcore.model.member.Media;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.util.EnumSet;
import java.util.Objects;

/**
 * The NexmoMember local implementation of the base interface which provides helper util for the getting the state of this member
 * as well as updating it based on replies from the Nexmo platform.
 */
@VisibleForTesting
class NexmoMemberImpl
        implements NexmoMember {

    /**
     * Parcel reads in NexmoMemberImpl must follow the same field order as writeToParcel.
     */
    public static final Creator<NexmoMemberImpl> CREATOR = new Creator<NexmoMemberImpl>() {
        @Override
        public NexmoMemberImpl createFromParcel(Parcel source) {
            return new NexmoMemberImpl(source);
        }

        @Override
        public NexmoMemberImpl[] newArray(int size) {
            return new NexmoMemberImpl[size];
        }
    };
    private static final String TAG = NexmoMember.class.getName();
    private final NexmoUser user;
    private final String memberId;
    private final NexmoChannel channel;
    private final String conversationId;
    private NexmoMedia media;
    private NexmoMemberState currentState;


    NexmoMemberImpl(
        NexmoUser user,
        String memberId,
        NexmoChannel channel,
        NexmoMedia media,
        NexmoMemberState state,
        String conversationId
    ) {
        this.user = user;
        this.memberId = memberId;
        this.channel = channel;
        this.media = media;
        this.currentState = state;
        this.conversationId = conversationId;
    }

    /**
     *  Copy ctr for converting for information from the core member to the local instance.
     * @param member The member to convert.
     */
    NexmoMemberImpl(
        Member member
    ) {
        this(
            new NexmoUser(
                member.getUserId(),
                member.getName(),
                member.getDisplayName(),
                member.getImageUrl()
            ),
            member.getId(),
            new NexmoChannel(member.getChannel()),
            new NexmoMedia(member.getMedia()),
            NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(member.getState())),
            member.getConversationId()
        );

        Log.d(TAG, TAG + ":NexmoMember() copy ctr with: " + member.toString());
    }

    /**
     * Media flags come straight from the event's enabled, muted and earmuffed values.
     */
    NexmoMemberImpl(MemberEvent event) {
        this(
            new NexmoUser(event.getUser()),
            event.getMemberId(),
            new NexmoChannel(event.getChannel()),
            new NexmoMedia(
                event.isMediaEnabled(),
                event.isMuted(),
                event.isEarmuffed()
            ),
            NexmoMemberState.fromCoreMemberState(event.getState()),
            event.getConversationId()
        );
    }

    NexmoMemberImpl(Parcel in) {
        user = in.readParcelable(NexmoUser.class.getClassLoader());
        memberId = in.readString();
        channel = in.readParcelable(NexmoChannel.class.getClassLoader());
        // Media is read with the class loader of the core Media class, not NexmoMedia.
        media = in.readParcelable(Media.class.getClassLoader());
        // State is restored by ordinal; reordering NexmoMemberState breaks existing parcels.
        currentState = NexmoMemberState.values()[in.readInt()];
        conversationId = in.readString();
    }

    /**
     * Wraps the caller's listener so core errors are converted to NexmoApiError before delivery.
     */
    private void earmuff(boolean earmuffEnabled, @NonNull final NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":earmuffState() with earmuffEnabled: " + earmuffEnabled);
        ICoreAPIActionListener<Void> coreListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + (earmuffEnabled ? " earmuffState" : " unearmuff") + ":onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG,
                    TAG + (earmuffEnabled ? ":earmuffState" : "unearmuff") + ":onError() with error: " + apiError.toString());
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        };

        // Uses the global client instance, so NexmoClient must be set up before earmuff is called.
        CoreConversationClient coreConversationClient = NexmoClient.get().getCoreConversationClient();
        if (earmuffEnabled) {
            coreConversationClient.earmuffMedia(conversationId, conversationId, memberId, coreListener);
        }
        else {
            coreConversationClient.unearmuffMedia(conversationId, conversationId, memberId, coreListener);
        }
    }

    /**
     * Mute suspends or resumes only the AUDIO media type, not the member id.
     */
    private void mute(boolean muteEnabled, @NonNull final NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":mute() with muteEnabled: " + muteEnabled);
        ICoreAPIActionListener<Void> coreListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + (muteEnabled ? "mute" : "unmute") + ":onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG,
                    TAG + (muteEnabled ? ":mute" : "unmute") + ":onError() with error: " + apiError.toString());
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        };

        CoreConversationClient coreConversationClient = NexmoClient.get().getCoreConversationClient();
        if (muteEnabled) {
            coreConversationClient.suspendMedia(conversationId, EnumSet.of(EMediaType.AUDIO), coreListener);
        }
        else {
            coreConversationClient.resumeMedia(conversationId, EnumSet.of(EMediaType.AUDIO), coreListener);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Disable earmuff for the member.
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    @Override
    public void disableEarmuff(@NonNull NexmoRequestListener<Void> listener) {
        earmuff(false, listener);
    }

    /**
     * Disable mute for the member
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    @Override
    public void disableMute(@NonNull NexmoRequestListener<Void> listener) {
        mute(false, listener);
    }

    /**
     * Enable earmuff for the member.
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    @Override
    public void enableEarmuff(@NonNull NexmoRequestListener<Void> listener) {
        earmuff(true, listener);
    }

    /**
     *  Enable mute for the member
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    @Override
    public void enableMute(@NonNull NexmoRequestListener<Void> listener) {
        mute(true, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NexmoMemberImpl that = (NexmoMemberImpl) o;
        // Members are equal only when every field matches, including the mutable media and
        // currentState.
        return !(
            !Objects.equals(user, that.user)
                || !Objects.equals(memberId, that.memberId)
                || !Objects.equals(channel, that.channel)
                || !Objects.equals(conversationId, that.conversationId)
                || !Objects.equals(media, that.media)
                || currentState != that.currentState
        );

    }

    /**
     * Return the {@link NexmoChannel channel} the member is in.
     *
     * @return The {@link NexmoChannel channel} the member is in
     */
    @Override
    @Nullable
    public NexmoChannel getChannel() {
        return channel;
    }

    /**
     * Gets the ID of the conversation that this member is a member of.
     *
     * @return The conversation ID of the member.
     */
    @Override
    @NonNull
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Gets the {@link NexmoMemberState state} of the member.
     *
     * @return The {@link NexmoMemberState state} of the member.
     */
    @Override
    @NonNull
    public NexmoMemberState getCurrentState() {
        return currentState;
    }

    /**
     * Return the {@link NexmoMedia media} properties for the member
     *
     * @return The {@link NexmoMedia media} properties for the member
     */
    @Override
    @NonNull
    public NexmoMedia getMedia() {
        return media;
    }

    /**
     * Gets the memberId.
     *
     * @return The memberId of the member.
     */
    @Override
    @NonNull
    public String getMemberId() {
        return memberId;
    }

    /**
     * Gets the user of the member.
     *
     * @return The {@link NexmoUser user} of the member.
     */
    @Override
    @NonNull
    public NexmoUser getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            user,
            memberId,
            channel,
            conversationId,
            media,
            currentState
        );
    }

    @NonNull
    @Override
    public String toString() {
        return "NexmoMember{" +
                "user=" + user +
                ", memberId='" + memberId + '\'' +
                ", channel=" + channel +
                ", conversationId='" + conversationId + '\'' +
                ", media=" + media +
                ", currentState=" + currentState +
                '}';
    }

    /**
     *  Update the channel for this member after an add leg server response is received.
     * @param leg The newly updated Leg
     */
    void updateChannel(Leg leg) {
        // Mutates the shared channel in place rather than replacing it.
        channel.addLeg(new NexmoLeg(leg));
    }

    /**
     *  Update any outstanding state to mark this call as completed
     */
    void updateExpired() {
        // Does nothing when there is no channel or leg, or the leg is already COMPLETED, so
        // repeated calls are harmless.
        NexmoLeg leg = channel != null ? channel.getLeg() : null;
        if (leg != null && leg.getStatus() != NexmoCallMemberStatus.COMPLETED) {
            // Adds a new COMPLETED leg with the same id instead of changing the existing leg.
            channel.addLeg(new NexmoLeg(leg.getId(), NexmoCallMemberStatus.COMPLETED));
        }
    }

    /**
     * Update the media details for this member after an update receipt response is received from the server
     * or a media event is received.
     *
     * @param mediaEnabled The new media enabled status
     * @param muted The new muted status
     * @param earmuffed The new earmuffed status
     */
    void updateMedia(
        boolean mediaEnabled,
        boolean muted,
        boolean earmuffed
    ) {
        // Replaces the media object instead of modifying it, so previously returned NexmoMedia
        // instances keep their old values.
        media = new NexmoMedia(
            mediaEnabled,
            muted,
            earmuffed
        );
    }

    /**
     * Update the state of this member after a state event is received.
     *
     * @param event The {@link MemberEvent} which was received.
     */
    void updateState(MemberEvent event) {
        currentState = NexmoMemberState.fromCoreMemberState(event.getState());
    }

    /**
     * Throws NullPointerException when currentState is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(memberId);
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(media, flags);
        dest.writeInt(currentState.ordinal());
        dest.writeString(conversationId);
    }
}
