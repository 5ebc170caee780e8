/*
 * Tracks pending knocking requests keyed by client reference, each paired with its listener and a
 * timeout. A request is stored by addPendingKnockingRequest. When the matching join arrives,
 * cancelPendingKnockingRequest stops its timer and returns it, and removePendingKnockingRequest
 * must then drop the entry, because cancelling leaves it in the map. If no join arrives in time,
 * the timer removes the entry itself and reports a timeout error to the listener. The map is
 * wrapped by Collections.synchronizedMap, so each single get, put, remove or containsKey is
 * atomic, but a sequence of them is not.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.utils.TimeoutHandler;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class NexmoClientKnockingRequestsManager {
    static final private String TAG = NexmoClientKnockingRequestsManager.class.toString();
    /**
     * Passed to each TimeoutHandler as its delay: 1000 * 10 = 10000.
     */
    static private final int MAX_WAITING_PENDING_KNOCKING = 1000 * 10;
    private final Map<String, PendingServerKnockingRequest> pendingServerKnockingRequestHashMap =
            Collections.synchronizedMap(new HashMap<>());

    void addPendingKnockingRequest(@NonNull String clientReference, @NonNull IKnockingMemberRequestListener knockingRequestListener) {
        Log.d(TAG, TAG + "addPendingKnockingRequest() with: " + clientReference);
        TimeoutHandler timeoutHandler = new TimeoutHandler(MAX_WAITING_PENDING_KNOCKING, new Runnable() {
            @Override
            public void run() {
                // The entry is removed before the listener is told, so a late join finds no
                // pending request and isOutgoingPhoneCall rejects it.
                removePendingKnockingRequest(clientReference);
                CoreConversationApiError apiError = CoreConversationApiError.generalError(TAG + " timeout", "wait for resolve pending knocking with clientRef" + clientReference);
                knockingRequestListener.onTimeoutMemberJoinEvent(apiError);
            }
        });
        PendingServerKnockingRequest pendingServerKnockingRequest =
                new PendingServerKnockingRequest(knockingRequestListener, timeoutHandler);
        // A repeated client reference replaces the earlier map entry.
        pendingServerKnockingRequestHashMap.put(clientReference, pendingServerKnockingRequest);
    }

    /**
     * Returns null for an unknown reference; otherwise it stops the timer but leaves the entry in
     * the map, so the caller removes it separately.
     */
    PendingServerKnockingRequest cancelPendingKnockingRequest(@NonNull String clientReference) {
        PendingServerKnockingRequest pendingServerKnockingRequest =
                pendingServerKnockingRequestHashMap.get(clientReference);
        if (pendingServerKnockingRequest != null) {
            pendingServerKnockingRequest.getTimeoutHandler().cancel();
        }
        return pendingServerKnockingRequest;
    }

    /**
     * Accepts null because a HashMap lookup with a null key is allowed and returns false unless a
     * null key was stored.
     */
    boolean isPendingKnockingRequestExist(@Nullable String clientRef) {
        return pendingServerKnockingRequestHashMap.containsKey(clientRef);
    }

    void removePendingKnockingRequest(@NonNull String clientRef) {
        pendingServerKnockingRequestHashMap.remove(clientRef);
    }
}
