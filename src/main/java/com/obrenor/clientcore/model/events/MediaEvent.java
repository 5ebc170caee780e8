/*
 * Event subclass of type MEDIA that carries the media type and state plus two audio flags, and
 * exposes its wire event name through a static getter. The enums are parcelled as Serializable and
 * the booleans as single bytes, all after the base fields.
 */
package com.obrenor.clientcore.model.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EEventType;

import com.obrenor.clientcore.model.enums.EMediaState;
import com.obrenor.clientcore.model.enums.EMediaType;
/**
 * A member's media was enabled or disabled: which track, its state, and the audio flags.
 */
public class MediaEvent extends Event {

    /**
     * Returned by getEventName; the event type is still set from EEventType.MEDIA in the
     * constructor.
     */
    private static final String EVENT_NAME = "member:media";

    public static final Parcelable.Creator<MediaEvent> CREATOR = new Parcelable.Creator<MediaEvent>() {
        @Override
        public MediaEvent createFromParcel(Parcel in) {
            return new MediaEvent(in);
        }

        @Override
        public MediaEvent[] newArray(int size) {
            return new MediaEvent[size];
        }
    };

    private final EMediaType mediaType;
    private final EMediaState mediaState;
    /**
     * Muted and earmuffed are independent flags, and both may be true at once.
     */
    private final boolean muted;
    private final boolean earmuffed;

    public MediaEvent(@NonNull Integer sequenceId, @Nullable String fromMemberId, @NonNull String conversationId,
              @NonNull String timestamp, @Nullable EventEmbeddedInfo embeddedInfo, @NonNull EMediaType mediaType, @NonNull EMediaState mediaState, boolean muted, boolean earmuffed) {
        super(EEventType.MEDIA, sequenceId, fromMemberId, conversationId, timestamp, embeddedInfo);
        this.mediaType = mediaType;
        this.mediaState = mediaState;
        this.muted = muted;
        this.earmuffed = earmuffed;
    }

    private MediaEvent(Parcel in) {
        super(in);
        // The order matches writeToParcel: media type, media state, muted, earmuffed. Swapping any
        // two reads the wrong values for the rest.
        this.mediaType = (EMediaType) in.readSerializable();
        this.mediaState = (EMediaState) in.readSerializable();
        // Each flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.muted = in.readByte() != 0;
        this.earmuffed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(mediaType);
        dest.writeSerializable(mediaState);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (earmuffed ? 1 : 0));
    }

    public EMediaType getMediaType() {
        return mediaType;
    }

    public EMediaState getMediaState() {
        return mediaState;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isEarmuffed() {
        return earmuffed;
    }

    public static String getEventName() {
        return EVENT_NAME;
    }
}
