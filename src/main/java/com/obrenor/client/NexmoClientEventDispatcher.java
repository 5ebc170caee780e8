/*
 * Hands conversation, call, message, media and member events to app listeners on the Android main
 * thread. Each dispatch method wraps one listener call in a Runnable and posts it to the main
 * looper through runOnMainThread. So the callback runs later, after the calling method returns,
 * even when the caller is already on the main thread. A few methods first choose a callback from
 * the event's type or state and post nothing for values they don't handle. Events are posted in
 * call order to one looper, so listeners receive them in that order.
 */
package com.obrenor.client;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.enums.EMediaConnectionState;

class NexmoClientEventDispatcher {

    /**
     * The same event type also goes to onDeliveredReceipt, onSeenReceipt and others, depending on
     * which dispatch method the caller picks.
     */
    static void dispatchAttachmentEvent(@NonNull final NexmoAttachmentEvent attachmentEvent, @NonNull final NexmoMessageEventListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAttachmentEvent(attachmentEvent);
            }
        });
    }

    static void dispatchConversationExpired(@NonNull final NexmoConversationListener conversationListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                conversationListener.conversationExpired();
            }
        });
    }

    static void dispatchCustomEvent(@NonNull final NexmoCustomEvent customEvent, @NonNull final NexmoCustomEventListener nexmoCustomEventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                nexmoCustomEventListener.onCustomEvent(customEvent);
            }
        });
    }

    static void dispatchDTMFEvent(@NonNull final NexmoDTMFEvent DTMFEvent, @NonNull final NexmoDTMFEventListener dtmfEventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dtmfEventListener.onDTMF(DTMFEvent);
            }
        });
    }

    static void dispatchDeliveredEvent(@NonNull final NexmoDeliveredEvent deliveredEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onDeliveredReceipt(deliveredEvent);
            }
        });
    }

    static void dispatchEventDeleted(@NonNull final NexmoDeletedEvent deletedEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onEventDeleted(deletedEvent);
            }
        });
    }

    static void dispatchIncomingCall(@NonNull final NexmoCall nexmoCall, @NonNull final NexmoIncomingCallListener nexmoIncomingCallListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                nexmoIncomingCallListener.onIncomingCall(nexmoCall);
            }
        });
    }

    /**
     * Passes the raw core connection state and the media session id rather than a client event
     * object.
     */
    static void dispatchInternalMediaStatusEvent(@NonNull final String rtcId, @NonNull final EMediaConnectionState state, @NonNull final NexmoMediaStatusListener mediaStatusListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mediaStatusListener.onMediaConnectionStateChange(rtcId, state);
            }
        });
    }

    static void dispatchLegStatusEvent(@NonNull final NexmoLegStatusEvent legStatusEvent, @NonNull final NexmoLegStatusEventListener legStatusEventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                legStatusEventListener.onLegStatusEvent(legStatusEvent);
            }
        });
    }

    /**
     * The listener has no NonNull mark here, but it is still called unguarded inside the Runnable.
     */
    static void dispatchLegTransfer(@NonNull final NexmoLegTransferEvent legTransferEvent, final NexmoConversationListener conversationListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                conversationListener.legTransfer(legTransferEvent);
            }
        });
    }

    static void dispatchMediaActionEventListener(@NonNull final NexmoMediaActionEvent nexmoMediaActionEvent, @NonNull NexmoMediaActionType type, @NonNull final NexmoMediaActionEventListener mediaActionEventListener) {
        // The callback is chosen on the calling thread: EARMUFF goes to onEarmuff, SUSPEND to
        // onMute, and any other type posts nothing.
        switch (type) {
            case EARMUFF:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaActionEventListener.onEarmuff(nexmoMediaActionEvent);
                    }
                });
                break;
            case SUSPEND:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaActionEventListener.onMute(nexmoMediaActionEvent);
                    }
                });
                break;
            default:
        }
    }

    static void dispatchMediaEvent(@NonNull final NexmoMediaEvent nexmoMediaEvent, @NonNull final NexmoMediaEventListener mediaEventListener) {
        // Only ENABLE and DISABLE reach the listener; any other media state is dropped without
        // posting.
        switch (nexmoMediaEvent.getMediaState()) {
            case ENABLE:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaEventListener.onMediaEnabled(nexmoMediaEvent);
                    }
                });
                break;
            case DISABLE:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaEventListener.onMediaDisabled(nexmoMediaEvent);
                    }
                });
                break;
            default:
        }
    }

    static void dispatchMemberEvent(@NonNull final NexmoMemberEvent nexmoMemberEvent, @NonNull final NexmoMemberSummary nexmoMemberSummary, @NonNull final NexmoMemberEventListener nexmoMemberEventListener) {
        // LEFT maps to onMemberRemoved, JOINED to onMemberAdded and INVITED to onMemberInvited;
        // other states post nothing. The summary goes along unchanged with each.
        switch (nexmoMemberEvent.getState()) {
            case LEFT:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        nexmoMemberEventListener.onMemberRemoved(nexmoMemberEvent, nexmoMemberSummary);
                    }
                });
                break;
            case JOINED:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        nexmoMemberEventListener.onMemberAdded(nexmoMemberEvent, nexmoMemberSummary);
                    }
                });
                break;
            case INVITED:
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        nexmoMemberEventListener.onMemberInvited(nexmoMemberEvent, nexmoMemberSummary);
                    }
                });
                break;
            default:
        }
    }

    static void dispatchMemberMessageStatusEvent(@NonNull final NexmoMemberMessageStatusEvent statusEvent, @NonNull final NexmoMemberMessageStatusEventListener memberMessageStatusEventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                memberMessageStatusEventListener.onMemberMessageStatusEvent(statusEvent);
            }
        });
    }

    static void dispatchMessageEvent(@NonNull final NexmoMessageEvent messageEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onMessageEvent(messageEvent);
            }
        });
    }

    static void dispatchReceiveConversationListener(@NonNull final NexmoConversation conversation, @NonNull final NexmoReceiveConversationListener receiveConversationListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                receiveConversationListener.onReceiveConversation(conversation);
            }
        });
    }

    static void dispatchRejectedEvent(@NonNull final NexmoRejectedEvent rejectedEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onRejectedReceipt(rejectedEvent);
            }
        });
    }

    static void dispatchSeenEvent(@NonNull final NexmoSeenEvent seenEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onSeenReceipt(seenEvent);
            }
        });
    }

    static void dispatchSubmittedEvent(@NonNull final NexmoSubmittedEvent submittedEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onSubmittedReceipt(submittedEvent);
            }
        });
    }

    static void dispatchTextEvent(@NonNull final NexmoTextEvent textEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onTextEvent(textEvent);
            }
        });
    }

    static void dispatchTypingEventListener(@NonNull final NexmoTypingEvent typingEvent, @NonNull final NexmoTypingEventListener typingEventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                typingEventListener.onTyping(typingEvent);
            }
        });
    }

    static void dispatchUndeliverableEvent(@NonNull final NexmoUndeliverableEvent undeliverableEvent, @NonNull final NexmoMessageEventListener eventListener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                eventListener.onUndeliverableReceipt(undeliverableEvent);
            }
        });
    }

    /**
     * Builds a new Handler on the main looper for every call. post only queues the Runnable, so
     * the listener runs on a later main-thread pass.
     */
    private static void runOnMainThread(@NonNull final Runnable run) {
        new Handler(Looper.getMainLooper()).post(run);
    }
}
