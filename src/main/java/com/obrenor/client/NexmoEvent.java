/*
 * Wraps a conversation event from the core client as an immutable value that Android can pass
 * between components through a Parcel or Java serialization. getEventTypeFromCoreEvent classifies
 * a core Event into a NexmoEventType. Callers pass that type to the package-private constructor
 * together with the id, timestamp, sender, optional embedded info and optional conversation.
 * writeToParcel and the Parcel constructor must keep the same field order for round trips to work.
 * markEventState sends SEEN or DELIVERED receipts through the core conversation client of
 * NexmoClient.get(), and updateEventState records such receipts in a map the caller owns.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A generic abstraction of a Nexmo event
 */
public class NexmoEvent implements Serializable, Parcelable {
    private static final String TAG = NexmoEvent.class.getName();

    private final com.obrenor.client.NexmoEventType eventType;

    private final int id;

    private final String timestamp;

    private final String fromMemberId;

    private final NexmoConversation conversation;

    private final NexmoEventEmbeddedInfo embeddedInfo;

    /**
     * Android rebuilds events from a Parcel through this creator; createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Parcelable.Creator<NexmoEvent> CREATOR = new Parcelable.Creator<NexmoEvent>() {
        public NexmoEvent createFromParcel(Parcel in) {
            return new NexmoEvent(in);
        }

        public NexmoEvent[] newArray(int size) {
            return new NexmoEvent[size];
        }
    };

    /**
     * Checks run in order and the first match wins, so a MessageEvent in the CREATED state is
     * classified by its message type before any state check. For example, a TEXT message in state
     * SEEN skips the four CREATED branches and returns EVENT_SEEN. IMAGE and ATTACHMENT messages
     * both map to ATTACHMENT. A MessageEvent whose type and state match none of these branches
     * falls through to the instanceof checks below.
     */
    static com.obrenor.client.NexmoEventType getEventTypeFromCoreEvent(Event event) {
        if (event instanceof MessageEvent && ((MessageEvent) event).getMessageType() == EMessageType.TEXT
                && ((MessageEvent) event).getState() == EMessageState.CREATED) {
            return com.obrenor.client.NexmoEventType.TEXT;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getMessageType() == EMessageType.IMAGE
                && ((MessageEvent) event).getState() == EMessageState.CREATED) {
            return com.obrenor.client.NexmoEventType.ATTACHMENT;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getMessageType() == EMessageType.ATTACHMENT
                && ((MessageEvent) event).getState() == EMessageState.CREATED) {
            return com.obrenor.client.NexmoEventType.ATTACHMENT;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getMessageType() == EMessageType.MESSAGE
                && ((MessageEvent) event).getState() == EMessageState.CREATED) {
            return com.obrenor.client.NexmoEventType.MESSAGE;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.SEEN) {
            return com.obrenor.client.NexmoEventType.EVENT_SEEN;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.DELIVERED) {
            return com.obrenor.client.NexmoEventType.EVENT_DELIVERED;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.SUBMITTED) {
            return com.obrenor.client.NexmoEventType.EVENT_SUBMITTED;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.REJECTED) {
            return com.obrenor.client.NexmoEventType.EVENT_REJECTED;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.UNDELIVERABLE) {
            return com.obrenor.client.NexmoEventType.EVENT_UNDELIVERABLE;
        } else if (event instanceof MessageEvent && ((MessageEvent) event).getState() == EMessageState.DELETED) {
            return com.obrenor.client.NexmoEventType.EVENT_DELETED;
        } else if (event instanceof MemberEvent) {
            return NexmoEventType.MEMBER;
        } else if (event instanceof TypingEvent) {
            return com.obrenor.client.NexmoEventType.TYPING;
        } else if (event instanceof MediaEvent) {
            return NexmoEventType.MEDIA;
        } else if (event instanceof MediaActionEvent) {
            return NexmoEventType.MEDIA_ACTION;
        } else if (event instanceof LegStatusEvent) {
            return NexmoEventType.LEG_STATUS;
        } else if (event instanceof MemberMessageStatusEvent) {
            return NexmoEventType.MEMBER_MESSAGE_STATUS;
        } else if (event instanceof CustomEvent) {
            return NexmoEventType.CUSTOM;
        } else {
            // Logs the unmatched event and its class before reporting UNKNOWN;
            // NexmoEventsPage.convertEventToNexmoEvent leaves UNKNOWN events out of the pages it
            // builds.
            Log.i(TAG, TAG + " " + event.toString() + " " + event.getClass().toString());
            return com.obrenor.client.NexmoEventType.UNKNOWN;
        }
    }

