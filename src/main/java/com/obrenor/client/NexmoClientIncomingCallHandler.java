/*
 * Listens for core member events and turns those that invite the logged-in user with media enabled
 * into NexmoCall objects, which are handed to NexmoClient.onIncomingCall. Each matching event
 * starts an asynchronous call creation, and the call is filtered only after it has been built. It
 * is passed on only when its conversation display name starts with "CALL_" or the event has no
 * from-member id. When the client is not connected, the event is only logged.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

public class NexmoClientIncomingCallHandler implements IMemberEventListener {

    private final static String TAG = NexmoClientIncomingCallHandler.class.toString();

    /**
     * A null from-member id is what marks an event as coming from Vapi.
     */
    private boolean isFromVapi(MemberEvent memberEvent) {
        return memberEvent.getFromMemberId() == null;
    }

    /**
     * A null display name counts as not in-app, so only names with the "CALL_" prefix pass.
     */
    private boolean isInAppCall(@NonNull NexmoCall call) {
        String conversationName = call.getConversation().getDisplayName();
        if (conversationName == null) {
            return false;
        }
        return conversationName.startsWith("CALL_");
    }

    /**
     * True only when a user is logged in, the event's user id matches that user's id ignoring
     * case, the state is INVITED and media is enabled; the getUser null check comes first so the
     * id comparison is never made against a missing user.
     */
    static boolean isIncomingPhoneCallLogic(@NonNull MemberEvent coreMemberEvent) {
        return NexmoClient.get().getUser() != null && coreMemberEvent.getUser().getId().equalsIgnoreCase(NexmoClient.get().getUser().getId()) &&
                coreMemberEvent.getState() == EMemberState.INVITED && coreMemberEvent.isMediaEnabled();
    }

    boolean isIncomingPhoneCall(@NonNull MemberEvent coreMemberEvent) {
        return isIncomingPhoneCallLogic(coreMemberEvent);
    }

    /**
     * The call is dropped only when both checks fail; the log line is written on every check,
     * whether or not the call is dropped.
     */
    private boolean shouldDropCall(@NonNull NexmoCall nexmoCall, MemberEvent memberEvent) {
        Log.d(TAG, "shouldDropCall:Incoming Call not from In app or Vapi");
        return !isInAppCall(nexmoCall) && !isFromVapi(memberEvent);
    }

    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, "onMemberEvent: " + memberEvent);
        if(NexmoClient.get().isConnected()) {
            if (isIncomingPhoneCall(memberEvent)) {
                NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
                    @Override
                    public void onSuccess(NexmoCall nexmoCall) {
                        Log.d(TAG, "createCallFromMemberEvent:onSuccess: " + nexmoCall);
                        // The check has to wait until the call exists, because the in-app test
                        // reads the call's conversation.
                        if (shouldDropCall(nexmoCall, memberEvent)) return;
                        NexmoClient.get().onIncomingCall(nexmoCall);
                    }

                    @Override
                    public void onError(@NonNull NexmoApiError nexmoApiError) {
                        // Creation failures are only logged, and the app receives no callback.
                        Log.d(TAG, "createCallFromMemberEvent:onError: " + nexmoApiError);
                    }
                });
            }
        }
        else{
            Log.d(TAG,"createCallFromMemberEvent:error: user not logged in");
        }
    }


}
