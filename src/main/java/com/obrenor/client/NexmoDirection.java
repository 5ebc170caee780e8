package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Data for what a user can receive or send (e.g. PSTN, SMS, WhatsApp, In-App, etc)
 */
public class NexmoDirection implements Serializable, Parcelable {

    private static final String TAG = NexmoDirection.class.getSimpleName();
    private final Type type;
    private final String data;

    public static final Parcelable.Creator<NexmoDirection> CREATOR = new Parcelable.Creator<NexmoDirection>() {
        public NexmoDirection createFromParcel(Parcel in) {
            return new NexmoDirection(in);
        }

        public NexmoDirection[] newArray(int size) {
            return new NexmoDirection[size];
        }
    };

    /**
     * Package-private constructor.
     *
     * @param data The relevant data for the Direction (e.g., Phone Number, Extension or User)
     * @param type What the Direction represents
     */
    NexmoDirection(@NonNull Type type, @Nullable String data) {
        Log.d(TAG, "Ctor with type " + type + " and data " + data);
        this.type = type;
        this.data = data;
    }

    /**
     * Package-private; Created because {@link Parcelable} requires it.
     *
     * @param parcel the data to fill up the object
     */
    NexmoDirection(Parcel parcel) {
        // Reads fields in the order writeToParcel writes them: the type ordinal first, then the
        // data string. Reordering either side, or reordering or inserting Type constants, breaks
        // parcels written by the other side.
        this.type = Type.values()[parcel.readInt()];
        this.data = parcel.readString();
    }

    /**
     * Package-private: builds the direction from the core model's direction
     *
     * @param direction the user's direction for the channel
     */
    NexmoDirection(@NonNull Direction direction) {
        // The type and the data come from the same core channel type. A channel with no mapping
        // gives UNKNOWN, and its data stays null.
        this(Type.fromCoreChannelType(direction.getType()), dataFromDirection(direction));
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // The class check already rejects every other type, so the instanceof test that follows
        // never changes the result.
        if (o == null || getClass() != o.getClass()) return false;
        if (!(o instanceof NexmoDirection)) return false;
        NexmoDirection that = (NexmoDirection) o;
        if (this.type != that.type) return false;
        return Objects.equals(this.data, that.data);
    }

    /**
     * @return the relevant data to the {@link NexmoDirection} (e.g., Phone Number, User or SIP Username)
     */
    @Nullable public String getData() {
        return data;
    }

    /**
     * @return the type of the {@link NexmoDirection}
     */
    @NonNull public Type getType() {
        return type;
    }

    @Override public int hashCode() {
        // Kept consistent with equals: both type and data may be null. Uses the usual
        // 31-multiplier combination.
        int result = (type != null ? type.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override @NonNull public String toString() {
        return TAG + "{" +
                super.toString() + "'" +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than the name, so the parcel depends on the declaration order
        // of Type. A null type throws here.
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.data);
    }

    /**
     * Gets the relevant data for the {@link NexmoDirection} object
     *
     * @param direction the user's direction
     * @return the relevent data for that direction
     */
    @Nullable private static String dataFromDirection(Direction direction) {
        if (direction == null) {
            return null;
        }

        String result = null;
        switch (direction.getType()) {
            case APP:
                result = direction.getUser();
                break;
            case PHONE:
            case SMS:
            case MMS:
            case WHATSAPP:
                result = direction.getNumber();
                break;
            case SIP:
            case WEBSOCKET:
                result = direction.getUri();
                break;
            case VBC:
                result = direction.getExtension();
                break;
            case VIBER:
                // Viber may carry either a number or an id. The number wins when present.
                if (direction.getNumber() != null) {
                    result = direction.getNumber();
                } else {
                    result = direction.getId();
                }

                break;
            case MESSENGER:
                result = direction.getId();
                break;
        }

        return result;
    }

    /**
     * Public Enum for what the data in the {@link NexmoDirection} object represents
     */
    public enum Type {
        /**
         * the user is in a conversation
         */
        APP,
        /**
         * the user is reachable only via a phone (PSTN)
         */
        PHONE,
        /**
         * the user is reachable via SIP
         */
        SIP,
        /**
         * the user is reachable via websocket
         */
        WEBSOCKET,
        /**
         * the user is reachable via a virtual telephone number
         */
        VBC,
        /**
         * the user is reachable via text (SMS)
         */
        SMS,
        /**
         * the user is reachable via multimedia (MMS)
         */
        MMS,
        /**
         * the user is reachable via WhatsApp
         */
        WHATSAPP,
        /**
         * the user is reachable via Viber
         */
        VIBER,
        /**
         * the user is reachable via Facebook's Messenger
         */
        MESSENGER,
        /**
         * we don't know what that means (possibly an error was sent)
         */
        UNKNOWN;

        /**
         * Converts the {@link NexmoChannelType} into a
         * {@link NexmoDirection.Type} for easy interrogation
         *
         * @param channelType the {@link NexmoChannelType}
         * @return The {@link NexmoDirection.Type} for that channel type
         */
        @NonNull public static Type fromChannelType(@NonNull NexmoChannelType channelType) {
            switch (channelType) {
                case APP:
                    return APP;
                case PHONE:
                    return PHONE;
                case SIP:
                    return SIP;
                case WEBSOCKET:
                    return WEBSOCKET;
                case VBC:
                    return VBC;
                case SMS:
                    return SMS;
                case WHATSAPP:
                    return WHATSAPP;
                case VIBER:
                    return VIBER;
                case MMS:
                    return MMS;
                case MESSENGER:
                    return MESSENGER;
            }

            return UNKNOWN;
        }

        /**
         * Convenience function for converting the core EChannelType to NexmoDirection.Type
         *
         * @param channelType {@link EChannelType} channel type
         * @return {@link Type} for that channel
         */
        static Type fromCoreChannelType(@NonNull EChannelType channelType) {
            switch (channelType) {
                case APP:
                    return APP;
                case PHONE:
                    return PHONE;
                case SMS:
                    return SMS;
                case MMS:
                    return MMS;
                case WHATSAPP:
                    return WHATSAPP;
                case SIP:
                    return SIP;
                case WEBSOCKET:
                    return WEBSOCKET;
                case VBC:
                    return VBC;
                case VIBER:
                    return VIBER;
                case MESSENGER:
                    return MESSENGER;
            }

            return UNKNOWN;
        }

        /**
         * Converts a string to a {@link Type}, ignoring case
         *
         * @param channelTypeString The name of the {@link Type} (e.g. 'phone')
         * @return The matching {@link Type}, or null if none matches
         */
        public static Type fromString(@NonNull String channelTypeString) {
            for (Type values : Type.values()) {
                if (channelTypeString.equalsIgnoreCase(values.name())) {
                    return values;
                }
            }

            return null;
        }
    }
}
