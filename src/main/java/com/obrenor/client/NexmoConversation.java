/*
 * Wraps one conversation and is the bridge between the app and the core conversation client
 * reached through NexmoClient.get(). Requests such as join, invite, kick, send, page fetches and
 * media control are forwarded to that core client, and each core error is turned into an
 * NexmoApiError before the app's listener is told. Every constructor builds an events synchronizer
 * and hands it this object's private core listeners. Those listeners turn each core event into an
 * SDK event, pass some kinds to an optional member synchronizer first, and then fan the result out
 * to the matching app listener set. The current user's member (myMember) is shared state: the send
 * and typing calls need it, and member events can fill it in later. Instances can be parcelled,
 * compare by creation date, and direct media calls to a prewarm id when one is set.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICustomEventListener;
import com.obrenor.clientcore.IDTMFEventListener;
import com.obrenor.clientcore.IInternalMediaStatusEventListener;
import com.obrenor.clientcore.ILegStatusEventListener;
import com.obrenor.clientcore.IMediaActionEventListener;
import com.obrenor.clientcore.IMediaEventListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMemberMessageStatusEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.IRTCEventListener;
import com.obrenor.clientcore.ITypingEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.RtcAnswerEvent;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.RtcHangupEvent;
import com.obrenor.clientcore.model.events.RtcTransferEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Ordering and equality follow different rules. compareTo looks only at the parsed creation date,
 * while equals and hashCode compare six fields. Two conversations can therefore compare as 0 and
 * still not be equal.
 */
public class NexmoConversation implements Parcelable, Comparable<NexmoConversation> {
    /**
     * Each listener set is a HashSet. Adding the same listener twice keeps one entry, and the
     * order in which listeners are called follows HashSet iteration, which is unspecified. The
     * add* and remove* methods fill and empty these sets, and only the private core listeners
     * below read them.
     */
    private final Set<NexmoMessageEventListener> messageEventListenerSet = new HashSet<>();
    private final Set<NexmoMemberEventListener> memberEventListenerSet = new HashSet<>();
    private final Set<NexmoMediaEventListener> mediaEventListenerSet = new HashSet<>();
    private final Set<NexmoMediaActionEventListener> mediaActionEventListenerSet = new HashSet<>();
    private final Set<NexmoTypingEventListener> typingEventListenerSet = new HashSet<>();
    private final Set<NexmoDTMFEventListener> nexmoDTMFEventListeners = new HashSet<>();
    private final Set<NexmoLegStatusEventListener> nexmoLegStatusEventListeners = new HashSet<>();
    private final Set<NexmoMemberMessageStatusEventListener> nexmoMemberMessageStatusEventListeners = new HashSet<>();
    private final Set<NexmoCustomEventListener> nexmoCustomEventListeners = new HashSet<>();
    /**
     * Only mediaStatusEventListener reads this set. clearNexmoEventsListeners leaves it unchanged.
     */
    private final Set<NexmoMediaStatusListener> nexmoMediaStatusListenerSet = new HashSet<>();
    /**
     * Listeners here receive two things: conversation expiry from eventsSynchronizerListener, and
     * leg transfer events from rtcEventListener.
     */
    private final Set<NexmoConversationListener> conversationListenerSet = new HashSet<>();

    /**
     * Both constructors parse this value with Integer.valueOf to get the sequence id the
     * synchronizer starts from, so it must be a decimal string. The prewarm constructor passes
     * "0".
     */
    private final String lastEventId;
    /**
     * The synchronizer is built and stored once in each constructor and is not read anywhere else
     * in this class.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final NexmoCoreEventsSynchronizer eventsSynchronizer;
    /**
     * Not final because the main constructor appends this instance's identity hash to it. The
     * Parcel constructor leaves it as the plain class name.
     */
    private String TAG = NexmoConversation.class.getName();

    /**
     * Optional. When it is set, member, media, media action, leg status and member message status
     * events reach it before the app listeners, and so does conversation expiry. When it is null,
     * those events go only to the app listeners.
     */
    private NexmoMemberSyncronizerListener memberSynchronizerListener;
    /**
     * Null until the current user's member is known. It can come from a constructor argument, from
     * the parcel, from a scan of the core members, or from the first member event for the current
     * user. The enable, send, DTMF and typing calls return early while it is null.
     */
    @Nullable
    private NexmoMember myMember;
    private String conversationId;
    private String name;
    private String displayName;
    private String creationDate;
    /**
     * Set only by the three-argument prewarm constructor and never written to the parcel. While it
     * is set, getConversationMiniRTC sends media calls to it instead of conversationId.
     */
    private String prewarmConversationId;

    /**
     * The Parcelable factory. createFromParcel goes through the private Parcel constructor, so a
     * restored instance also builds its own events synchronizer.
     */
    public static final Creator<NexmoConversation> CREATOR = new Creator<NexmoConversation>() {
        @Override
        public NexmoConversation createFromParcel(Parcel parcel) {
            return new NexmoConversation(parcel);
        }

        @Override
        public NexmoConversation[] newArray(int i) {
            return new NexmoConversation[i];
        }
    };

    /**
     * Starts media for the current member on conversationId itself, not on getConversationMiniRTC.
     * The first stream type is SEND_RECEIVE and the second is NONE. With no member known, it only
     * logs and returns.
     */
    @RequiresPermission
    public void enableMedia() {
        if (myMember == null) {
            Log.c(TAG, "enableMedia myMember is null in conversation:" + conversationId);
            return;
        }
        NexmoClient.get().getCoreConversationClient().startMedia(conversationId, myMember.getMemberId(), ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE);
    }

    /**
     * Same as enableMedia() but also passes streamId to the core startMedia call. It is
     * package-private and has the same myMember precondition.
     */
    @RequiresPermission
    void enableMedia(String streamId) {
        if (myMember == null) {
            Log.c(TAG, "enableMedia myMember is null in conversation:" + conversationId);
            return;
        }
        NexmoClient.get().getCoreConversationClient().startMedia(conversationId, myMember.getMemberId(), ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE, streamId);
    }

    /**
     * Retrieve events from a conversation.
     *
     * @param pageSize  the maximum amount of events to retrieve.
     * @param order     the order in which the events are returned (by the date they were created).
     * @param listener  The listener to notify on request completion.
     */
    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public void getEvents(@IntRange @NonNull Integer pageSize, @Nullable NexmoPageOrder order, @NonNull NexmoRequestListener<NexmoEventsPage> listener) {
        Log.d(TAG, TAG + "getEvents() pageSize:" + pageSize + " order:" + order);

        // Delegates to the four-argument overload with null as eventType. Results and errors
        // therefore come through the same listener path.
        getEvents(pageSize, order, /*eventType*/ null, listener);
    }

    /**
     * Invite another conversation member.
     *
     * @param username the member username.
     * @param listener The listener to notify on request completion.
     */
    public void invite(@NonNull String username, @NonNull NexmoRequestListener<String> listener) {
        // The public form of invite. It passes a null phone and NexmoInvitationType.INVITE, so the
        // invite is made by username and the listener receives the new member id.
        invite(username, null, NexmoInvitationType.INVITE, listener);
    }

