/*
 * Read-only view of one conversation member, giving its ids, user and current state, passable
 * through serialization or Android parcels.
 */
package com.obrenor.client;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public interface NexmoMemberSummary extends Serializable, Parcelable {
    @NonNull String getConversationId();

    @NonNull NexmoMemberState getCurrentState();

    @NonNull String getMemberId();

    @NonNull NexmoUser getUser();
}
