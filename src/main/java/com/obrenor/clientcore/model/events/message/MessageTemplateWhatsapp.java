package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds the policy and locale strings for a WhatsApp template. It can be parcelled or serialized.
 * The parcel constructor reads the two strings in the order writeToParcel writes them, and both
 * constructors log the finished object. equals and hashCode use both fields.
 */
public class MessageTemplateWhatsapp implements Serializable, Parcelable {

    private static final String TAG = MessageTemplateWhatsapp.class.getName();
    private final String policy;
    private final String locale;

    /**
     * Both arguments are marked non-null, but only the annotations ask for that; nothing checks it
     * at runtime.
     */
    public MessageTemplateWhatsapp(@NonNull String policy,
                                   @NonNull String locale) {
        this.policy = policy;
        this.locale = locale;
        Log.d(TAG, this.toString());
    }

    //from Parcelable
    private MessageTemplateWhatsapp(Parcel in) {
        // Must match writeToParcel: policy first, then locale.
        policy = in.readString();
        locale = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<MessageTemplateWhatsapp> CREATOR = new Creator<MessageTemplateWhatsapp>() {
        @Override
        public MessageTemplateWhatsapp createFromParcel(Parcel in) {
            return new MessageTemplateWhatsapp(in);
        }

        @Override
        public MessageTemplateWhatsapp[] newArray(int size) {
            return new MessageTemplateWhatsapp[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof MessageTemplateWhatsapp)) {
            return false;
        }

        MessageTemplateWhatsapp messageTemplateWhatsapp = (MessageTemplateWhatsapp) o;

        // Objects.equals makes a null policy or locale equal only to another null.
        return Objects.equals(policy, messageTemplateWhatsapp.policy) &&
            Objects.equals(locale, messageTemplateWhatsapp.locale);
    }

    public String getLocale() {
        return locale;
    }

    public String getPolicy() {
        return policy;
    }

    @Override
    public int hashCode() {
        // Computes policyHash * 31 + localeHash, with 0 for a null. Example: policy "a" (hash 97)
        // and locale "b" (hash 98) give 97 * 31 + 98 = 3105.
        int result = (policy != null ? policy.hashCode() : 0) * 31;
        result = result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MessageTemplateWhatsapp{" +
            "\n" + " policy:" + policy +
            "\n" + "locale:" + locale +
            "\n" + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout that the private constructor reads back.
        dest.writeString(policy);
        dest.writeString(locale);
    }
}
