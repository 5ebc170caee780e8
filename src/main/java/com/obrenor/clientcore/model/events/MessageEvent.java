/*
 * Immutable message event typed as EEventType.MESSAGE, carrying a reference event id, the message
 * state and type, optional text, image and structured message, and a map from each message state
 * to the members in it. It is Parcelable: writeToParcel appends its fields after the base Event
 * fields, and the private Parcel constructor, reached through CREATOR, reads them back in the same
 * order. equals and hashCode extend the base versions with every field declared here, including
 * the state map.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.events.message.Message;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class MessageEvent extends Event {

    private static final String TAG = MessageEvent.class.getName();

    private final int refEventId;
    private final EMessageState state;
    private final EMessageType messageType;
    private final String content;
    private final ImageRepresentation imageRepresentation;
    private final Message message;
    /**
     * Groups members by message state; ConcurrentHashMap can be read and updated from several
     * threads and rejects null keys and values.
     */
    private final ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    public MessageEvent(@NonNull Integer id,
                        @NonNull String cid,
                        @NonNull String timestamp,
                        @NonNull String from,
                        @Nullable EventEmbeddedInfo embeddedInfo,
                        int refEventId,
                        @NonNull EMessageState state,
                        @NonNull EMessageType messageType,
                        @Nullable String content,
                        @Nullable ImageRepresentation imageRepresentation,
                        @Nullable Message message,
                        @Nullable ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState
    ) {

        super(EEventType.MESSAGE, id, cid, timestamp, from, embeddedInfo);
        Log.d(TAG, "MessageEvent ctr with refEventId = " + refEventId + " state = " + state + " messageType = " + messageType + " content = " + content + " imageRepresentation = " + imageRepresentation + " message = " + message);
        this.refEventId = refEventId;
        this.state = state;
        this.messageType = messageType;
        this.content = content;
        this.imageRepresentation = imageRepresentation;
        this.message = message;
        this.eventState = eventState;
    }

    /**
     * Both enums travel as Serializable, so the reads cast them back to EMessageState and
     * EMessageType.
     */
    private MessageEvent(Parcel in) {
        super(in);
        this.refEventId = in.readInt();
        this.state = (EMessageState) in.readSerializable();
        this.messageType = (EMessageType) in.readSerializable();
        this.content = in.readString();
        this.imageRepresentation = in.readParcelable(ImageRepresentation.class.getClassLoader());
        // The map is created here so that the readMap call below can fill it in place; as a
        // result, eventState is never null after unparcelling.
        this.eventState = new ConcurrentHashMap<>();
        // Read before the map because writeToParcel writes message before eventState; creating the
        // empty map above reads nothing from the parcel.
        this.message = in.readParcelable(Message.class.getClassLoader());
        in.readMap(this.eventState, List.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns on identity, rejects objects that are not MessageEvents, requires the base Event to
     * match, then compares each field; enum states compare by identity through Objects.equals, and
     * the maps compare by their entries.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof MessageEvent)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        MessageEvent other = (MessageEvent)obj;

        if (this.refEventId != other.refEventId) {
            return false;
        }

        if (!Objects.equals(this.state, other.state)) {
            return false;
        }

        if (!Objects.equals(this.messageType, other.messageType)) {
            return false;
        }

        if (!Objects.equals(this.content, other.content)) {
            return false;
        }

        if (!Objects.equals(this.imageRepresentation, other.imageRepresentation)) {
            return false;
        }

        if (!Objects.equals(this.message, other.message)) {
            return false;
        }

        if (!Objects.equals(this.eventState, other.eventState)) {
            return false;
        }

        return true;
    }


    public String getContent() {
        return content;
    }

    /**
     * Never returns null: a missing map is replaced by a new empty one on each call, and entries
     * added to that one are not kept by the event.
     */
    public ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        if (eventState == null ){
            return new ConcurrentHashMap<>();
        }
        return eventState;
    }

    public ImageRepresentation getImageRepresentation() {
        return imageRepresentation;
    }

    public Message getMessage() {
        return message;
    }

    public EMessageType getMessageType() {
        return messageType;
    }

    public int getRefEventId() {
        return refEventId;
    }

    public EMessageState getState() {
        return state;
    }

    /**
     * Seeds with the base hash and folds in each field with the 31 multiplier; refEventId is added
     * as is and a null field adds 0. For example, a base hash of 1 and a refEventId of 5 give
     * 31*1+5 = 36 before state is folded in.
     */
    @Override
    public int hashCode() {

        int result = super.hashCode();

        result = 31 * result + refEventId;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (messageType != null ? messageType.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (imageRepresentation != null ? imageRepresentation.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (eventState != null ? eventState.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "refEventId='" + refEventId + '\'' +
                ", state=" + state +
                ", messageType=" + messageType +
                ", content='" + content + '\'' +
                ", imageRepresentation=" + imageRepresentation +
                ", message=" + message +
                ", eventState=" + eventState +
                '}';
    }

    /**
     * Order here must match the Parcel constructor: base fields, refEventId, the two enums,
     * content, image, message, then the state map.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.refEventId);
        dest.writeSerializable(this.state);
        dest.writeSerializable(this.messageType);
        dest.writeString(this.content);
        dest.writeParcelable(this.imageRepresentation, flags);
        dest.writeParcelable(this.message, flags);
        // writeMap stores each key and list by runtime type; the constructor reads them back using
        // List's class loader.
        dest.writeMap(this.eventState);
    }

    public static final Parcelable.Creator<MessageEvent> CREATOR = new Parcelable.Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(Parcel source) {
            return new MessageEvent(source);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };
}
