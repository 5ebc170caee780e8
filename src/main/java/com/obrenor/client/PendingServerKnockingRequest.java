/*
 * Immutable pairing of a knocking listener with its timeout handler. Whatever code completes the
 * request can reach both objects through this one holder.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.utils.TimeoutHandler;

/**
 * A knocking request that waits for the callee's member to join, and the timer that ends the wait.
 */
class PendingServerKnockingRequest {
    private final IKnockingMemberRequestListener knockingListener;
    /**
     * Kept beside the listener so that code completing the request can reach the same timer that
     * bounds the wait.
     */
    private final TimeoutHandler timeoutHandler;

    PendingServerKnockingRequest(@NonNull IKnockingMemberRequestListener knockingListener, @NonNull TimeoutHandler timeoutHandler) {
        this.knockingListener = knockingListener;
        this.timeoutHandler = timeoutHandler;
    }

    IKnockingMemberRequestListener getKnockingListener() {
        return knockingListener;
    }

    TimeoutHandler getTimeoutHandler() {
        return timeoutHandler;
    }
}
