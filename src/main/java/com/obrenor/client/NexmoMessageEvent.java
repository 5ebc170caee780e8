/*
 * Message event in a conversation that carries one message plus a concurrent map from message
 * state to member bundles. updateAsDelivered and updateAsSeen record a member and message id under
 * a state through the base class, and markAsDelivered and markAsSeen pass the same map to the base
 * class to mark the message; delete asks the core client to remove the event.
 */
package com.obrenor.client;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoMessageEvent extends NexmoEvent {
    private final static String TAG = NexmoMessageEvent.class.getName();
    private final NexmoMessage message;
    /**
     * Concurrent map, so state updates from different threads need no external locking; never null
     * after construction.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    NexmoMessageEvent(int id, @NonNull String conversationId,
                      @NonNull String memberId, @Nullable NexmoEventEmbeddedInfo embeddedInfo,
                      @NonNull NexmoMessage message, @Nullable NexmoConversation parent,
                      @Nullable ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.MESSAGE, id, conversationId, memberId, embeddedInfo, parent);
        this.message = message;
        // A null eventState is replaced by an empty map so later reads and updates never see null;
        // a non-null map is kept by reference, shared with the caller.
        if (eventState == null) {
            this.eventState = new ConcurrentHashMap<>();
        } else {
            this.eventState = eventState;
        }
    }

    /**
     * Only the base fields and the message are restored from a parcel; eventState is not written,
     * so it starts empty on a rebuilt event.
     */
    private NexmoMessageEvent(Parcel source) {
        super(source);

        message = source.readParcelable(NexmoMessage.class.getClassLoader());
        eventState = new ConcurrentHashMap<>();

        // Logs the rebuilt event right after reading, which calls toString on the restored
        // message.
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public void delete(final NexmoRequestListener<Void> listener) {
        Log.d(TAG, TAG + ":delete()");

        // Identifies the event by its id, conversation id and sending member id; core errors are
        // converted to client errors. The listener is used without a null check, so it must be
        // non-null.
        NexmoClient.get().getCoreConversationClient().deleteEvent(getId(), getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");

                listener.onSuccess(result);
            }

            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + apiError.toString());

                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Compares base fields first, then the message; eventState takes no part, so events
        // differing only in recorded states are equal, matching hashCode.
        if (!super.equals(o)) return false;

        NexmoMessageEvent that = (NexmoMessageEvent) o;
        return Objects.equals(message, that.message);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }

    public NexmoMessage getMessage() {
        return message;
    }

    public int hashCode() {
        // message is dereferenced directly, so it must be non-null here.
        return super.hashCode() * 31 + message.hashCode();
    }

    /**
     * Sends a delivered mark for this message; uses the local state map, which is empty on an event
     * rebuilt from a parcel.
     */
    public void markAsDelivered(NexmoRequestListener listener) {
        markEventState(listener, eventState, EMessageType.MESSAGE, EMessageState.DELIVERED);
    }

    public void markAsSeen(NexmoRequestListener listener) {
        // Same as markAsDelivered but for the seen state.
        markEventState(listener, eventState, EMessageType.MESSAGE, EMessageState.SEEN);
    }

    @NonNull
    public String toString() {
        return TAG + "{"
                + super.toString() + '\''
                + ", message='" + message + '\''
                + '}';
    }

    public void updateAsDelivered(@NonNull String memberId, @NonNull String messageId) {
        // Wraps the two ids in one bundle and files it under the delivered state of this event's
        // map.
        MemberForMessageStateBundle member = new MemberForMessageStateBundle(memberId, messageId);
        updateEventState(eventState, EMessageState.DELIVERED, member);
    }

    public void updateAsSeen(@NonNull String memberId, @NonNull String messageId) {
        MemberForMessageStateBundle member = new MemberForMessageStateBundle(memberId, messageId);
        updateEventState(eventState, EMessageState.SEEN, member);
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, so the parcel constructor must call
        // super(source) before reading the message.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(message, flags);
    }

    public static final Creator<NexmoMessageEvent> CREATOR = new Creator<NexmoMessageEvent>() {
        public NexmoMessageEvent createFromParcel(Parcel source) {
            return new NexmoMessageEvent(source);
        }

        public NexmoMessageEvent[] newArray(int size) {
            return new NexmoMessageEvent[size];
        }
    };
}
