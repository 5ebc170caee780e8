/*
 * Wraps a conversation as a voice call. Each constructor builds a NexmoCallMemberSynchronizer from
 * the current user and the call's members, and then a NexmoConversation tied to the synchronizer's
 * own member. It registers the synchronizer as that conversation's member listener and attaches
 * DTMF and conversation listeners. Member updates come back through CallMemberSyncronizerListener,
 * which derives a call status and posts it to the registered NexmoCallEventListeners on the main
 * thread. Answering or joining stores a client reference, and media starts when our own JOINED
 * update arrives carrying that same reference. A leg transfer replaces both the synchronizer and
 * the conversation with ones for the new conversation id.
 */
package com.obrenor.client;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.utils.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NexmoCall {
    /**
     * Static, so it is shared by every instance; each constructor appends its own identity hash to
     * it.
     */
    private static String TAG = "NexmoCall";

    /**
     * Source of getAllMembers and getMyMember; it is reassigned after a successful leg transfer.
     */
    private NexmoCallMemberSynchronizer callMemberSynchronizer;
    private NexmoConversation conversation;
    /**
     * Client reference returned by a join of the current user. It is null when no join is pending,
     * after a failed join, and after hangup. onMemberUpdated compares it with the reference on a
     * State update to decide whether to start media.
     */
    private String clientReferenceForMemberJoined;
    /**
     * Wrapped in a synchronized list so that add and remove calls from different threads do not
     * corrupt it. A listener added twice is stored, and notified, twice.
     */
    private final List<NexmoCallEventListener> callEventListeners = Collections
            .synchronizedList(new ArrayList<NexmoCallEventListener>());

    /**
     * Bound to the main looper, so the status, mute and leg-transfer notifications posted through
     * it reach listeners on the UI thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructs a call for an existing {@link Conversation} and creates a
     * {@link NexmoCallMemberSynchronizer} for it.
     *
     */
    NexmoCall(@NonNull com.obrenor.clientcore.model.conversation.Conversation callConversation){
        TAG = TAG + ":" + System.identityHashCode(this) + ":";

        Log.d(TAG, TAG + callConversation);

        // The synchronizer must exist first, because the conversation is built around the
        // synchronizer's own member.
        callMemberSynchronizer = new NexmoCallMemberSynchronizer(NexmoClient.get().getUser(),
                callConversation.getMembers(),
                new CallMemberSyncronizerListener());

        conversation = new NexmoConversation(callConversation, callMemberSynchronizer.getMyMember());

        // Lets member events seen by the conversation update the synchronizer, which then calls
        // back into CallMemberSyncronizerListener.
        conversation.setMemberSynchronizerListener(callMemberSynchronizer);

        initListeners();

        // A new call starts with no pending join, so no State update can start media until answer
        // or joinMember sets a reference.
        clientReferenceForMemberJoined = null;
    }

    /**
     * Constructs a call from a member and a prewarmed leg and creates a
     * {@link NexmoCallMemberSynchronizer} for it.
     *
     */
    NexmoCall(@NonNull Member callMember, @NonNull PrewarmLeg prewarmLeg){
        TAG = TAG + ":" + System.identityHashCode(this) + ":";

        Log.d(TAG, TAG + "member: " + callMember + "prewarmLeg: " + prewarmLeg);

        // The only member known at this point is the given one, so the synchronizer starts from a
        // single-element set.
        callMemberSynchronizer = new NexmoCallMemberSynchronizer(NexmoClient.get().getUser(),
                Collections.singleton(callMember),
                new CallMemberSyncronizerListener());

        // Built from the member's conversation id plus the prewarm conversation id, rather than
        // from a fetched Conversation.
        conversation = new NexmoConversation(
                callMember.getConversationId(),
                prewarmLeg.getPrewarmConversationId(),
                callMemberSynchronizer.getMyMember());

        conversation.setMemberSynchronizerListener(callMemberSynchronizer);

        initListeners();

        clientReferenceForMemberJoined = null;
    }

    /**
     * Media may start only when our own member exists and its current state is JOINED. For
     * example, a member still INVITED gives false.
     */
    private boolean canStartMedia(){
        Log.d(TAG, TAG + ":canStartMedia()");
        boolean canStartMedia = getMyMember() != null &&
                getMyMember().getCurrentState() == NexmoMemberState.JOINED;

        Log.d(TAG, TAG + ":canStartMedia() result: " + canStartMedia);
        return canStartMedia;
    }

    /**
     * Fetches the conversation with all its members for the event's conversation id, then builds a
     * new call from it. Core errors are converted with NexmoApiError.fromCoreError before they are
     * passed on.
     */
    static void createCallFromMemberEvent(@NonNull final MemberEvent memberEvent,
                                          final NexmoRequestListener<NexmoCall> callListener){
        NexmoClient.get().getCoreConversationClient()
                .getConversationInfoWithAllMembers(
                        memberEvent.getConversationId(),
                        new ICoreAPIActionListener<Conversation>() {
                            @Override
                            public void onError(CoreConversationApiError e) {
                                Log.v(TAG, TAG + " createCallFromMemberEvent:getConversationInfo:onError() with: "
                                        + memberEvent.getConversationId());
                                callListener.onError(NexmoApiError.fromCoreError(e));
                            }

                            @Override
                            public void onSuccess(Conversation conversation) {
                                Log.v(TAG, TAG + " createCallFromMemberEvent:getConversationInfo:onSuccess() with: "
                                        + conversation.toString());
                                final NexmoCall call = new NexmoCall(conversation);
                                callListener.onSuccess(call);
                            }
                        });
    }

    /**
     * Returns null when the member has no channel; getMemberCallStatus relies on this to tell an
     * established call from one that is not.
     */
    private NexmoLeg getCurrentLeg(NexmoMember member){
        return  member.getChannel() != null ? member.getChannel().getLeg() : null;
    }

    /**
     * Called by both constructors and again after a transfer, so the listeners always go on
     * whatever conversation the field currently holds.
     */
    private void initListeners(){
        conversation.addDTMFEventListener(new CallDTMFEventListener());
        conversation.addNexmoConversationListener(new CallConversationListener());
    }

    private void onLegTransfer(final NexmoLegTransferEvent legTransferEvent,
                               @NonNull final NexmoMember member){
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for(NexmoCallEventListener listener : callEventListeners) {
                    listener.onLegTransfer(legTransferEvent, member);
                }
            }
        });
    }

    private void onMediaStatusUpdated(final boolean isMuted,
                                      @NonNull final NexmoMember member){
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for(NexmoCallEventListener listener : callEventListeners) {
                    // Maps the boolean mute flag to a media state: true gives ON and false gives
                    // OFF.
                    listener.onMuteChanged(isMuted ? NexmoMediaActionState.ON : NexmoMediaActionState.OFF,
                            member);
                }
            }
        });
    }

    private void onMemberStatusUpdated(final NexmoCallMemberStatus status,
                                       final NexmoMember member){
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                for(NexmoCallEventListener listener : callEventListeners) {
                    // Logs once per registered listener, not once per update.
                    Log.d(TAG, TAG + ":onMemberStatusUpdated member: " + member + " status: " + status);
                    listener.onMemberStatusUpdated(status, member);
                }
            }
        });
    }

    /**
     * After a transfer, the synchronizer and conversation are replaced by ones for the new
     * conversation id. Listeners are attached to the new conversation through initListeners.
     * The old conversation is not disposed here.
     */
    private void updateCallOnTransfer(@NonNull NexmoLegTransferEvent legTransferEvent,
                                      final NexmoRequestListener<NexmoCall> callListener){
        // Requests the members of the new conversation id. Until onSuccess runs, the call keeps
        // using its old synchronizer and conversation, and on error the fields stay unchanged.
        NexmoClient.get().getCoreConversationClient().getConversationInfoWithAllMembers(
                legTransferEvent.getNewConversationId(),
                new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        Log.v(TAG, TAG + " updateCallOnTransfer:getConversationInfo:onSuccess() with: "
                                + conversation.toString());
                        callMemberSynchronizer = new NexmoCallMemberSynchronizer(NexmoClient.get().getUser(),
                                conversation.getMembers(), new CallMemberSyncronizerListener());
                        // The NexmoCall.this prefix is needed because the callback parameter named
                        // conversation shadows the field.
                        NexmoCall.this.conversation = new NexmoConversation(conversation, callMemberSynchronizer.getMyMember());
                        NexmoCall.this.conversation.setMemberSynchronizerListener(callMemberSynchronizer);
                        initListeners();
                        // Hands back this same instance, now pointing at the new conversation,
                        // rather than a new call object.
                        callListener.onSuccess(NexmoCall.this);
                    }

                    @Override
                    public void onError(CoreConversationApiError coreConversationApiError) {
                        callListener.onError(NexmoApiError.fromCoreError(coreConversationApiError));
                    }
                }
        );
    }

    /**
     * Add a NexmoCallEventListener
     * @param nexmoCallEventListener
     */
    public void addCallEventListener(@NonNull NexmoCallEventListener nexmoCallEventListener){
        // Duplicates are not checked.
        callEventListeners.add(nexmoCallEventListener);
    }

    /**
     * Answers the incoming {@link NexmoCall} for this member
     *
     * @param listener callback to be notified about success or failure
     */
    @RequiresPermission
    public void answer(@NonNull final NexmoRequestListener<NexmoCall> listener) {
        Log.d(TAG, "answer");

        //setting a flag so we know that member has joined conversation :  this can later be used
        //to start media properly
        clientReferenceForMemberJoined = conversation.joinWithMediaEnabledAndClientReference(
                new NexmoRequestListener<Void>() {
                    @Override
                    public void onSuccess(@Nullable Void nothing) {
                        Log.d(TAG, TAG + " answer:onSuccess()");
                        listener.onSuccess(NexmoCall.this);
                    }

                    @Override
                    public void onError(@NonNull NexmoApiError nexmoApiError) {
                        Log.d(TAG, TAG + " answer:onError with error:" + nexmoApiError);
                        clientReferenceForMemberJoined = null;
                        listener.onError(nexmoApiError);
                    }
                }
        );
    }

    /**
     * Get all the members in the conversation
     * @return The list of members (including yourself)
     */
    public List<NexmoMember> getAllMembers() {
        return callMemberSynchronizer.getAllMembers();
    }

    /**
     * Get the Nexmo conversation object
     */
    public NexmoConversation getConversation(){
        return this.conversation;
    }

    /**
     * The order of checks matters. A known leg status wins. Otherwise LEFT maps to CANCELLED, and
     * anything else maps to RINGING. For example, a JOINED member without a channel reports
     * RINGING.
     */
    public NexmoCallMemberStatus getMemberCallStatus(NexmoMember member){
        //if call has already been established then echo status
        if(getCurrentLeg(member) != null) {
            return getCurrentLeg(member).getStatus();
        }
        //if member has left conversation and status is yet to be updated by server then echo cancelled

        if(member.getCurrentState() == NexmoMemberState.LEFT){
            return NexmoCallMemberStatus.CANCELLED;
        }
        //if previous conditions are not satisfied then echo ringing
        return NexmoCallMemberStatus.RINGING;
    }

    /**
     * Get yourself as a member of this call
     * @return Your {@link NexmoMember}
     */
    public NexmoMember getMyMember() {
        return callMemberSynchronizer.getMyMember();
    }

    /**
     * Hangup (end) a call
     *
     * @param listener callback to be notified about success or failure
     */
    public void hangup(@NonNull final NexmoRequestListener<NexmoCall> listener) {
        Log.d(TAG, "hangup");
        // Clearing the reference first stops a late JOINED update from restarting media. Media is
        // then disabled before our own member is kicked.
        clientReferenceForMemberJoined = null;
        conversation.disableMedia();
        // Kicks the member id of the conversation's own member, which is the synchronizer's member
        // passed in at construction.
        conversation.kick(getConversation().getMyMember().getMemberId(), new NexmoRequestListener<Void>() {
            @Override
            public void onSuccess(@Nullable Void nothing) {
                Log.d(TAG, TAG + " hangup:onSuccess()");
                listener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(@NonNull NexmoApiError error) {
                Log.d(TAG, TAG + " hangup:onError with error:" + error);
                listener.onError(error);
            }
        });
    }

    void inviteMember(@NonNull final String memberID, @NonNull final NexmoRequestListener<NexmoCall> nexmoRequestListener){
        // Invites with media and a null second argument. The invitation id is discarded and the
        // call itself is reported instead.
        conversation.invite(memberID, null, NexmoInvitationType.INVITE_WITH_MEDIA, new NexmoRequestListener<String>() {
            @Override
            public void onSuccess(@Nullable String invitationId) {
                nexmoRequestListener.onSuccess(NexmoCall.this);
            }

            @Override
            public void onError(@NonNull NexmoApiError error) {
                nexmoRequestListener.onError(error);
            }
        });
    }

    void joinMember(@NonNull final String memberName, @NonNull final NexmoRequestListener<NexmoCall> listener){
        // Joins by member name. onError clears the stored reference even when the name belongs to
        // another user.
        final String clientRef = conversation.joinWithMediaEnabledAndClientReference(memberName, new NexmoRequestListener<String>() {
            @Override
            public void onSuccess(String conversationId) {
                Log.d(TAG, TAG + "conversation:join:onSuccess() with result: " + conversationId);
                listener.onSuccess(NexmoCall.this);
            }
            @Override
            public void onError(@NonNull NexmoApiError error) {
                Log.d(TAG, TAG + "conversation:join:onError() with error: " + error);
                clientReferenceForMemberJoined = null;
                listener.onError(error);
            }
        });
        //only keep the reference when the current user is the one joining
        if(NexmoClient.get().getUser().getName().equalsIgnoreCase(memberName)) {
            clientReferenceForMemberJoined = clientRef;
        }
    }

    /**
     * Mute/Unmute yourself
     *
     * @param isMuted flag for state
     */
    public void mute(boolean isMuted) {
        Log.d(TAG, "mute() with: " + isMuted);
        // The request's outcome is only logged. Listeners learn about mute changes through the
        // Media branch of onMemberUpdated, which calls onMuteChanged.
        conversation.mute(isMuted, new NexmoRequestListener<Void>() {
            @Override
            public void onSuccess(@Nullable Void nothing) {
                Log.d(TAG, "NexmoCall:onSuccess() invoked.");
            }

            @Override
            public void onError(@NonNull NexmoApiError error) {
                Log.d(TAG, "NexmoCall:onError() with error: " + error);
            }
        });
    }

    /**
     * This will disconnect the Media for this call and reconnect it
     */
    public void reconnect() {
        Log.d(TAG, "reconnect");
        conversation.reconnectMedia();
    }

    /**
     * Remove a NexmoCallEventListener
     * @param nexmoCallEventListener
     */
    public void removeCallEventListener(@NonNull NexmoCallEventListener nexmoCallEventListener){
        // Removes only the first occurrence of a listener added more than once.
        callEventListeners.remove(nexmoCallEventListener);
    }

    /**
     * Send DTMF digits for this call
     *
     * @param digits The digits to send with this DTMF
     * @param listener Listener with callback for success/failure
     */
    public void sendDTMF(@NonNull String digits, @NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, "sendDTMF(): " );
        // The caller's listener is passed straight through, so its callbacks come from the
        // conversation.
        conversation.sendDTMF(digits, listener);
    }

    /**
     * enableMedia needs permissions. When canStartMedia is false, the call does nothing.
     */
    @SuppressLint("MissingPermission")
    void startMedia(){
        Log.d(TAG, TAG + ":startMedia()");

        if(canStartMedia()){
            conversation.enableMedia();
        }
    }


    /**
     * Finds the member whose id matches the event's sender and notifies each listener once, then
     * stops at that first match. If no member matches, nothing is reported. Unlike the other
     * notifications, these calls are made directly on the delivering thread and are not posted to
     * the main thread.
     */
    private class CallDTMFEventListener implements NexmoDTMFEventListener{
        @Override
        public void onDTMF(@NonNull NexmoDTMFEvent nexmoDTMFEvent) {
            Log.d(TAG, "CallDTMFEventListener:onDTMF() with event: " + nexmoDTMFEvent);

            for(NexmoMember member : getAllMembers()) {
                if (member.getMemberId().equals(nexmoDTMFEvent.getFromMemberId())) {
                    for(NexmoCallEventListener listener: callEventListeners) {
                        listener.onDTMF(nexmoDTMFEvent.getDigit(), member);
                    }
                    break;
                }
            }
        }
    }

    private class CallConversationListener implements NexmoConversationListener {
        @Override
        public void conversationExpired() {
            //clean up media here
            Log.d(TAG, TAG + ":conversationExpired() invoked.");
            // Media is disabled first. Then each member's status is recomputed and reported, so a
            // member with a leg echoes its leg status, and a LEFT member without one gets
            // CANCELLED.
            conversation.disableMedia();

            for(NexmoMember member : getAllMembers()) {
                onMemberStatusUpdated(getMemberCallStatus(member), member);
            }
        }

        @Override
        public void legTransfer(@NonNull final NexmoLegTransferEvent legTransferEvent) {
            // Listeners hear about the transfer only after the new conversation has been fetched
            // and installed.
            updateCallOnTransfer(legTransferEvent, new NexmoRequestListener<NexmoCall>() {
                @Override
                public void onSuccess(NexmoCall nexmoCall) {
                    // nexmoCall is this same instance, so getMyMember already reads from the
                    // replaced synchronizer.
                    Log.d(TAG, "updateCallOnTransfer:onSuccess: " + nexmoCall
                            + " conversationId: " + nexmoCall.getConversation().getConversationId()
                            + " memberId: " + nexmoCall.getMyMember());

                    // onLegTransfer already notifies every registered listener
                    onLegTransfer(legTransferEvent, nexmoCall.getMyMember());
                }

                @Override
                public void onError(NexmoApiError nexmoApiError) {
                    // On failure, listeners are not notified and the call keeps its old
                    // conversation.
                    Log.d(TAG, "updateCallOnTransfer:onError: " + nexmoApiError);
                }
            });
        }
    }

    private class CallMemberSyncronizerListener implements NexmoCallMemberSyncronizerListener {
        @Override
        public void onMemberUpdated(@NonNull final NexmoMember member,
                                    @Nullable String clientReference,
                                    NexmoMemberUpdatedType updateType) {
            Log.d(TAG, TAG + ":onMemberUpdated member: " + member.toString() + " updateType: " + updateType);

            // The three update kinds lead to a leg-status report, a state check that may start
            // media, and a mute report.
            switch (updateType){
                case Leg:
                    onMemberStatusUpdated(getMemberCallStatus(member), member);
                    break;
                case State:
                        // All four conditions must hold. The match against the stored client
                        // reference keeps a JOINED update that does not come from this call's own
                        // answer or join from starting media.
                        if (member.equals(getMyMember()) &&
                                member.getCurrentState() == NexmoMemberState.JOINED &&
                                clientReferenceForMemberJoined != null &&
                                clientReferenceForMemberJoined.equals(clientReference)) {
                            // startMedia checks canStartMedia again before enabling media.
                            startMedia();
                        }
                    // report the status change unless it is our own member joining
                    if(!(member.equals(getMyMember()) && member.getCurrentState() == NexmoMemberState.JOINED))
                        onMemberStatusUpdated(getMemberCallStatus(member), member);

                    // Our own JOINED update is the only State change that is not reported as a
                    // status.
                    break;
                case Media:
                    // Only the mute flag is forwarded from the member's media.
                    onMediaStatusUpdated(member.getMedia().isMuted(), member);
                    break;
            }
        }
    }
}
