/*
 * Completes outgoing calls by matching member events against pending knocking requests in the
 * shared manager. A JOINED event for the logged-in user whose client reference has a pending
 * request stops that request's timeout. The event is then passed to the request's listener, and
 * the request is removed. Events that arrive while the client is disconnected are only logged.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

public class NexmoClientOutgoingCallHandler implements IMemberEventListener {
    private final static String TAG = NexmoClientOutgoingCallHandler.class.toString();
    private final NexmoClientKnockingRequestsManager knockingRequestsManager;

    NexmoClientOutgoingCallHandler(NexmoClientKnockingRequestsManager nexmoClientKnockingRequestsManager) {
        this.knockingRequestsManager = nexmoClientKnockingRequestsManager;
    }

    private static boolean isOutgoingPhoneCallLogic(@NonNull MemberEvent coreMemberEvent) {
        return NexmoClient.get().getUser() != null && coreMemberEvent.getUser().getId().equalsIgnoreCase(NexmoClient.get().getUser().getId()) &&
                coreMemberEvent.getState() == EMemberState.JOINED;
    }

    /**
     * Short-circuits, so the user and state checks run only when a pending request exists for the
     * event's client reference.
     */
    boolean isOutgoingPhoneCall(@NonNull MemberEvent coreMemberEvent) {
        return knockingRequestsManager.isPendingKnockingRequestExist(coreMemberEvent.getClientReference()) && isOutgoingPhoneCallLogic(coreMemberEvent);
    }

    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, "onMemberEvent: " + memberEvent);
        if (NexmoClient.get().isConnected()) {
            if (isOutgoingPhoneCall(memberEvent)) {
                // The null check covers the gap between the existence check and this lookup, in
                // which the timeout may already have removed the entry.
                PendingServerKnockingRequest pendingServerKnockingRequest = knockingRequestsManager.cancelPendingKnockingRequest(memberEvent.getClientReference());
                if (pendingServerKnockingRequest != null) {
                    pendingServerKnockingRequest.getKnockingListener().onMemberJoinEvent(memberEvent);
                    // Removal comes after the listener runs, because cancelPendingKnockingRequest
                    // only stops the timer.
                    knockingRequestsManager.removePendingKnockingRequest(memberEvent.getClientReference());
                }
            }
        } else {
            Log.d(TAG, "createOutgoingCallFromMemberEvent:error: user not logged in");
        }
    }

}
