package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.message.MessageTemplateWhatsapp;

import java.io.Serializable;

/**
 * This class encapsulates the template of a {@link NexmoMessage} for WhatsApp platform.
 */
public class NexmoMessageTemplateWhatsapp implements Serializable, Parcelable {

    /**
     * Creator class that implements Parcelable contract.
     */
    public static final Creator<NexmoMessageTemplateWhatsapp> CREATOR = new Creator<NexmoMessageTemplateWhatsapp>() {
        public NexmoMessageTemplateWhatsapp createFromParcel(Parcel p) {
            return new NexmoMessageTemplateWhatsapp(p);
        }

        public NexmoMessageTemplateWhatsapp[] newArray(int size) {
            return new NexmoMessageTemplateWhatsapp[size];
        }
    };
    /**
     * The fully qualified class name, used as the prefix of toString().
     */
    private static final String TAG = NexmoMessageTemplateWhatsapp.class.getName();

    private final String policy;
    private final String locale;

    /**
     * Primary constructor.
     *
     * @param policy String representing the policy of the template.
     * @param locale String representing the locale of the template.
     */
    public NexmoMessageTemplateWhatsapp(@NonNull String policy,
                                        @NonNull String locale) {
        this.policy = policy;
        this.locale = locale;
    }

    /**
     * Constructor used to transform a core MessageTemplateWhatsapp into a NexmoMessageTemplateWhatsapp.
     *
     * @param messageTemplateWhatsapp Core Sdk {@link MessageTemplateWhatsapp} object from which to map to a {@link NexmoMessageTemplateWhatsapp}.
     */
    NexmoMessageTemplateWhatsapp(MessageTemplateWhatsapp messageTemplateWhatsapp) {
        // Copies the core object's policy and locale as they are.
        this(messageTemplateWhatsapp.getPolicy(), messageTemplateWhatsapp.getLocale());
    }

    /**
     * Constructor used to transform a parcelable object into a NexmoMessageTemplateWhatsapp.
     *
     * @param inputParcel Parcel containing all field values.
     */
    NexmoMessageTemplateWhatsapp(Parcel inputParcel) {
        // Policy is read first, then locale, matching the order in writeToParcel.
        this(inputParcel.readString(),
                inputParcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares this Object to another for equality.  We check class name, and all fields for equality.
     *
     * @param obj Other Object to compare this object against.
     * @return boolean denoting equality
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof NexmoMessageTemplateWhatsapp))
            return false;

        NexmoMessageTemplateWhatsapp other = (NexmoMessageTemplateWhatsapp) obj;

        // TextUtils.equals treats two null policies as equal.
        if (!TextUtils.equals(this.policy, other.policy))
            return false;

        return this.locale.equals(other.locale);
    }

    /**
     * Get the template's locale.
     *
     * @return the template's locale
     */
    public String getLocale() {
        return this.locale;
    }

    /**
     * Get the template's policy.
     *
     * @return the template's policy
     */
    public String getPolicy() {
        return this.policy;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares. With policy hash 3 and locale hash 5
        // the result is 3*31+5 = 98.
        return this.policy.hashCode() * 31 + this.locale.hashCode();
    }

    /**
     * Returns a String representation of this object containing all its fields.
     *
     * @return String representation of this object.
     */
    @Override
    public String toString() {
        return (TAG +
                "{policy='" + policy + "'" + ", " +
                "locale='" + locale + "'" + "}");
    }

    /**
     * Called when a NexmoMessageTemplateWhatsapp is marshalled to a Parcel.  Takes all Class values and writes
     * them to the Parcel form.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // Policy first, then locale. The Parcel constructor reads them back in this order.
        outParcel.writeString(policy);
        outParcel.writeString(locale);
    }
}
