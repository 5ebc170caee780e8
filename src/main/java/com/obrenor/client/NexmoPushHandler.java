/*
 * Turns incoming push payloads into SDK events and incoming calls for a NexmoPushEventListener.
 * handleCommsPush first checks a process-wide map that holds the highest handled sequence id per
 * conversation. It drops the payload if its event was already seen or no event info can be parsed.
 * Otherwise it records the event and lets the core deserializer dispatch by kind. Custom pushes,
 * message pushes and member invites fetch the conversation info asynchronously before building the
 * matching SDK event for onNewEvent, and fetch failures go to onError. Member events recognised as
 * incoming phone calls become a call object passed to onIncomingCall.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.utils.logger.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class NexmoPushHandler {
    private static final String TAG = NexmoPushHandler.class.getName();
    // Highest handled sequence id per conversation id
    private static final Map<String, Integer> handledEvent = Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * The duplicate check runs before deserializing. When it rejects the payload, no listener
     * method is called at all, not even onError.
     */
    static void handleCommsPush(@Nullable Map<String, String> pushExtra, @NonNull final NexmoPushEventListener listener) {
        if (isUnhandledEvent(pushExtra)) {
            PushEventDeserializer.handleNexmoClientPushMessage(pushExtra, new IPushEventListener() {
                @Override
                public void onCustomEvent(@NonNull CustomEvent customEvent, @NonNull PushEventInfo pushEventInfo) {
                    onCustomPush(customEvent, listener);
                }

                @Override
                public void onMemberEvent(@NonNull MemberEvent memberEvent, @NonNull PushEventInfo pushEventInfo) {
                    onMemberPush(memberEvent, listener);
                }

                @Override
                public void onMessageEvent(@NonNull MessageEvent messageEvent, @NonNull PushEventInfo pushEventInfo) {
                    onMessagePush(messageEvent, listener);
                }
            });
        }
    }

    /**
     * Keeps only the highest sequence id seen per conversation, so a late or out-of-order event
     * never lowers it. For example, with 5 stored, an event with id 3 leaves 5, while an event
     * with id 7 replaces it with 7.
     */
    static void addEvent(Event event) {
        if (!handledEvent.containsKey(event.getConversationId()) || handledEvent.get(event.getConversationId()) < event.getSequenceId()) {
            handledEvent.put(event.getConversationId(), event.getSequenceId());
        }
    }

    /**
     * The event is recorded as handled before dispatch starts. A repeated delivery of the same
     * push is therefore ignored even if the first dispatch later fails in its conversation fetch.
     */
    private static boolean isUnhandledEvent(Map<String, String> pushExtra) {
        PushEventInfo pushEventInfo = PushEventDeserializer.parsePushEventInfo(pushExtra);
        boolean isUnhandledEvent = pushEventInfo != null && isUnhandledEventForEvent(pushEventInfo.getEvent());
        if (isUnhandledEvent){
            addEvent(pushEventInfo.getEvent());
        }
        return isUnhandledEvent;
    }

    /**
     * An event counts as new only if its conversation has no entry or the stored id is lower. With
     * 7 stored for a conversation, sequence id 7 returns false and 8 returns true. Any id in an
     * unseen conversation returns true, and a null event returns false.
     */
    static boolean isUnhandledEventForEvent(Event event) {
        return event != null && !(handledEvent.containsKey(event.getConversationId()) && handledEvent.get(event.getConversationId()) >= event.getSequenceId());
    }

    /**
     * The parameter s carries the sender's member id, as passed from onCustomPush. Embedded info
     * is wrapped only when the core event has it; otherwise the SDK event gets null.
     */
    private static void onCustomEventWithConversation(NexmoConversation nexmoConversation, String s, CustomEvent customEvent, NexmoPushEventListener listener) {

        String timestamp = customEvent.getTimestamp();

        NexmoEventEmbeddedInfo embeddedInfo = null;

        if (customEvent.getEventEmbeddedInfo() != null)
            embeddedInfo = new NexmoEventEmbeddedInfo(customEvent.getEventEmbeddedInfo());

        NexmoCustomEvent nexmoCustomEvent = new NexmoCustomEvent(
                customEvent.getSequenceId(),
                timestamp,
                s,
                embeddedInfo, customEvent.getCustomType(),
                customEvent.getData(), nexmoConversation);
        listener.onNewEvent(nexmoCustomEvent);
    }

    /**
     * The core event holds only a conversation id, so the full conversation is fetched first
     * because every SDK event built here is given a NexmoConversation.
     */
    private static void onCustomPush(final CustomEvent customEvent, final NexmoPushEventListener listener) {
        String conversationId = customEvent.getConversationId();
        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                listener.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation success) {
                NexmoPushHandler.onCustomEventWithConversation(new NexmoConversation(success), customEvent.getFromMemberId(), customEvent, listener);
            }
        });
    }

    /**
     * The incoming-call test takes precedence over the invite test. A member event that is neither
     * a call nor an INVITED state produces no callback.
     */
    private static void onMemberPush(final MemberEvent memberEvent, final NexmoPushEventListener listener) {
        //MEMBER PUSH
        if (NexmoClientIncomingCallHandler.isIncomingPhoneCallLogic(memberEvent)) {
            // A failure to create the call is only logged. The listener's onError is not invoked
            // on this path, unlike the conversation-fetch failures.
            NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
                @Override
                public void onSuccess(NexmoCall call) {
                    Log.d(TAG, "createCallFromMemberEvent:onSuccess: " + call);
                    listener.onIncomingCall(call);
                }

                @Override
                public void onError(NexmoApiError apiError) {
                    Log.d(TAG, "createCallFromMemberEvent:onError: " + apiError);
                }
            });
        }
        // invite to join a conversation
        else if (memberEvent.getState().equals(EMemberState.INVITED)) {
            final String conversationId = memberEvent.getConversationId();
            NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
                @Override
                public void onSuccess(Conversation success) {
                    // The event is built with both the inviting member's id and the invited
                    // member's id, plus the fetched conversation.
                    listener.onNewEvent(new NexmoMemberEvent(memberEvent, memberEvent.getFromMemberId(), memberEvent.getMemberId(), new NexmoConversation(success)));
                }

                @Override
                public void onError(CoreConversationApiError error) {
                    Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                    listener.onError(NexmoApiError.fromCoreError(error));
                }
            });
        }
    }

    /**
     * The message type selects which SDK event is built. Any type other than TEXT, IMAGE or
     * MESSAGE falls through the switch and nothing is delivered to the listener.
     */
    private static void onMessageEventWithConversation(NexmoConversation nexmoConversation, String s, MessageEvent messageEvent, NexmoPushEventListener listener) {

        // The event id given to the SDK message events is the event's own sequence id.
        int refEventId = messageEvent.getSequenceId();
        String timestamp = messageEvent.getTimestamp();
        NexmoEventEmbeddedInfo embeddedInfo = null;

        if (messageEvent.getEventEmbeddedInfo() != null)
            embeddedInfo = new NexmoEventEmbeddedInfo(messageEvent.getEventEmbeddedInfo());

        NexmoMessageEvent nexmoMessageEvent;
        NexmoTextEvent nexmoTextEvent;
        NexmoAttachmentEvent nexmoAttachmentEvent;

        switch (messageEvent.getMessageType()) {
            case TEXT:
                nexmoTextEvent = new NexmoTextEvent(
                        refEventId,
                        timestamp,
                        s,
                        embeddedInfo,
                        messageEvent.getContent(),
                        nexmoConversation,
                        null);
                listener.onNewEvent(nexmoTextEvent);
                break;
            case IMAGE:
                // Each of the three sizes (original, medium and thumbnail) is wrapped separately
                // from the core image representation and passed to the attachment event in that
                // order.
                ImageRepresentation imageRepresentation = messageEvent.getImageRepresentation();
                NexmoImageRepresentation originalImage = new NexmoImageRepresentation(imageRepresentation.getOriginal());
                NexmoImageRepresentation mediumImage = new NexmoImageRepresentation(imageRepresentation.getMedium());
                NexmoImageRepresentation thumbnailImage = new NexmoImageRepresentation(imageRepresentation.getThumbnail());

                nexmoAttachmentEvent = new NexmoAttachmentEvent(
                        refEventId,
                        timestamp,
                        s,
                        embeddedInfo,
                        originalImage, mediumImage, thumbnailImage, nexmoConversation,
                        null);
                listener.onNewEvent(nexmoAttachmentEvent);
                break;
            case MESSAGE:
                nexmoMessageEvent = new NexmoMessageEvent(
                        refEventId,
                        timestamp,
                        s,
                        embeddedInfo,
                        new NexmoMessage(messageEvent.getMessage()),
                        nexmoConversation,
                        null);
                listener.onNewEvent(nexmoMessageEvent);
                break;
        }
    }

    /**
     * Follows the same fetch-then-build pattern as onCustomPush. The message event itself is
     * captured by the callback, so it is converted only after the conversation info arrives.
     */
    private static void onMessagePush(final MessageEvent messageEvent, final NexmoPushEventListener listener) {
        String conversationId = messageEvent.getConversationId();
        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, "NexmoPushHandler:onError() with error: " + error);
                listener.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation success) {
                NexmoPushHandler.onMessageEventWithConversation(new NexmoConversation(success), messageEvent.getFromMemberId(), messageEvent, listener);
            }
        });
    }
}
