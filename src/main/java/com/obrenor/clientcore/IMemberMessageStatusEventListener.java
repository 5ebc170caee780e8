package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

/**
 * Receives status events for a member's messages.
 */
public interface IMemberMessageStatusEventListener {

    /**
     * Member message status event callback
     *
     * @param memberMessageStatusEvent - member message status event.
     */
    public void onMemberMessageStatusEvent(@NonNull MemberMessageStatusEvent memberMessageStatusEvent);
}
