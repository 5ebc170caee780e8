/*
 * Represents a text message event: it holds the message text and a map, keyed by message state, of
 * the members who have received or seen it. Delete and mark-as-delivered or mark-as-seen requests
 * go through the core conversation client or inherited helpers. updateAsDelivered and updateAsSeen
 * record a member bundle under the matching state in the same map that getEventState exposes.
 * Equality, hashing and parceling cover the base event and the text only, and the state map takes
 * no part in them.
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
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.logger.Log;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoTextEvent extends NexmoEvent {
    public static final Parcelable.Creator<NexmoTextEvent> CREATOR = new Parcelable.Creator<NexmoTextEvent>() {
        @Override
        public NexmoTextEvent createFromParcel(Parcel source) {
            return new NexmoTextEvent(source);
        }

        @Override
        public NexmoTextEvent[] newArray(int size) {
            return new NexmoTextEvent[size];
        }
    };
    private static final String TAG = NexmoTextEvent.class.getName();
    private final String text;
    /**
     * Concurrent map from message state to the members recorded in that state; it is never null
     * after construction, and getEventState returns this same instance, so callers see later
     * updates.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;
    private NexmoConversation conversation;
    private Collection<NexmoDeliveredEvent> deliveredEvents;
    private Collection<NexmoSeenEvent> seenEvents;

    NexmoTextEvent(@NonNull int id, @NonNull String conversationId, @NonNull String from, @Nullable NexmoEventEmbeddedInfo embeddedInfo, String text, NexmoConversation nexmoConversation, @Nullable ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.TEXT, id, conversationId, from, embeddedInfo, nexmoConversation);
        this.text = text;
        // A null map from the caller is replaced with an empty one, so the mark and update methods
        // can use eventState without null checks.
        if (null == eventState)
            this.eventState = new ConcurrentHashMap<>();
        else
            this.eventState = eventState;
    }

    /**
     * Only the text is read back from the parcel, so eventState is not restored and starts as an
     * empty map on an unparcelled copy.
     */
    private NexmoTextEvent(Parcel in) {
        super(in);
        this.text = in.readString();
        this.eventState = new ConcurrentHashMap<>();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public void delete(NexmoRequestListener listener) {

        Log.d(TAG, TAG + ":delete()");

        // Asynchronous: the listener is called later from the core client's callback, with core
        // errors converted to NexmoApiError; this object itself is not changed here.
        NexmoClient.get().getCoreConversationClient().deleteEvent(this.getId(), this.getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + apiError.toString());
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoTextEvent that = (NexmoTextEvent) o;
        // Only the text is compared beyond the base fields, so two events that differ only in
        // their recorded delivered or seen members are equal.
        return Objects.equals(text, that.text);
    }

    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Null text contributes 0, which matches equals, where Objects.equals treats two null
        // texts as equal.
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public void markAsDelivered(NexmoRequestListener requestListener) {
        // Hands this event's own state map to the inherited helper, together with the TEXT message
        // type and the target state.
        markEventState(requestListener, eventState, EMessageType.TEXT, EMessageState.DELIVERED);

    }

    public void markAsSeen(NexmoRequestListener requestListener) {
        markEventState(requestListener, eventState, EMessageType.TEXT, EMessageState.SEEN);
    }

    @Override
    public String toString() {
        return TAG + "{" + super.toString() + "', text='" + text + '\'' + '}';
    }

    public void updateAsDelivered(@NonNull String memberId, @NonNull String memberName) {
        // Wraps the member id and name in a bundle and records it under DELIVERED in this event's
        // own state map.
        MemberForMessageStateBundle bundle = new MemberForMessageStateBundle(memberId, memberName);
        updateEventState(eventState, EMessageState.DELIVERED, bundle);
    }

    public void updateAsSeen(@NonNull String memberId, @NonNull String memberName) {
        MemberForMessageStateBundle bundle = new MemberForMessageStateBundle(memberId, memberName);
        updateEventState(eventState, EMessageState.SEEN, bundle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, and the parcel constructor reads the text back from the
        // same position.
        dest.writeString(this.text);
    }
}
