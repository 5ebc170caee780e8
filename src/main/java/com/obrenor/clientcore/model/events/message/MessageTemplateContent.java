/*
 * Holds a named message template and its optional list of string parameters. It can be parcelled
 * or serialized. equals and hashCode use Arrays.equals and Arrays.hashCode, so parameter arrays
 * compare by their elements, not by identity. Both constructors log the object once it is built.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class MessageTemplateContent implements Serializable, Parcelable {

    private static final String TAG = MessageTemplateContent.class.getName();
    private final String name;
    /**
     * The caller's array is stored as-is and getParameters returns it directly, so element changes
     * made outside alter equality and hash.
     */
    private final String[] parameters;

    public MessageTemplateContent(@NonNull String name,
                                  @Nullable String[] parameters) {
        this.name = name;
        this.parameters = parameters;
        Log.d(TAG, this.toString());
    }

    //from Parcelable
    private MessageTemplateContent(Parcel in) {
        name = in.readString();
        // Pairs with writeStringArray in writeToParcel, which writes the name first and the array
        // second.
        parameters = in.createStringArray();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Creator<MessageTemplateContent> CREATOR = new Creator<MessageTemplateContent>() {
        @Override
        public MessageTemplateContent createFromParcel(Parcel in) {
            return new MessageTemplateContent(in);
        }

        @Override
        public MessageTemplateContent[] newArray(int size) {
            return new MessageTemplateContent[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof MessageTemplateContent)) {
            return false;
        }

        MessageTemplateContent messageTemplateContent = (MessageTemplateContent) o;

        // Arrays.equals is true for two nulls, or for two arrays of equal length whose elements
        // are pairwise equal.
        return Objects.equals(name, messageTemplateContent.name) &&
            Arrays.equals(parameters, messageTemplateContent.parameters);
    }

    public String getName() {
        return name;
    }

    public String[] getParameters() {
        return parameters;
    }

    @Override
    public int hashCode() {
        // The name hash times 31, plus the element-based array hash. A null name or null array
        // adds 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        result = result + (parameters != null ? Arrays.hashCode(parameters) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Concatenating the array prints its type and identity hash, not its elements.
        return "MessageTemplateContent{" +
            "\n" + " name:" + name +
            "\n" + "parameters:" + parameters +
            "\n" + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringArray(parameters);
    }
}
