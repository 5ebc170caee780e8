package com.obrenor.client;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoRequestListener;

import java.io.Serializable;

/**
 *  Represents a member of a Conversation.
 *  It extends <code>NexmoMemberSummary</code> interface.
 */
public interface NexmoMember
    extends
    NexmoMemberSummary ,Serializable, Parcelable {

    /**
     *  Return the {@link NexmoChannel channel} the member is in.
     *
     * @return The {@link NexmoChannel channel} the member is in
     */
    @Nullable
    NexmoChannel getChannel();

    /**
     * Return the {@link NexmoMedia media} properties for the member
     *
     * @return The {@link NexmoMedia media} properties for the member
     */
    @Nullable
    NexmoMedia getMedia();

    /**
     * Disable earmuff for the member.
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    void disableEarmuff(@NonNull NexmoRequestListener<Void> listener);

    /**
     *  Disable mute for the member
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    void disableMute(@NonNull NexmoRequestListener<Void> listener);

    /**
     * Enable earmuff for the member.
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    void enableEarmuff(@NonNull NexmoRequestListener<Void> listener);

    /**
     *  Enable mute for the member
     *
     * @param listener {@link NexmoRequestListener} which will execute on request success / error
     */
    void enableMute(@NonNull NexmoRequestListener<Void> listener);
}