    /**
     * Make the current user become a member in the conversation.
     *
     * @param listener The listener to notify on request completion.
     */
    public void join(@NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":join() self");
        // The string returned by joinWithClientReference is dropped, so callers of join see only
        // the listener callbacks.
        joinWithClientReference(listener);
    }

    /**
     * Adds the current user by user id, so NexmoClient.get().getUser() must already be set. On
     * success the listener receives null, not the member id; the id is only logged. The method
     * returns whatever string the core add call returns, so package callers can keep it.
     */
    String joinWithClientReference(@NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":joinWithClientReference() self");
        return NexmoClient.get().getCoreConversationClient().addUserToConversation(conversationId, NexmoClient.get().getUser().getId(), new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                Log.d(TAG, TAG + ":joinWithClientReference:onSuccess with memberId: " + memberId);
                listener.onSuccess(null);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":joinWithClientReference:onError() with error:" + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Works like joinWithClientReference() but calls the core variant that also enables media. The
     * current user must be set, and the listener receives null on success.
     */
    String joinWithMediaEnabledAndClientReference(@NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference() self");
        return NexmoClient.get().getCoreConversationClient().addUserToConversationWithMedia(conversationId, NexmoClient.get().getUser().getId(), new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference:onSuccess() with memberId: " + memberId);
                listener.onSuccess(null);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference:onError() with error:" + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Dispatches on invitationType. INVITE invites by username and reports the member id.
     * INVITE_WITH_MEDIA invites by username with media, passing two false flags, and reports the
     * core's string. The phone argument is not read in any branch. The listener is a raw type, so
     * its success value is not type-checked.
     */
    void invite(@NonNull String username, @Nullable String phone, @NonNull NexmoInvitationType invitationType, @NonNull NexmoRequestListener listener) {
        Log.d(TAG, TAG + ":invite() with invitationType:" + invitationType);
        switch (invitationType) {
            case INVITE:
                NexmoClient.get().getCoreConversationClient().inviteUserToConversationByUserName(getConversationId(), username, new ICoreAPIActionListener<String>() {
                    @Override
                    public void onSuccess(String memberId) {
                        listener.onSuccess(memberId);

                    }

                    @Override
                    public void onError(CoreConversationApiError cerror) {
                        listener.onError(NexmoApiError.fromCoreError(cerror));
                    }
                });
                break;
            case INVITE_PSTN:
                break;
            case INVITE_WITH_MEDIA:
                NexmoClient.get().getCoreConversationClient().inviteUserToConversationWithMediaByUserName(getConversationId(), username, false, false, new ICoreAPIActionListener<String>() {

                    @Override
                    public void onSuccess(String data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onError(CoreConversationApiError cerror) {
                        listener.onError(NexmoApiError.fromCoreError(cerror));
                    }
                });
                break;
            default:
                // Reached for any invitation type not listed above. The request is not sent, and
                // the listener gets a missing-params error right away.
                listener.onError(NexmoApiError.missingParams("Not enough params to create a call"));
                break;
        }
    }

    /**
     * Retrieve events from a conversation.
     *
     * @param pageSize  the maximum amount of events to retrieve.
     * @param order     the order in which the events are returned (by the date they were created).
     * @param eventType filter events by type.
     * @param listener  The listener to notify on request completion.
     */
    @SuppressWarnings("WeakerAccess")
    public void getEvents(@IntRange @NonNull Integer pageSize, @Nullable NexmoPageOrder order, @Nullable String eventType, @NonNull NexmoRequestListener<NexmoEventsPage> listener) {
        Log.d(TAG, TAG + "getEvents() pageSize:" + pageSize + " order:" + order + " event_type:" + eventType);
        // Fills in only conversationId, pageSize, order and eventType, and passes null for the
        // other three core arguments. The callback runs whenever the core client completes the
        // request.
        NexmoClient.get().getCoreConversationClient().getEventsPage(conversationId, null, null, pageSize, null, order, eventType, new ICoreAPIActionListener<PageResponse<Event>>() {

            @Override
            public void onSuccess(final PageResponse<Event> data) {
                Log.d(TAG, TAG + " getEvents onSuccess() " + data);
                // Each core event in the page is converted with this conversation attached, and
                // the page object is also tied to this conversation.
                listener.onSuccess(new NexmoEventsPage(NexmoEventsPage.convertEventToNexmoEvent(data, NexmoConversation.this), NexmoConversation.this));

            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + " getEvents onError() " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Make another conversation member become a member in the conversation.
     *
     * @param userName The username to add.
     * @param listener The listener to notify on request completion.
     */
    public void join(@NonNull String userName, @NonNull NexmoRequestListener<String> listener) {
        Log.d(TAG, TAG + ":join() with username:" + userName);
        // The by-username counterpart of join(listener). It discards the returned string and
        // forwards the member id to the listener.
        joinWithClientReference(userName, listener);
    }

    /**
     * Adds another user by username rather than by id. Unlike the self-join, the member id is
     * passed on to the listener here, and the core call's return value goes back to the caller.
     */
    String joinWithClientReference(@NonNull String userName, @NonNull NexmoRequestListener<String> listener) {

        Log.d(TAG, TAG + ":joinWithClientReference() with username:" + userName);
        return NexmoClient.get().getCoreConversationClient().addUserToConversationByUsername(conversationId, userName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                Log.d(TAG, TAG + ":joinWithClientReference:onSuccess() with memberId: " + memberId);
                listener.onSuccess(memberId);
            }

            @Override
            public void onError(CoreConversationApiError cError) {
                Log.d(TAG, TAG + ":joinWithClientReference:onError() with error:" + cError);
                listener.onError(NexmoApiError.fromCoreError(cError));
            }
        });
    }

    /**
     * Adds a user by username with media enabled. On success the new member id goes to the
     * listener, and the core call's return value goes back to the caller.
     */
    String joinWithMediaEnabledAndClientReference(@NonNull String userName, @NonNull NexmoRequestListener<String> listener) {
        Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference() with username:" + userName);
        return NexmoClient.get().getCoreConversationClient().addUserToConversationWithMediaByUsername(conversationId, userName, new ICoreAPIActionListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference:onSuccess() with memberId: " + memberId);
                listener.onSuccess(memberId);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":joinWithMediaEnabledAndClientReference:onError() with error:" + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this listener and the core listeners
     * below already exist when the constructors give them to the synchronizer builder.
     */
    private final NexmoCoreEventsSynchronizerListener eventsSynchronizerListener = new NexmoCoreEventsSynchronizerListener() {
        @Override
        public void conversationExpired() {
            Log.d(TAG, "eventsSynchronizerListener:conversationExpired");
            // The member synchronizer is told first, then every conversation listener receives its
            // own expiry dispatch.
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.conversationExpired();
            }

            // Notify all Expire Listener
            for (NexmoConversationListener nexmoConversationListener : conversationListenerSet) {
                NexmoClientEventDispatcher.dispatchConversationExpired(nexmoConversationListener);
            }
        }
    };

    /**
     * Receives core member events. It can fill in myMember, feeds the member synchronizer, and
     * then notifies the member event listeners.
     */
    private final IMemberEventListener memberEventListener = new IMemberEventListener() {
        @Override
        public void onMemberEvent(final MemberEvent data) {
            Log.d(TAG, "memberEventListener:onEvent data:" + data);

            // myMember is filled in only while it is still null and a current user exists. Once
            // set, a later member event for the same user does not replace it. For example, if the
            // current user id is u1, the first event whose user id is u1 creates the member, and
            // later events leave it as it is.
            if (myMember == null && NexmoClient.get().getUser() != null) {
                if (data.getUser().getId().equals(NexmoClient.get().getUser().getId())) {
                    myMember = new NexmoMemberImpl(data);
                }
            }

            // The member synchronizer runs before the app listeners, so it has already handled the
            // event when they are called.
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.handleEvent(data);
            }
            // Create the payload event
            NexmoMemberEvent nexmoMemberEvent = new NexmoMemberEvent(data, data.getFromMemberId(), data.getMemberId(), NexmoConversation.this);
            // Create the payload member summary
            NexmoMemberSummaryImpl nexmoMemberSummary = new NexmoMemberSummaryImpl(data);
            // Notify all listeners
            for (NexmoMemberEventListener memberEventListener : memberEventListenerSet) {
                NexmoClientEventDispatcher.dispatchMemberEvent(nexmoMemberEvent, nexmoMemberSummary, memberEventListener);
            }
        }
    };

    /**
     * Converts each message event once, then routes it per listener according to the event's
     * state, and for CREATED also according to its message type.
     */
    private final IMessageEventListener messageEventListener = new IMessageEventListener() {
        @Override
        public void onMessageEvent(MessageEvent messageEvent) {
            Log.d(TAG, "messageEventListener:onEvent messageEvent:" + messageEvent);
            NexmoEvent nexmoEvent = nexmoEventFromCoreEvent(messageEvent);
            if (nexmoEvent == null) {
                return;
            }
            for (NexmoMessageEventListener messageEventListener : messageEventListenerSet) {
                switch (messageEvent.getState()) {
                    case CREATED:
                        // Each cast relies on nexmoEventFromCoreEvent having built the subclass
                        // that matches this type. TEXT must give a NexmoTextEvent, ATTACHMENT and
                        // IMAGE a NexmoAttachmentEvent, and MESSAGE a NexmoMessageEvent. A
                        // mismatch throws ClassCastException. A CREATED event of any other type
                        // dispatches nothing, but the loop goes on to the next listener.
                        if (messageEvent.getMessageType() == EMessageType.TEXT) {
                            NexmoClientEventDispatcher.dispatchTextEvent((NexmoTextEvent) nexmoEvent, messageEventListener);
                        } else if (messageEvent.getMessageType() == EMessageType.ATTACHMENT) {
                            NexmoClientEventDispatcher.dispatchAttachmentEvent((NexmoAttachmentEvent) nexmoEvent, messageEventListener);
                        } else if (messageEvent.getMessageType() == EMessageType.IMAGE) {
                            NexmoClientEventDispatcher.dispatchAttachmentEvent((NexmoAttachmentEvent) nexmoEvent, messageEventListener);
                        } else if (messageEvent.getMessageType() == EMessageType.MESSAGE) {
                            NexmoClientEventDispatcher.dispatchMessageEvent((NexmoMessageEvent) nexmoEvent, messageEventListener);
                        }
                        break;
                    // The state-based branches also cast. DELETED needs a NexmoDeletedEvent, SEEN
                    // a NexmoSeenEvent, and so on, which nexmoEventFromCoreEvent builds from the
                    // same core event.
                    case DELETED:
                        NexmoClientEventDispatcher.dispatchEventDeleted((NexmoDeletedEvent) nexmoEvent, messageEventListener);
                        break;
                    case SEEN:
                        NexmoClientEventDispatcher.dispatchSeenEvent((NexmoSeenEvent) nexmoEvent, messageEventListener);
                        break;
                    case DELIVERED:
                        NexmoClientEventDispatcher.dispatchDeliveredEvent((NexmoDeliveredEvent) nexmoEvent, messageEventListener);
                        break;
                    case SUBMITTED:
                        NexmoClientEventDispatcher.dispatchSubmittedEvent((NexmoSubmittedEvent) nexmoEvent, messageEventListener);
                        break;
                    case REJECTED:
                        NexmoClientEventDispatcher.dispatchRejectedEvent((NexmoRejectedEvent) nexmoEvent, messageEventListener);
                        break;
                    case UNDELIVERABLE:
                        NexmoClientEventDispatcher.dispatchUndeliverableEvent((NexmoUndeliverableEvent) nexmoEvent, messageEventListener);
                        break;
                    default:
                        // Any other state stops the dispatching
                        return;
                }
            }
        }
    };

    /**
     * Converts a core typing event into a NexmoTypingEvent and gives it to every typing listener.
     */
    private final ITypingEventListener typingStatusEventListener = new ITypingEventListener() {
        @Override
        public void onTypingEvent(TypingEvent data) {
            Log.d(TAG, "textTypingStatusEventListener:onEvent data:" + data);
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    data.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(data.getEventEmbeddedInfo()) : null;
            // A core event with no state becomes NexmoTypingState.UNKNOWN instead of failing.
            // Otherwise the state's id string is mapped with NexmoTypingState.fromString.
            NexmoTypingEvent nexmoTypingEvent = new NexmoTypingEvent(data.getSequenceId(),
                    data.getTimestamp(), data.getFromMemberId(), nexmoEventEmbeddedInfo,
                    (data.getState() != null) ? NexmoTypingState.fromString(data.getState().getId()) : NexmoTypingState.UNKNOWN, NexmoConversation.this);
            for (NexmoTypingEventListener nexmoTypingEventListener : typingEventListenerSet) {
                NexmoClientEventDispatcher.dispatchTypingEventListener(nexmoTypingEvent, nexmoTypingEventListener);
            }
        }
    };

    /**
     * Feeds the member synchronizer, converts the event once, and then dispatches it per listener
     * by action type.
     */
    private final IMediaActionEventListener mediaActionEventListener = new IMediaActionEventListener() {
        @Override
        public void onMediaActionEvent(MediaActionEvent mediaActionEvent) {
            Log.d(TAG, "IMediaActionEventListener:onEvent data:" + mediaActionEvent);
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.handleEvent(mediaActionEvent);
            }
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    mediaActionEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(mediaActionEvent.getEventEmbeddedInfo()) : null;
            // Action type and state are mapped from core values once, outside the loop, so every
            // listener gets the same event object.
            NexmoMediaActionEvent nexmoMediaActionEvent = new NexmoMediaActionEvent(mediaActionEvent.getSequenceId(),
                    mediaActionEvent.getTimestamp(), mediaActionEvent.getFromMemberId(), nexmoEventEmbeddedInfo, NexmoMediaActionType.fromCoreType(mediaActionEvent.getMediaActionEventType()), NexmoMediaActionState.fromCoreState(mediaActionEvent.getState()), NexmoConversation.this);
            for (NexmoMediaActionEventListener nexmoMediaActionEventListener : mediaActionEventListenerSet) {
                // Only EARMUFF and SUSPEND actions reach listeners, each with its matching
                // NexmoMediaActionType. Any other action type is converted but delivered to no
                // one.
                switch (mediaActionEvent.getMediaActionEventType()) {
                    case EARMUFF:
                        NexmoClientEventDispatcher.dispatchMediaActionEventListener(nexmoMediaActionEvent, NexmoMediaActionType.EARMUFF, nexmoMediaActionEventListener);
                        break;
                    case SUSPEND:
                        NexmoClientEventDispatcher.dispatchMediaActionEventListener(nexmoMediaActionEvent, NexmoMediaActionType.SUSPEND, nexmoMediaActionEventListener);
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * RTC events are not forwarded to app listeners as raw events. Each of the three known kinds
     * triggers its own action, and any other RtcEvent is only logged.
     */
    private final IRTCEventListener rtcEventListener = new IRTCEventListener() {
        @Override
        public void onRTCEvent(@NonNull RtcEvent rtcEvent) {
            Log.d(TAG, "IRTCEventListener:onRTCEvent data:" + rtcEvent);
            if (rtcEvent instanceof RtcAnswerEvent) {
                RtcAnswerEvent rtcAnswerEvent = (RtcAnswerEvent) rtcEvent;
                // The SDP answer goes to the core client under the conversation id and rtc id
                // carried by the event, not under this object's conversationId.
                NexmoClient.get().getCoreConversationClient().rtcAnswer(rtcAnswerEvent.getConversationId(), rtcAnswerEvent.getSdpAnswer(), rtcAnswerEvent.getRtcId());
            } else if (rtcEvent instanceof RtcHangupEvent) {
                // Only a hangup sent by the current member stops local media. Hangups from other
                // members, or any hangup while myMember is null, are ignored.
                if (getMyMember() != null && getMyMember().getMemberId().equals(rtcEvent.getFromMemberId())) {
                    // Release local SDK here by disable Media
                    disableMedia();
                }
            } else if (rtcEvent instanceof RtcTransferEvent) {
                // Handled only when the transfer comes from the current member. The media info is
                // updated to the new conversation and member ids before any conversation listener
                // is notified.
                if (getMyMember() != null && getMyMember().getMemberId().equals(rtcEvent.getFromMemberId())) {
                    RtcTransferEvent rtcTransferEvent = (RtcTransferEvent) rtcEvent;
                    Log.d(TAG, "IRTCEventListener:onRTCTransferEvent updateMediaInfo:" + rtcTransferEvent);
                    updateMediaInfo(rtcTransferEvent.getNewConversationId(), rtcTransferEvent.getNewMemberId());
                    // Notify this leg transferred in all listener
                    NexmoLegTransferEvent nexmoLegTransferEvent = new NexmoLegTransferEvent(rtcTransferEvent.getSequenceId(),
                            rtcTransferEvent.getTimestamp(), rtcTransferEvent.getNewMemberId(),
                            null, NexmoConversation.this,
                            rtcTransferEvent.getNewConversationId(), rtcTransferEvent.getNewMemberId(),
                            rtcTransferEvent.getPreviousConversationId(), rtcTransferEvent.getPreviousMemberId(),
                            rtcTransferEvent.getLegId());
                    for (NexmoConversationListener conversationListener : conversationListenerSet) {
                        NexmoClientEventDispatcher.dispatchLegTransfer(nexmoLegTransferEvent, conversationListener);

                    }
                }
            }
        }

    };

    /**
     * Converts each DTMF event, keeping the core event itself inside the SDK event, and gives it
     * to every DTMF listener.
     */
    private final IDTMFEventListener dtmfEventListener = new IDTMFEventListener() {
        @Override
        public void onDTMfEvent(DTMFEvent dtmfEvent) {
            Log.d(TAG, "IDTMFEventListener:onDTMfEvent data:" + dtmfEvent);
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    dtmfEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(dtmfEvent.getEventEmbeddedInfo()) : null;
            NexmoDTMFEvent nexmoDTMFEvent = new NexmoDTMFEvent(dtmfEvent, dtmfEvent.getFromMemberId(),
                    nexmoEventEmbeddedInfo, NexmoConversation.this);
            for (NexmoDTMFEventListener dtmfEventListener : nexmoDTMFEventListeners) {
                NexmoClientEventDispatcher.dispatchDTMFEvent(nexmoDTMFEvent, dtmfEventListener);
            }
        }
    };

    /**
     * Feeds the member synchronizer first, then builds a leg status event that carries the core
     * history and dispatches it to every leg status listener.
     */
    private final ILegStatusEventListener legStatusEventListener = new ILegStatusEventListener() {
        @Override
        public void onLegStatusEvent(LegStatusEvent legStatusEvent) {
            Log.d(TAG, "ILegStatusEventListener:onLegStatusEvent data:" + legStatusEvent);
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.handleEvent(legStatusEvent);
            }
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    legStatusEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(legStatusEvent.getEventEmbeddedInfo()) : null;
            NexmoLegStatusEvent nexmoLegStatusEvent = new NexmoLegStatusEvent(legStatusEvent.getSequenceId(), legStatusEvent.getTimestamp(),
                    legStatusEvent.getFromMemberId(), nexmoEventEmbeddedInfo,
                    legStatusEvent.getHistory(), NexmoConversation.this);
            for (NexmoLegStatusEventListener nexmoLegStatusEventListener : nexmoLegStatusEventListeners) {
                NexmoClientEventDispatcher.dispatchLegStatusEvent(nexmoLegStatusEvent, nexmoLegStatusEventListener);
            }
        }
    };
    /**
     * Feeds the member synchronizer, then copies the original event id, channel type, from, to,
     * content, message uuid and error into one SDK event for all member message status listeners.
     */
    private final IMemberMessageStatusEventListener memberMessageStatusEventListener = new IMemberMessageStatusEventListener() {
        @Override
        public void onMemberMessageStatusEvent(MemberMessageStatusEvent memberMessageStatusEvent) {
            Log.d(TAG, "IMemberMessageStatusEventListener:onMemberMessageStatusEvent data:" + memberMessageStatusEvent);
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.handleEvent(memberMessageStatusEvent);
            }
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    memberMessageStatusEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(memberMessageStatusEvent.getEventEmbeddedInfo()) : null;
            NexmoMemberMessageStatusEvent nexmoMemberMessageStatusEvent = new NexmoMemberMessageStatusEvent(memberMessageStatusEvent.getSequenceId(),
                    memberMessageStatusEvent.getTimestamp(), memberMessageStatusEvent.getFromMemberId(), nexmoEventEmbeddedInfo,
                    NexmoConversation.this,
                    memberMessageStatusEvent.getOriginalEventId(), memberMessageStatusEvent.getChannelType(),
                    memberMessageStatusEvent.getFrom(), memberMessageStatusEvent.getTo(), memberMessageStatusEvent.getContent(),
                    memberMessageStatusEvent.getMessageUuid(), memberMessageStatusEvent.getError());
            for (NexmoMemberMessageStatusEventListener nexmoMemberMessageStatusEventListener : nexmoMemberMessageStatusEventListeners) {
                NexmoClientEventDispatcher.dispatchMemberMessageStatusEvent(nexmoMemberMessageStatusEvent, nexmoMemberMessageStatusEventListener);
            }
        }
    };

    /**
     * Builds a custom event from the core event's custom type and data and gives it to every
     * custom event listener. Nothing is sent to the member synchronizer for this kind.
     */
    private final ICustomEventListener customEventListener = new ICustomEventListener() {
        @Override
        public void onCustomEvent(CustomEvent customEvent) {
            Log.d(TAG, "ICustomEventListener:onCustomEvent data:" + customEvent);
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    customEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(customEvent.getEventEmbeddedInfo()) : null;
            NexmoCustomEvent nexmoCustomEvent = new NexmoCustomEvent(customEvent.getSequenceId(), customEvent.getTimestamp(),
                    customEvent.getFromMemberId(), nexmoEventEmbeddedInfo,
                    customEvent.getCustomType(), customEvent.getData(), NexmoConversation.this);

            for (NexmoCustomEventListener nexmoCustomEventListener : nexmoCustomEventListeners) {
                NexmoClientEventDispatcher.dispatchCustomEvent(nexmoCustomEvent, nexmoCustomEventListener);
            }
        }
    };


    /**
     * Can be called at any time. Events already handled are not replayed, and passing null stops
     * forwarding to the member synchronizer.
     */
    void setMemberSynchronizerListener(NexmoMemberSyncronizerListener memberSynchronizerListener) {
        this.memberSynchronizerListener = memberSynchronizerListener;
    }

    /**
     * Feeds the member synchronizer, then maps the core media type and state into one
     * NexmoMediaEvent for all media event listeners.
     */
    private final IMediaEventListener mediaEventListener = new IMediaEventListener() {
        @Override
        public void onMediaEvent(MediaEvent mediaEvent) {
            Log.d(TAG, "IMediaActionEventListener:onEvent data:" + mediaEvent);
            if (memberSynchronizerListener != null) {
                memberSynchronizerListener.handleEvent(mediaEvent);
            }
            NexmoEventEmbeddedInfo nexmoEventEmbeddedInfo =
                    mediaEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(mediaEvent.getEventEmbeddedInfo()) : null;
            NexmoMediaEvent nexmoMediaEvent = new NexmoMediaEvent(mediaEvent.getSequenceId(),
                    mediaEvent.getTimestamp(), mediaEvent.getFromMemberId(), nexmoEventEmbeddedInfo, NexmoMediaType.fromCoreType(mediaEvent.getMediaType()), NexmoMediaState.fromCoreState(mediaEvent.getMediaState()), NexmoConversation.this);
            for (NexmoMediaEventListener nexmoMediaEventListener : mediaEventListenerSet) {
                NexmoClientEventDispatcher.dispatchMediaEvent(nexmoMediaEvent, nexmoMediaEventListener);
            }
        }
    };

    /**
     * Forwards only the rtc id and media status to each media status listener. This listener is
     * registered by the main and Parcel constructors.
     */
    private final IInternalMediaStatusEventListener mediaStatusEventListener = new IInternalMediaStatusEventListener() {
        @Override
        public void onInternalMediaStatusEvent(@NonNull InternalMediaStatusEvent internalMediaStatusEvent) {
            Log.d(TAG, "IInternalMediaStatusEventListener:onEvent data:" + internalMediaStatusEvent);
            for (NexmoMediaStatusListener nexmoMediaStatusListener : nexmoMediaStatusListenerSet) {
                NexmoClientEventDispatcher.dispatchInternalMediaStatusEvent(internalMediaStatusEvent.getRtcId(),
                        internalMediaStatusEvent.getMediaStatus(), nexmoMediaStatusListener);
            }
        }
    };

    /**
     * The main constructor. It stores the identity fields, works out myMember, and builds the
     * synchronizer. The other non-Parcel constructors all delegate here.
     */
    @VisibleForTesting
    NexmoConversation(@NonNull String id, @NonNull String name, @Nullable String displayName, @NonNull String creationDate, @NonNull String lastEventId, @Nullable NexmoMember myMember, @Nullable Collection<Member> users) {
        // TAG already holds the class name, so the result looks like
        // "com.obrenor.client.NexmoConversation:12345:".
        TAG = TAG + ":" + System.identityHashCode(this) + ":";
        this.conversationId = id;
        this.displayName = displayName;
        this.name = name;
        this.creationDate = creationDate;
        this.lastEventId = lastEventId;
        // A member passed in directly wins. Otherwise the users collection is scanned, and if both
        // are null, myMember stays null.
        if (myMember != null) {
            this.myMember = myMember;
        } else if (users != null) {
            // The loop does not stop at the first match, so the last member whose user id equals
            // the current user's id wins. For example, with members A(u1) and B(u2) and current
            // user u2, myMember wraps B. If there is no current user, nothing is matched.
            for (Member member : users) {
                if (NexmoClient.get().getUser() != null) {
                    if (member.getUserId().equals(NexmoClient.get().getUser().getId())) {
                        this.myMember = new NexmoMemberImpl(member);
                    }
                }
            }
        }
        NexmoCoreEventsSynchronizer.Builder builder =
                new NexmoCoreEventsSynchronizer.Builder(NexmoClient.get().getNexmoCoreEventsListenersManager(),
                        NexmoClient.get().getCoreConversationClient(), getConversationId(),
                        eventsSynchronizerListener);
        // The synchronizer starts from the parsed lastEventId. "0" gives sequence id 0, while a
        // non-numeric string throws NumberFormatException before the synchronizer is built.
        eventsSynchronizer = builder.setSequenceIdToSyncFrom(Integer.valueOf(lastEventId))
                .setMemberEventListener(memberEventListener)
                .setMessageEventListener(messageEventListener)
                .setTypingEventListener(typingStatusEventListener)
                .setMediaEventListener(mediaEventListener)
                .setMediaActionEventListener(mediaActionEventListener)
                .setRTCEventListener(rtcEventListener)
                .setDTMFEventListener(dtmfEventListener)
                .setLegStatusEventListener(legStatusEventListener)
                .setMemberMessageStatusEventListener(memberMessageStatusEventListener)
                .setCustomEventListener(customEventListener)
                .setInternalMediaStatusListener(mediaStatusEventListener)
                .build();
    }

    /**
     * Used when only ids and a member are known. The name and creationDate start as "",
     * displayName as null and lastEventId as "0", and updateConversation then loads the real
     * values asynchronously.
     */
    NexmoConversation(@NonNull String conversationId, @NonNull String prewarmConversationId, @NonNull NexmoMember myMember) {
        this(conversationId, "", null, "", "0", myMember, null);
        // prewarmConversationId is assigned after the delegated constructor returns, so while that
        // constructor is running, getConversationMiniRTC still returns conversationId.
        this.prewarmConversationId = prewarmConversationId;
        // Until this request succeeds, getName returns "" and compareTo sees an unparseable
        // creation date and returns 0.
        updateConversation();
    }

    /**
     * myMember is not given here, so it is found by scanning the core conversation's members for
     * the current user.
     */
    NexmoConversation(Conversation coreConversation) {
        this(coreConversation.getId(), coreConversation.getName(), coreConversation.getDisplayName(),
                coreConversation.getCreationDate(), coreConversation.getLastEventId(), null, coreConversation.getMembers());
    }

    /**
     * The given member becomes myMember directly, and the core member list is not scanned.
     */
    NexmoConversation(Conversation coreConversation, NexmoMember nexmoMember) {
        this(coreConversation.getId(), coreConversation.getName(), coreConversation.getDisplayName(),
                coreConversation.getCreationDate(), coreConversation.getLastEventId(), nexmoMember, null);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, name, displayName,
     * creationDate, lastEventId, then the member. TAG keeps its plain class name, and
     * prewarmConversationId stays null because it is never written.
     */
    private NexmoConversation(Parcel in) {
        conversationId = in.readString();
        name = in.readString();
        displayName = in.readString();
        creationDate = in.readString();
        lastEventId = in.readString();

        NexmoCoreEventsSynchronizer.Builder builder =
                new NexmoCoreEventsSynchronizer.Builder(NexmoClient.get().getNexmoCoreEventsListenersManager(),
                        NexmoClient.get().getCoreConversationClient(), getConversationId(),
                        eventsSynchronizerListener);
        builder.setSequenceIdToSyncFrom(Integer.valueOf(lastEventId))
                .setMemberEventListener(memberEventListener)
                .setMessageEventListener(messageEventListener)
                .setTypingEventListener(typingStatusEventListener)
                .setMediaEventListener(mediaEventListener)
                .setMediaActionEventListener(mediaActionEventListener)
                .setRTCEventListener(rtcEventListener)
                .setDTMFEventListener(dtmfEventListener)
                .setLegStatusEventListener(legStatusEventListener)
                .setMemberMessageStatusEventListener(memberMessageStatusEventListener)
                .setCustomEventListener(customEventListener)
                .setInternalMediaStatusListener(mediaStatusEventListener);
        // The member is read last to match the write order. This happens before the synchronizer
        // is built, so myMember is already set when the listeners are registered.
        myMember = (NexmoMember) in.readParcelable(NexmoMember.class.getClassLoader());
        eventsSynchronizer = builder.build();
    }

    /**
     * Refreshes the display name, name and creation date from the core conversation info. Only the
     * prewarm constructor calls it.
     */
    private void updateConversation() {
        Log.d(TAG, TAG + " updateConversation() with conversationId: " + conversationId);
        NexmoClient.get().getCoreConversationClient().getConversationInfo(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                Log.v(TAG, TAG + " updateConversation:onSuccess() with: " + data.toString());
                // A successful refresh overwrites three fields that equals and hashCode use, so an
                // instance already stored in a hash-based collection can end up under a stale
                // hash. On error nothing changes and the placeholders stay.
                displayName = data.getDisplayName();
                name = data.getName();
                creationDate = data.getCreationDate();
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.v(TAG, TAG + " updateConversation:onError() with: " + cerror);

            }
        });
    }

    /**
     * Add event listener for custom conversation events.
     *
     * @param customEventListener Custom event listener.
     */
    @SuppressWarnings("unused")
    public void addCustomEventListener(@NonNull NexmoCustomEventListener customEventListener) {
        // Each add* method adds to a HashSet, so registering the same listener twice has no extra
        // effect. Listeners added later receive only later events.
        nexmoCustomEventListeners.add(customEventListener);
    }

    /**
     * Add event listener for DTMF events.
     *
     * @param dtmfEventListener DTMF event listener.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public void addDTMFEventListener(@NonNull NexmoDTMFEventListener dtmfEventListener) {
        nexmoDTMFEventListeners.add(dtmfEventListener);
    }

    /**
     * Add event listener for Leg status events.
     *
     * @param legStatusEventListener Leg status event listener.
     */
    @SuppressWarnings("unused")
    public void addLegStatusEventListener(@NonNull NexmoLegStatusEventListener legStatusEventListener) {
        nexmoLegStatusEventListeners.add(legStatusEventListener);
    }

    /**
     * Add event listener for media action events.
     *
     * @param mediaActionEventListener Media action event listener.
     */
    @SuppressWarnings("unused")
    public void addMediaActionEventListener(NexmoMediaActionEventListener mediaActionEventListener) {
        mediaActionEventListenerSet.add(mediaActionEventListener);
    }

    /**
     * Add event listener for media events.
     *
     * @param mediaEventListener Media event listener.
     */
    @SuppressWarnings("unused")
    public void addMediaEventListener(NexmoMediaEventListener mediaEventListener) {
        mediaEventListenerSet.add(mediaEventListener);
    }

    /**
     * Add media status listener for conversation.
     *
     * @param nexmoMediaStatusListener Media status listener.
     */
    @SuppressWarnings("unused")
    public void addMediaStatusListener(NexmoMediaStatusListener nexmoMediaStatusListener) {
        nexmoMediaStatusListenerSet.add(nexmoMediaStatusListener);
    }

    /**
     * Add conversation member event listener
     *
     * @param memberEventListener The listener
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void addMemberEventListener(@NonNull NexmoMemberEventListener memberEventListener) {
        memberEventListenerSet.add(memberEventListener);
    }

    /**
     * Add event listener for member message status events.
     *
     * @param memberMessageStatusEventListener Member message status event listener.
     */
    @SuppressWarnings("unused")
    public void addMemberMessageStatusEventListener(@NonNull NexmoMemberMessageStatusEventListener memberMessageStatusEventListener) {
        nexmoMemberMessageStatusEventListeners.add(memberMessageStatusEventListener);
    }

    /**
     * Add conversation event listener.
     *
     * @param messageEventListener Message event listener.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void addMessageEventListener(@NonNull NexmoMessageEventListener messageEventListener) {
        messageEventListenerSet.add(messageEventListener);
    }

    /**
     * Add conversation listener.
     *
     * @param conversationListener Conversation listener.
     */
    @SuppressWarnings("unused")
    public void addNexmoConversationListener(@NonNull NexmoConversationListener conversationListener) {
        conversationListenerSet.add(conversationListener);
    }

    /**
     * Add event listener for text typing events.
     *
     * @param typingEventListener Typing event listener.
     */
    @SuppressWarnings("unused")
    public void addTypingEventListener(@NonNull NexmoTypingEventListener typingEventListener) {
        typingEventListenerSet.add(typingEventListener);
    }

    /**
     * Clear all custom conversation events listeners.
     */
    @SuppressWarnings("unused")
    public void clearCustomEventListeners(){
        // Each clear* method empties one set. A core event that arrives afterwards is still
        // converted but reaches no app listener of that kind.
        nexmoCustomEventListeners.clear();
    }


    /**
     * Clear all DTMF event listeners.
     */
    public void clearDTMFEventListeners(){
        nexmoDTMFEventListeners.clear();
    }


    /**
     * Clear all legs status event listeners.
     */
    @SuppressWarnings("unused")
    public void clearLegStatusEventListeners() {
        nexmoLegStatusEventListeners.clear();
    }

    /**
     * Clear all conversation member event listeners
     */
    @SuppressWarnings("unused")
    public void clearMemberEventListeners() {
        memberEventListenerSet.clear();
    }

    /**
     * Clear all member message status event listeners
     */
    @SuppressWarnings("unused")
    public void clearMemberMessageStatusEventListeners() {
        nexmoMemberMessageStatusEventListeners.clear();
    }

    /**
     * Clear all conversation message event listeners.
     */
    @SuppressWarnings("unused")
    public void clearMessageEventListeners() {
        messageEventListenerSet.clear();
    }

    /**
     * Clear all NexmoConversation listeners.
     */
    @SuppressWarnings("unused")
    public void clearNexmoConversationListeners(){
        conversationListenerSet.clear();
    }

    /**
     * Clear all events listeners.
     */
    @SuppressWarnings("unused")
    public void clearNexmoEventsListeners(){
        // Clears eight of the eleven listener sets. The media event, media action and media status
        // listeners stay registered.
        clearCustomEventListeners();
        clearDTMFEventListeners();
        clearLegStatusEventListeners();
        clearMemberMessageStatusEventListeners();
        clearMemberEventListeners();
        clearMessageEventListeners();
        clearNexmoConversationListeners();
        clearTypingEventListeners();
    }

    /**
     * Clear all text typing events listeners.
     */
    @SuppressWarnings("unused")
    public void clearTypingEventListeners() {
        typingEventListenerSet.clear();
    }

    @Override
    public int compareTo(@NonNull NexmoConversation other) {
        // The pattern matches strings shaped like year-month-day, a literal T, hours, minutes,
        // seconds, milliseconds and a literal Z. A new formatter is made on each call.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        int result = 0;
        try {
            // The result is negative when this conversation was created earlier than other, and
            // positive when it was created later.
            result = s.parse(creationDate).compareTo(s.parse(other.creationDate));
        } catch (ParseException e) {
            // If either date fails to parse, for example the "" placeholder of a prewarm instance,
            // the stack trace is printed and 0 is returned, so the two sort as equal.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form contains no file descriptors.
        return 0;
    }

    /**
     * Disable audio media for current member.
     */
    public void disableMedia() {
        // Stops media on getConversationMiniRTC, the prewarm id when one is set. The RTC hangup
        // handler also calls this for the current member.
        NexmoClient.get().getCoreConversationClient().stopMedia(getConversationMiniRTC());
    }

    /**
     * Two instances are equal only if they have the same runtime class and the same id, name,
     * displayName, creationDate, lastEventId and myMember.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexmoConversation that = (NexmoConversation) o;

        // conversationId, name and creationDate are compared with equals, so they must be non-null
        // on this instance. The other three fields use Objects.equals and can be null.
        if (!conversationId.equals(that.conversationId)) return false;
        if (!name.equals(that.name)) return false;
        if (!Objects.equals(displayName, that.displayName)) return false;
        if (!creationDate.equals(that.creationDate)) return false;
        if (!Objects.equals(lastEventId, that.lastEventId)) return false;
        return Objects.equals(myMember, that.myMember);
    }

    /**
     * Get the conversation id.
     *
     * @return The id.
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * Chooses the id used for media stop, mute, reconnect and media info updates. The prewarm id
     * wins when set; for example, prewarm "p1" with conversation "c1" gives "p1".
     */
    String getConversationMiniRTC() {
        if (prewarmConversationId != null) {
            return prewarmConversationId;
        }

        return conversationId;
    }

    /**
     * Get the conversation creation date.
     *
     * @return The creation date.
     */
    public Date getCreationDate() {
        // Parses the stored string through DateUtils on each call. Nothing is cached, so a refresh
        // by updateConversation shows up on the next call.
        return DateUtils.getDateFromString(creationDate);
    }

    /**
     * Get the conversation display name.
     *
     * @return The display name.
     */
    @SuppressWarnings("unused")
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the latest event id of the conversation that was sent.
     *
     * @return The event id.
     */
    @SuppressWarnings("WeakerAccess")
    public String getLastEventId() {
        return lastEventId;
    }

    /**
     * Retrieve a member within a conversation.
     *
     * @param memberId the id of the member.
     * @param listener The listener to notify on request completion.
     */
    @SuppressWarnings("unused")
    public void getMember(@NonNull String memberId, @NonNull NexmoRequestListener<NexmoMember> listener) {
        Log.d(TAG, TAG + ":getMember() with id: " + memberId);
        // Each success wraps the core member in a new NexmoMemberImpl for the listener. The result
        // is not stored in myMember.
        NexmoClient.get().getCoreConversationClient().getConversationMember(conversationId, memberId, new ICoreAPIActionListener<Member>() {
            @Override
            public void onSuccess(Member result) {
                Log.d(TAG, TAG + ":getMember:onSuccess()");
                listener.onSuccess(new NexmoMemberImpl(result));
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":getMember:onError() with error: " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Retrieve members within a conversation.
     *
     * @param pageSize the maximum amount of members to retrieve.
     * @param order    the order in which the members are returned.
     * @param listener The listener to notify on request completion.
     */
    @SuppressWarnings("unused")
    public void getMembers(@IntRange @NonNull Integer pageSize, @Nullable NexmoPageOrder order, @NonNull NexmoRequestListener<NexmoMembersSummaryPage> listener) {
        Log.d(TAG, TAG + "getEvents() pageSize:" + pageSize + " order:" + order);
        // Fetches one page of member summaries for this conversation, passing pageSize and order
        // and null for the other core arguments.
        NexmoClient.get().getCoreConversationClient().getMembersPage(conversationId, null, null,
                pageSize, null, order, new ICoreAPIActionListener<PageResponse<MemberSummary>>() {
                    @Override
                    public void onSuccess(PageResponse<MemberSummary> data) {
                        Log.d(TAG, TAG + " getEvents onSuccess() " + data);
                        // The summaries are converted using conversationId, and the page is tied
                        // to this conversation.
                        listener.onSuccess(new NexmoMembersSummaryPage(NexmoMembersSummaryPage.convertConversationMemberToNexmoMemberSummary(data, conversationId), NexmoConversation.this));
                    }

                    @Override
                    public void onError(CoreConversationApiError cerror) {
                        Log.d(TAG, TAG + " getEvents onError() " + cerror);
                        listener.onError(NexmoApiError.fromCoreError(cerror));
                    }
                });
    }

    /**
     * Get the user member info.
     *
     * @return The member of the current user, or null.
     */
    @Nullable
    public NexmoMember getMyMember() {
        return myMember;
    }

    /**
     * Get the conversation name.
     *
     * @return The name.
     */
    @SuppressWarnings("WeakerAccess")
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals, so equal instances get equal hashes. Each step
        // multiplies by 31 and adds the next field's hash; for example, hashes 1 and 2 for the
        // first two fields give 31 * 1 + 2 = 33. A null nullable field adds 0.
        int result = conversationId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + creationDate.hashCode();
        result = 31 * result + (lastEventId != null ? lastEventId.hashCode() : 0);
        result = 31 * result + (myMember != null ? myMember.hashCode() : 0);
        return result;
    }

    /**
     * Kick a member from the conversation.
     *
     * @param memberId the id of the member to kick.
     * @param listener The listener to notify on request completion.
     */
    public void kick(@NonNull String memberId, @NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":kick() with:" + memberId);
        // A null id only logs a warning and returns, so the core client is not called and the
        // listener is not notified.
        if (memberId == null) {
            Log.w(TAG, TAG + "kick member [null] in conversationId:" + conversationId);
            return;
        }
        // Removes the member by id from this conversation. Success passes the core result straight
        // through.
        NexmoClient.get().getCoreConversationClient().removeMemberFromConversation(conversationId, memberId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":kick:onSuccess");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":kick:onError() with error:" + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Mute (or unmute) your voice for all conversation members.
     *
     * @param mute     true to mute, false to unmute.
     * @param listener The listener to notify on request completion.
     */
    @SuppressWarnings("WeakerAccess")
    void mute(@NonNull boolean mute, @NonNull final NexmoRequestListener<Void> listener) {
        // Package-private. Both branches share one core listener that passes success through and
        // converts errors.
        Log.d(TAG, TAG + ":mute() with: " + mute);
        ICoreAPIActionListener<Void> coreListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, TAG + ":mute:onSuccess()");
                listener.onSuccess(data);

            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":mute:onError() with: " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        };
        // true suspends audio and false resumes it, both on getConversationMiniRTC and both
        // limited to EMediaType.AUDIO.
        if (mute) {
            NexmoClient.get().getCoreConversationClient().suspendMedia(getConversationMiniRTC(), EnumSet.of(EMediaType.AUDIO), coreListener);
        } else {
            NexmoClient.get().getCoreConversationClient().resumeMedia(getConversationMiniRTC(), EnumSet.of(EMediaType.AUDIO), coreListener);
        }
    }

    /**
     * Chooses the SDK subclass from NexmoEvent.getEventTypeFromCoreEvent and casts the core event
     * to the class that type implies. The type mapping and the casts must stay in agreement. Any
     * type not listed becomes a plain event typed UNKNOWN.
     */
    NexmoEvent nexmoEventFromCoreEvent(@NonNull Event coreEvent) {
        Log.d(TAG, "nexmoEventFromCoreEvent");
        String fromMemberId = coreEvent.getFromMemberId();
        NexmoEventEmbeddedInfo embeddedInfo = coreEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(coreEvent.getEventEmbeddedInfo()) : null;
        NexmoEventType nexmoEventType = NexmoEvent.getEventTypeFromCoreEvent(coreEvent);
        switch (nexmoEventType) {
            case ATTACHMENT:
                // An attachment keeps the original, medium and thumbnail image representations,
                // each wrapped separately, along with the event state.
                MessageEvent messageEvent = (MessageEvent) coreEvent;
                return new NexmoAttachmentEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo,
                        new NexmoImageRepresentation(messageEvent.getImageRepresentation().getOriginal()),
                        new NexmoImageRepresentation(messageEvent.getImageRepresentation().getMedium()),
                        new NexmoImageRepresentation(messageEvent.getImageRepresentation().getThumbnail()), this,
                        messageEvent.getEventState());
            case MESSAGE:
                MessageEvent messageEventMessage = (MessageEvent) coreEvent;
                return new NexmoMessageEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo,
                        new NexmoMessage(messageEventMessage.getMessage()), this, messageEventMessage.getEventState());
            case CUSTOM:
                return new NexmoCustomEvent((CustomEvent) coreEvent, fromMemberId, embeddedInfo, this);
            case EVENT_DELETED:
                // Status events (deleted, delivered, seen, submitted, rejected, undeliverable) all
                // carry the id of the event they refer to, which is read from the MessageEvent.
                return new NexmoDeletedEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case EVENT_DELIVERED:
                return new NexmoDeliveredEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case EVENT_SEEN:
                return new NexmoSeenEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case EVENT_SUBMITTED:
                return new NexmoSubmittedEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case EVENT_REJECTED:
                return new NexmoRejectedEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case EVENT_UNDELIVERABLE:
                return new NexmoUndeliverableEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, ((MessageEvent) coreEvent).getRefEventId(), NexmoConversation.this);
            case LEG_STATUS:
                return new NexmoLegStatusEvent((LegStatusEvent) coreEvent, fromMemberId, embeddedInfo, this);
            case MEMBER:
                MemberEvent memberEvent = (MemberEvent) coreEvent;
                // The member id comes from the member event itself, and the sender from the common
                // fromMemberId.
                return new NexmoMemberEvent(memberEvent, fromMemberId, memberEvent.getMemberId(), NexmoConversation.this);
            case TEXT:
                MessageEvent messageEventText = ((MessageEvent) coreEvent);
                return new NexmoTextEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, messageEventText.getContent(), NexmoConversation.this, messageEventText.getEventState());
            case MEMBER_MESSAGE_STATUS:
                return new NexmoMemberMessageStatusEvent((MemberMessageStatusEvent) coreEvent, fromMemberId, embeddedInfo, this);
            case MEDIA:
                MediaEvent mediaEvent = (MediaEvent) coreEvent;
                return new NexmoMediaEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, NexmoMediaType.fromCoreType(mediaEvent.getMediaType()), NexmoMediaState.fromCoreState(mediaEvent.getMediaState()), this);
            case MEDIA_ACTION:
                MediaActionEvent mediaActionEvent = (MediaActionEvent) coreEvent;
                return new NexmoMediaActionEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, NexmoMediaActionType.fromCoreType(mediaActionEvent.getMediaActionEventType()), NexmoMediaActionState.fromCoreState(mediaActionEvent.getState()), this);
            case TYPING:
                TypingEvent typingEvent = (TypingEvent) coreEvent;
                // The typing state is mapped from its id string with NexmoTypingState.fromString,
                // the same way as in typingStatusEventListener.
                return new NexmoTypingEvent(coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, NexmoTypingState.fromString(typingEvent.getState().getId()), NexmoConversation.this);
            default:
                // Unknown types keep the sequence id, timestamp, sender and embedded info, so they
                // can still appear in event pages.
                return new NexmoEvent(NexmoEventType.UNKNOWN, coreEvent.getSequenceId(), coreEvent.getTimestamp(), fromMemberId, embeddedInfo, this);
        }
    }

    /**
     * Try to reconnect the server media connection for the given conversation.
     */
    public void reconnectMedia() {
        // Reconnects media using getConversationMiniRTC, so a prewarm instance reconnects under
        // its prewarm id.
        NexmoClient.get().getCoreConversationClient().reconnectMedia(getConversationMiniRTC());
    }

    /**
     * Remove a custom conversation event listener.
     *
     * @param customEventListener Custom event listener.
     */
    @SuppressWarnings("unused")
    public void removeCustomEventListener(@NonNull NexmoCustomEventListener customEventListener) {
        // Each remove* method removes a single listener from its set. Removing a listener that was
        // never added does nothing.
        nexmoCustomEventListeners.remove(customEventListener);
    }

    /**
     * Remove a DTMF event listener.
     *
     * @param dtmfEventListener DTMF event listener.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public void removeDTMFEventListener(@NonNull NexmoDTMFEventListener dtmfEventListener) {
        nexmoDTMFEventListeners.remove(dtmfEventListener);
    }

    /**
     * Remove a Leg status event listener.
     *
     * @param legStatusEventListener Leg status event listener.
     */
    @SuppressWarnings("unused")
    public void removeLegStatusEventListener(@NonNull NexmoLegStatusEventListener legStatusEventListener) {
        nexmoLegStatusEventListeners.remove(legStatusEventListener);
    }

    /**
     * Remove the event listener.
     *
     * @param memberEvent Member event listener.
     */
    @SuppressWarnings("unused")
    public void removeMemberEventListener(@NonNull NexmoMemberEventListener memberEvent) {
        memberEventListenerSet.remove(memberEvent);
    }

    /**
     * Remove a member message status event listener.
     *
     * @param memberMessageStatusEventListener Member message status event listener.
     */
    @SuppressWarnings("unused")
    public void removeMemberMessageStatusEventListener(@NonNull NexmoMemberMessageStatusEventListener memberMessageStatusEventListener) {
        nexmoMemberMessageStatusEventListeners.remove(memberMessageStatusEventListener);
    }

    /**
     * Remove the event listener.
     *
     * @param messageEventListener Message event listener.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void removeMessageEventListener(@NonNull NexmoMessageEventListener messageEventListener) {
        messageEventListenerSet.remove(messageEventListener);
    }

    /**
     * Remove the conversation listener.
     *
     * @param conversationListener Conversation listener.
     */
    @SuppressWarnings("unused")
    public void removeNexmoConversationListener(@NonNull NexmoConversationListener conversationListener) {
        conversationListenerSet.remove(conversationListener);
    }

    /**
     * Remove a text typing event listener.
     *
     * @param typingEventListener Typing event listener.
     */
    @SuppressWarnings("unused")
    public void removeTypingEventListener(@NonNull NexmoTypingEventListener typingEventListener) {
        typingEventListenerSet.remove(typingEventListener);
    }

    /**
     * Send an image message in conversation.
     *
     * @param file     Image message to send.
     * @param listener The listener to notify on request completion.
     */
    @SuppressWarnings("unused")
    public void sendAttachment(@NonNull File file, @NonNull NexmoRequestListener listener) {
        // With no current member, it only logs and returns, without calling the listener.
        Log.d(TAG, TAG + ":sendAttachment() with file: " + file);
        if (myMember == null) {
            Log.c(TAG, "sendAttachment myMember is null in conversation:" + conversationId);
            return;
        }
        // The file goes to the core client as an image message sent by the current member. The raw
        // listener receives the core result on success.
        NexmoClient.get().getCoreConversationClient().sendImageMessage(conversationId, myMember.getMemberId(), file, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":sendAttachment:onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":sendAttachment:onError() with error:" + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Send custom event.
     *
     * @param customType String identifying the event type.
     * @param data       HashMap containing the custom event.
     * @param listener   The listener to notify on request completion.
     */
    @SuppressWarnings("unused")
    public void sendCustomEvent(@NonNull String customType, @NonNull HashMap<String, Object> data, @NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":sendText() with text: " + customType + " data" + data);
        if (myMember == null) {
            Log.c(TAG, "sendCustomEvent myMember is null in conversation:" + conversationId);
            return;
        }
        // Sends the custom type and data map as the current member, and reports only success or
        // the converted error.
        NexmoClient.get().getCoreConversationClient().sendCustomEvent(conversationId, myMember.getMemberId(), customType, data, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Send DTMF (dial tone).
     *
     * @param digits   the dial sequence.
     * @param listener The listener to notify on request completion.
     */
    @SuppressWarnings("WeakerAccess")
    void sendDTMF(@NonNull String digits, @NonNull NexmoRequestListener<Void> listener) {
        if (myMember == null) {
            Log.c(TAG, "sendDtmf myMember is null in conversation:" + conversationId);
            return;
        }
        // The leg id comes from the current member's channel leg, so the member must have a
        // channel and a leg.
        String legId = myMember.getChannel().getLeg().getId();
        // The digits are sent together with the member id, the literal "app" and the leg id.
        NexmoClient.get().getCoreConversationClient().sendDTMF(conversationId, myMember.getMemberId(), digits, "app", legId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":sendDTMF()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":sendDTMF() with: " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Send a Message
     *
     * @param messageEvent Message event.
     * @param listener     The listener to notify on request completion.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void sendMessage(@NonNull NexmoMessage messageEvent, @NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":sendMessage() with message: " + messageEvent);
        if (myMember == null) {
            Log.c(TAG, "sendMessage myMember is null in conversation:" + conversationId);
            return;
        }
        // Sends the whole NexmoMessage object as the current member. It needs myMember, like the
        // other send calls.
        NexmoClient.get().getCoreConversationClient().sendMessage(conversationId, myMember.getMemberId(), messageEvent, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":sendMessage:onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":sendMessage:onError() with error: " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });

    }

    /**
     * Send a Text Message
     *
     * @param messageEvent Message event.
     * @param listener     The listener to notify on request completion.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void sendText(@NonNull String messageEvent, @NonNull NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":sendText() with text: " + messageEvent);
        if (myMember == null) {
            Log.c(TAG, "sendText myMember is null in conversation:" + conversationId);
            return;
        }
        // Sends plain text as the current member. The listener receives the core success or the
        // converted error.
        NexmoClient.get().getCoreConversationClient().sendTextMessage(conversationId, myMember.getMemberId(), messageEvent, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":sendText:onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError cerror) {
                Log.d(TAG, TAG + ":sendText:onError() with error: " + cerror);
                listener.onError(NexmoApiError.fromCoreError(cerror));
            }
        });
    }

    /**
     * Let's conversation members know that you are typing.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void startTyping() {
        Log.d(TAG, TAG + ":startTyping()");
        if (myMember == null) {
            Log.c(TAG, "startTyping myMember is null in conversation:" + conversationId);
            return;
        }
        // Fire and forget: no listener is passed, so failures are not reported to the caller.
        NexmoClient.get().getCoreConversationClient().sendTypingTextOn(conversationId, myMember.getMemberId());
    }

    /**
     * Let's conversation members know that you are not typing anymore.
     */
    @SuppressWarnings("unused")
    public void stopTyping() {
        Log.d(TAG, TAG + ":stopTyping()");
        if (myMember == null) {
            Log.c(TAG, "stopTyping myMember is null in conversation:" + conversationId);
            return;
        }
        // Fire and forget, like startTyping, and with the same myMember precondition.
        NexmoClient.get().getCoreConversationClient().sendTypingTextOff(conversationId, myMember.getMemberId());
    }

    @NonNull
    @Override
    public String toString() {
        // Starts with TAG, which for instances built by the main constructor includes the identity
        // hash, so two instances with the same fields still print differently.
        return TAG + "{" +
                "id='" + conversationId + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", lastEventId='" + lastEventId + '\'' +
                ", myMember='" + myMember + '\'' +
                '}';
    }

    void updateMediaInfo(String newConversationId, String newMemberId) {
        Log.d(TAG, "NexmoConversation:updateMediaInfo newConversationId:" + newConversationId + " + newMemberId" + newMemberId);
        // The old media target is getConversationMiniRTC, and the new conversation and member ids
        // come from the transfer event.
        NexmoClient.get().getCoreConversationClient().updateMediaInfo(getConversationMiniRTC(), newConversationId, newMemberId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay the same as the read order in the Parcel constructor.
        // prewarmConversationId, TAG and the listener sets are not written.
        dest.writeString(conversationId);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(creationDate);
        dest.writeString(lastEventId);
        // A null myMember is written as a null parcelable, and readParcelable returns null for it
        // on restore.
        dest.writeParcelable(myMember, flags);
    }
}