    /**
     * Package-private constructor
     */
    NexmoEvent(@NonNull com.obrenor.client.NexmoEventType eventType, int eventId,
            @NonNull String eventDateString, @NonNull String fromMemberId,
            @Nullable NexmoEventEmbeddedInfo embeddedInfo, @Nullable NexmoConversation conversation) {
        // Stores the values as given; the timestamp stays a string and is parsed only when
        // getCreationDate is called.
        this.eventType = eventType;
        this.id = eventId;
        this.timestamp = eventDateString;
        this.fromMemberId = fromMemberId;
        this.embeddedInfo = embeddedInfo;
        this.conversation = conversation;
    }

    /**
     * Package private: restores the event from a {@link Parcel}
     */
    NexmoEvent(Parcel p) {
        // Reads the fields in exactly the order writeToParcel writes them. The type is restored by
        // ordinal, so the NexmoEventType constants must keep the same order between the write and
        // the read.
        eventType = NexmoEventType.values()[p.readInt()];
        id = p.readInt();
        timestamp = p.readString();
        fromMemberId = p.readString();
        conversation = p.readParcelable(NexmoConversation.class.getClassLoader());
        embeddedInfo = p.readParcelable(NexmoEventEmbeddedInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoEvent that = (NexmoEvent) o;
        if (this.eventType != that.eventType) return false;
        if (this.id != that.id) return false;
        // timestamp and fromMemberId are compared with equals directly, so both must be non-null,
        // as the constructor's annotations require; conversation and embeddedInfo may be null and
        // are compared with Objects.equals.
        if (!this.timestamp.equals(that.timestamp)) return false;
        if (!this.fromMemberId.equals(that.fromMemberId)) return false;
        if (!Objects.equals(this.conversation, that.conversation)) return false;
        return Objects.equals(this.embeddedInfo, that.embeddedInfo);
    }

    /**
     * @return the conversation this Event was created in
     */
    @Nullable public NexmoConversation getConversation() {
        return conversation;
    }

    /**
     * @return the id for the conversation which this Event was created
     */
    @NonNull public String getConversationId() {
        // Precondition: the event must have a conversation, because this dereferences it directly
        // even though getConversation is nullable.
        return conversation.getConversationId();
    }

    /**
     * @return the creation date of this event, parsed from its timestamp
     */
    @NonNull public Date getCreationDate() {
        // Parses the stored string through DateUtils on every call; the parsed date is not cached.
        return DateUtils.getDateFromString(timestamp);
    }

    /**
     * @return the additional information for this event (e.g.,  on a Member Edited event, gives the new user)
     */
    @Nullable public com.obrenor.client.NexmoEventEmbeddedInfo getEmbeddedInfo() {
        return embeddedInfo;
    }

    /**
     * @return the type of this event
     */
    @NonNull public com.obrenor.client.NexmoEventType getEventType() {
        return eventType;
    }

    /**
     * @return the id of the member who has created the event
     */
    @NonNull public String getFromMemberId() {
        return fromMemberId;
    }

    /**
     * @return the id for this event
     */
    public int getId() {
        return id;
    }

    @Override public int hashCode() {
        // Combines the same six fields that equals compares, chaining each with a multiplier of
        // 31, so equal events get equal hash codes; the two nullable fields add 0 when they are
        // null.
        int result = eventType.hashCode();
        result = 31 * result + id;
        result = 31 * result + timestamp.hashCode();
        result = 31 * result + fromMemberId.hashCode();
        result = 31 * result + (conversation != null ? conversation.hashCode() : 0);
        result = 31 * result + (embeddedInfo != null ? embeddedInfo.hashCode() : 0);
        return result;
    }

    /**
     * Marks this event as SEEN or DELIVERED for the current member, unless it is the member's own event
     * or already marked with that state.
     */
    protected void markEventState(final NexmoRequestListener listener, Map<EMessageState, List<MemberForMessageStateBundle>> messageState, EMessageType eventType, final EMessageState eventStateToMark) {
        // Inside this method, eventType is the EMessageType parameter and not the NexmoEventType
        // field. Only TEXT, IMAGE and MESSAGE messages can be marked.
        if (eventType != EMessageType.TEXT && eventType != EMessageType.IMAGE && eventType != EMessageType.MESSAGE) {
            Log.d(TAG, TAG + ":markAsSeen:onError() with error: message type must be IMAGE, TEXT or MESSAGE");
            return;
        }

        // Only SEEN and DELIVERED can be requested; any other state logs and returns before any
        // request is made.
        if (eventStateToMark != EMessageState.SEEN && eventStateToMark != EMessageState.DELIVERED) {
            Log.d(TAG, TAG + ":markAsSeen:onError() with error: desired state must be SEEN or DELIVERED");
            return;
        }

        Log.d(TAG, TAG + ":markAs" + eventStateToMark + "()");

        // Precondition: the event needs a conversation with a current member. If that member sent
        // the event, the method logs cannot-mark-own-message and stops.
        final String myMemberId = this.getConversation().getMyMember().getMemberId();
        if (myMemberId.equals(this.getFromMemberId())) {
            Log.d(TAG, TAG + ":markAs" + eventStateToMark + ":onError() with error: cannot-mark-own-message");
            return;
        }

        // Scans the members already recorded for the requested state. For example, with
        // messageState {SEEN: [m1]} and my member m1, marking SEEN stops here, while marking
        // DELIVERED goes on because that list is absent. A null map counts as nothing marked.
        Boolean alreadyMarked = false;
        if (messageState != null) {
            List<MemberForMessageStateBundle> alreadyMarkedMember = messageState.get(eventStateToMark);
            if (alreadyMarkedMember != null) {
                for (MemberForMessageStateBundle member : messageState.get(eventStateToMark)) {
                    if (member.getMemberId().equals(myMemberId)) {
                        alreadyMarked = true;
                        break;
                    }
                }
            }
        }

        if (alreadyMarked) {
            Log.d(TAG, TAG + ":markAs" + eventStateToMark + ":onError() with error: already-marked");
            return;
        }

        // Both branches pass the conversation id, my member id, this event's id and the message
        // type to the core client. Each forwards success to listener and converts a core error
        // with NexmoApiError.fromCoreError, so listener must be non-null once this point is
        // reached.
        switch (eventStateToMark) {
            case SEEN:
                NexmoClient.get().getCoreConversationClient().markAsSeen(this.getConversation().getConversationId(), this.getConversation().getMyMember().getMemberId(), this.getId(), eventType, new ICoreAPIActionListener<Void>() {
                    @Override
                    public void onSuccess(@Nullable Void result) {
                        Log.d(TAG, TAG + ":markAsSeen:onSuccess()");
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(@NonNull CoreConversationApiError apiError) {
                        Log.d(TAG, TAG + ":markAsSeen:onError() with error: " + apiError.toString());
                        listener.onError(NexmoApiError.fromCoreError(apiError));
                    }
                });
                break;
            case DELIVERED:
                NexmoClient.get().getCoreConversationClient().markAsDelivered(this.getConversation().getConversationId(), this.getConversation().getMyMember().getMemberId(), this.getId(), eventType, new ICoreAPIActionListener<Void>() {
                    @Override
                    public void onSuccess(@Nullable Void result) {
                        Log.d(TAG, TAG + ":markAsDelivered:onSuccess()");
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(@NonNull CoreConversationApiError apiError) {
                        Log.d(TAG, TAG + ":markAsDelivered:onError() with error: " + apiError.toString());
                        listener.onError(NexmoApiError.fromCoreError(apiError));
                    }
                });
                break;
            // Not reached, because the state was already limited to SEEN or DELIVERED above.
            default:
        }
    }

    @NonNull @Override public String toString() {
        return "NexmoEvent{" +
                "eventType=" + eventType +
                ", id=" + id +
                ", timestamp='" + timestamp + '\'' +
                ", fromMemberId='" + fromMemberId + '\'' +
                ", conversation=" + conversation +
                ", embeddedInfo=" + embeddedInfo +
                '}';
    }

    /**
     * This field order is the parcel layout that the Parcel constructor reads back, so changing
     * one side means changing the other; the type is written as its ordinal.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventType.ordinal());
        dest.writeInt(this.id);
        dest.writeString(this.timestamp);
        dest.writeString(this.fromMemberId);
        dest.writeParcelable(this.conversation, 0);
        dest.writeParcelable(this.embeddedInfo, flags);
    }

    /**
     * Records in the caller's map that stateMember reached SEEN or DELIVERED; any other state logs
     * and leaves the map unchanged. The member is appended without checking for an existing entry,
     * so repeated calls list that member more than once.
     */
    protected void updateEventState(@NonNull ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> messageStateMap, @NonNull EMessageState messageState, @NonNull MemberForMessageStateBundle stateMember) {

        if (messageState != EMessageState.DELIVERED && messageState != EMessageState.SEEN) {
            Log.d(TAG, TAG + ":updateEventState:onError() with error: message state must be SEEN or DELIVERED");
            return;
        }

        // The list is created only when the state has no entry yet, so entries already recorded
        // for that state are kept.
        if (!messageStateMap.containsKey(messageState)) {
            messageStateMap.put(messageState, new ArrayList<MemberForMessageStateBundle>());
        }

        messageStateMap.get(messageState).add(stateMember);

    }
}
