/*
 * Reacts to member events that place the logged-in user in a conversation. It fetches that
 * conversation's details and passes a new NexmoConversation to NexmoClient.onReceiveConversation.
 * The filter skips LEFT events, events where the member acted on itself, and events with a
 * knocking id. Each matching event starts an asynchronous getConversationInfo request, and a
 * failure of that request is only logged. When the client is disconnected, only a log line is
 * written.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

public class NexmoClientReceiveConversationHandler implements IMemberEventListener {

    private static final String TAG = NexmoClientReceiveConversationHandler.class.toString();

    /**
     * All conditions must hold: a logged-in user whose id matches the event user's id ignoring
     * case, any state but LEFT, a member id unequal to the from-member id, and no knocking id.
     * Since equals(null) is false, an event without a from-member id passes the self check.
     */
    private static boolean isReceiveConversationLogic(@NonNull MemberEvent coreMemberEvent) {
        return NexmoClient.get().getUser() != null && coreMemberEvent.getUser().getId().equalsIgnoreCase(NexmoClient.get().getUser().getId()) &&
                coreMemberEvent.getState() != EMemberState.LEFT && !coreMemberEvent.getMemberId().equals(coreMemberEvent.getFromMemberId()) && coreMemberEvent.getKnockingId() == null;
    }

    boolean isReceiveConversation(@NonNull MemberEvent coreMemberEvent) {
        return isReceiveConversationLogic(coreMemberEvent);
    }

    @Override
    public void onMemberEvent(MemberEvent memberEvent) {
        Log.d(TAG, "onMemberEvent: " + memberEvent);
        if(NexmoClient.get().isConnected()) {
            if (isReceiveConversation(memberEvent)) {
                NexmoClient.get().getCoreConversationClient().getConversationInfo(memberEvent.getConversationId(), new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation coreConversation) {
                        Log.d(TAG, TAG + ":getConversationInfo:onSuccess() with conversation: " + coreConversation.toString());
                        // A fresh NexmoConversation wrapper is built for each matching event.
                        NexmoClient.get().onReceiveConversation(new NexmoConversation(coreConversation));
                    }

                    @Override
                    public void onError(CoreConversationApiError coreApiError) {
                        // Logged at verbose level with the conversation id only, and the app gets
                        // no callback.
                        Log.v(TAG, TAG + "getConversationInfo:onError() with: " + memberEvent.getConversationId());
                    }
                });

            }
        }
        else{
            Log.d(TAG,"error: user not logged in");
        }
    }
}
