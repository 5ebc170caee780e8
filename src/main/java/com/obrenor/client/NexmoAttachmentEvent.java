/*
 * Represents an image attachment in a conversation. It carries three image representations
 * (original, medium and thumbnail) and a map from message state to the members who reached that
 * state. Construction passes the ATTACHMENT type to the base event. State updates and server
 * marking go through inherited helpers with the IMAGE message type. Instances round-trip through a
 * Parcel via CREATOR and writeToParcel, and delete() forwards a request to the core conversation
 * client and reports back on the caller's listener.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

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
import java.util.concurrent.ConcurrentHashMap;

public class NexmoAttachmentEvent extends NexmoEvent {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel relies on the
     * private Parcel constructor reading fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<NexmoAttachmentEvent> CREATOR = new Parcelable.Creator<NexmoAttachmentEvent>() {
        public NexmoAttachmentEvent createFromParcel(Parcel in) {
            return new NexmoAttachmentEvent(in);
        }

        public NexmoAttachmentEvent[] newArray(int size) {
            return new NexmoAttachmentEvent[size];
        }
    };
    /**
     * The fully qualified class name, used as the log tag and as the prefix of toString output.
     */
    private static final String TAG = NexmoAttachmentEvent.class.getName();
    private NexmoImageRepresentation original;
    private NexmoImageRepresentation medium;
    private NexmoImageRepresentation thumbnail;
    /**
     * Keyed by message state (DELIVERED or SEEN) with the members in that state; getEventState
     * returns this same map rather than a copy, so callers see later updates.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    NexmoAttachmentEvent(int id, @NonNull String conversationId, @NonNull String fromMemberId, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @NonNull NexmoImageRepresentation original, @NonNull NexmoImageRepresentation medium, @NonNull NexmoImageRepresentation thumbnail, @Nullable NexmoConversation conversation, @Nullable ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.ATTACHMENT, id, conversationId, fromMemberId, embeddedInfo, conversation);
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;
        // A null argument is replaced by an empty map so that later updates and getEventState
        // never meet null.
        if (eventState == null) {
            this.eventState = new ConcurrentHashMap();
        } else {
            this.eventState = eventState;
        }
    }

    /**
     * Field order must match writeToParcel: base fields, then original, medium and thumbnail.
     * eventState is not parcelled, so it starts empty after unparcelling.
     */
    private NexmoAttachmentEvent(Parcel in) {
        super(in);
        this.eventState = new ConcurrentHashMap();
        this.original = (NexmoImageRepresentation) in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        this.medium = (NexmoImageRepresentation) in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        this.thumbnail = (NexmoImageRepresentation) in.readParcelable(NexmoImageRepresentation.class.getClassLoader());
        // Logs the rebuilt event; toString shows only the three images, not the base fields.
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("parcel ctr: ");
        stringBuilder.append(toString());
        Log.d(str, stringBuilder.toString());
    }

    @VisibleForTesting
    private NexmoAttachmentEvent(@NonNull int id, @NonNull String conversationId, @NonNull String fromMemberId, @Nullable NexmoEventEmbeddedInfo embeddedInfo, @Nullable NexmoConversation conversation, @Nullable Map<String, String> original, @Nullable Map<String, String> medium) {
        super(NexmoEventType.ATTACHMENT, id, conversationId, fromMemberId, embeddedInfo, conversation);
    }

    /**
     * Records the member locally by handing the shared map, DELIVERED and an id/name bundle to the
     * inherited updateEventState; unlike markAsDelivered it takes no listener.
     */
    public void updateAsDelivered(@NonNull String memberId, @NonNull String MemberName) {
        updateEventState(this.eventState, EMessageState.DELIVERED, new MemberForMessageStateBundle(memberId, MemberName));
    }

    public void updateAsSeen(@NonNull String memberId, @NonNull String MemberName) {
        updateEventState(this.eventState, EMessageState.SEEN, new MemberForMessageStateBundle(memberId, MemberName));
    }

    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return this.eventState;
    }

    /**
     * Hands the listener, the shared map, the IMAGE message type and DELIVERED to the inherited
     * markEventState; markAsSeen does the same with SEEN.
     */
    public void markAsDelivered(NexmoRequestListener listener) {
        markEventState(listener, this.eventState, EMessageType.IMAGE, EMessageState.DELIVERED);
    }

    public void markAsSeen(NexmoRequestListener listener) {
        markEventState(listener, this.eventState, EMessageType.IMAGE, EMessageState.SEEN);
    }

    public NexmoImageRepresentation getOriginal() {
        return this.original;
    }

    public NexmoImageRepresentation getMedium() {
        return this.medium;
    }

    public NexmoImageRepresentation getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Requires matching base fields and all three images; eventState is ignored, so two events
     * differing only in delivered or seen members are equal. The images are expected non-null,
     * since equals is called on them.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NexmoAttachmentEvent)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NexmoAttachmentEvent that = (NexmoAttachmentEvent) o;
        if (!this.original.equals(that.original)) {
            return false;
        }
        if (!this.medium.equals(that.medium)) {
            return false;
        }
        return this.thumbnail.equals(that.thumbnail);
    }

    public int hashCode() {
        // Combines the same fields that equals compares with the usual multiplier of 31, which
        // keeps hashCode consistent with equals.
        return (((((super.hashCode() * 31) + this.original.hashCode()) * 31) + this.medium.hashCode()) * 31) + this.thumbnail.hashCode();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields first, then original, medium and thumbnail; any change here must be
     * mirrored in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.original, flags);
        dest.writeParcelable(this.medium, flags);
        dest.writeParcelable(this.thumbnail, flags);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TAG);
        stringBuilder.append("{original='");
        stringBuilder.append(this.original);
        stringBuilder.append('\'');
        stringBuilder.append(", medium='");
        stringBuilder.append(this.medium);
        stringBuilder.append('\'');
        stringBuilder.append(", thumbnail='");
        stringBuilder.append(this.thumbnail);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public void delete(NexmoRequestListener listener) {
        String str = TAG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(":delete()");
        Log.d(str, stringBuilder.toString());
        // The event is identified by its id, conversation id and sender member id; the result
        // arrives later through the anonymous core listener, which logs and then calls the
        // caller's listener.
        NexmoClient.get().getCoreConversationClient().deleteEvent(getId(), getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            public void onSuccess(Void aVoid) {
                String str = NexmoAttachmentEvent.TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(NexmoAttachmentEvent.TAG);
                stringBuilder.append(":delete:onSuccess()");
                Log.d(str, stringBuilder.toString());
                listener.onSuccess(aVoid);
            }

            public void onError(CoreConversationApiError error) {
                String str = NexmoAttachmentEvent.TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(NexmoAttachmentEvent.TAG);
                stringBuilder.append(":delete:onError() with error: ");
                stringBuilder.append(error.toString());
                Log.d(str, stringBuilder.toString());
                // The core error is converted with NexmoApiError.fromCoreError before it reaches
                // the caller.
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }
}
