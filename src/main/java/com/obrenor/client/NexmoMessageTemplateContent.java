package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.events.message.MessageTemplateContent;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class encapsulates the template content of a {@link NexmoMessage}.
 */
public class NexmoMessageTemplateContent implements Serializable, Parcelable {

    /**
     * Creator class that implements Parcelable contract.
     */
    public static final Creator<NexmoMessageTemplateContent> CREATOR = new Creator<NexmoMessageTemplateContent>() {
        public NexmoMessageTemplateContent createFromParcel(Parcel p) {
            return new NexmoMessageTemplateContent(p);
        }

        public NexmoMessageTemplateContent[] newArray(int size) {
            return new NexmoMessageTemplateContent[size];
        }
    };
    private static final String TAG = NexmoMessageTemplateContent.class.getName();

    private final String name;
    /**
     * May be null, since the constructor accepts a null parameters array.
     */
    private final String[] parameters;

    /**
     * Primary constructor.
     *
     * @param name       String representing the name of the template content.
     * @param parameters String[] contains the required parameterized interpolation.
     */
    public NexmoMessageTemplateContent(@NonNull String name,
                                       @Nullable String[] parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    /**
     * Constructor used to transform a core MessageTemplateContent into a NexmoMessageTemplateContent.
     *
     * @param messageTemplateContent Core Sdk {@link MessageTemplateContent} object from which to map to a {@link NexmoMessageTemplateContent}.
     */
    NexmoMessageTemplateContent(MessageTemplateContent messageTemplateContent) {
        // Copies the core object's name and parameter array as they are.
        this(messageTemplateContent.getName(), messageTemplateContent.getParameters());
    }

    /**
     * Constructor used to transform a parcelable object into a NexmoMessageTemplateContent.
     *
     * @param inputParcel Parcel containing all field values.
     */
    NexmoMessageTemplateContent(Parcel inputParcel) {
        // The name is read first, then the array that writeStringArray wrote. A null array written
        // there reads back as null.
        this(inputParcel.readString(),
                inputParcel.createStringArray());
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

        if (!(obj instanceof NexmoMessageTemplateContent))
            return false;

        NexmoMessageTemplateContent other = (NexmoMessageTemplateContent) obj;

        if (!TextUtils.equals(this.name, other.name))
            return false;

        // Arrays.equals compares the arrays element by element and treats two null arrays as
        // equal.
        return Arrays.equals(this.parameters, other.parameters);
    }

    /**
     * Get the template's name.
     *
     * @return the template's name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the template's parameters.
     *
     * @return the template's parameters
     */
    public String[] getParameters() {
        return this.parameters;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode is content-based, which keeps it consistent with equals. A null array
        // hashes to 0, so a template with name hash h and no parameters hashes to h*31.
        return this.name.hashCode() * 31 + Arrays.hashCode(this.parameters);
    }

    @NonNull
    @Override
    public String toString() {
        return (TAG +
                "{name='" + name + "'" + ", " +
                "parameters='" + parameters + "'" + "}");
    }

    /**
     * Called when a NexmoMessageTemplateContent is marshalled to a Parcel.  Takes all Class values and writes
     * them to the Parcel form.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // Name first, then parameters. The Parcel constructor depends on this order.
        outParcel.writeString(name);
        outParcel.writeStringArray(parameters);
    }
}
