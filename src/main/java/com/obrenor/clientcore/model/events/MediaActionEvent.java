/*
 * Event subclass of type MEDIA_ACTION that adds the target member id, the action kind and its
 * on/off state. All three extra fields are written to a parcel after the base fields, the two
 * enums as Serializable, and are read back in the same order.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;
import com.obrenor.clientcore.model.enums.EMediaActionEventType;
import com.obrenor.clientcore.model.enums.EMediaActionState;

/**
 * A media action on a member (suspend, that is mute, or earmuff), turned on or off.
 */
public class MediaActionEvent extends Event {

    public static final Parcelable.Creator<MediaActionEvent> CREATOR = new Parcelable.Creator<MediaActionEvent>() {
        @Override
        public MediaActionEvent createFromParcel(Parcel in) {
            return new MediaActionEvent(in);
        }

        @Override
        public MediaActionEvent[] newArray(int size) {
            return new MediaActionEvent[size];
        }
    };

    /**
     * Target of the action; the inherited fromMemberId is the sender, and either one may be null.
     */
    private final String to;
    private final EMediaActionEventType mediaActionEventType;
    /**
     * Nullable, unlike the action type; writeSerializable and readSerializable carry a null
     * through the parcel.
     */
    private final EMediaActionState state;

    public MediaActionEvent(@NonNull Integer sequenceId, @Nullable String fromMemberId, @Nullable String to,
                            @NonNull String conversationId, @NonNull String timestamp,
                            @Nullable EventEmbeddedInfo embeddedInfo,
                            @NonNull EMediaActionEventType mediaActionEventType, @Nullable EMediaActionState state) {
        // The event type is fixed here, so this constructor cannot build a MediaActionEvent of any
        // other type.
        super(EEventType.MEDIA_ACTION, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.to = to;
        this.mediaActionEventType = mediaActionEventType;
        this.state = state;
    }

    private MediaActionEvent(Parcel in) {
        super(in);
        this.to = in.readString();
        this.mediaActionEventType = (EMediaActionEventType) in.readSerializable();
        // Reads must match the order in writeToParcel (target, then type, then state), or every
        // later value shifts.
        this.state = (EMediaActionState) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(to);
        dest.writeSerializable(mediaActionEventType);
        dest.writeSerializable(state);
    }

    public String getTo() {
        return to;
    }

    public EMediaActionEventType getMediaActionEventType() {
        return mediaActionEventType;
    }

    public EMediaActionState getState() {
        return state;
    }
}
