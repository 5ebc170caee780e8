/*
 * Holds one message event and lets it cross Android component boundaries as a Parcelable or
 * through Java serialization. The event has a type, a content map, optional text, five optional
 * media URLs, two optional template objects, an optional custom map and an optional location. Both
 * constructors log the finished object through toString. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. The nested template and location objects
 * are flattened by their own writeToParcel and rebuilt by their own CREATOR. equals and hashCode
 * both cover all twelve instance fields, so equal messages always hash alike.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class Message implements Serializable, Parcelable {

    /**
     * The fully qualified class name, used as the log tag by both constructors.
     */
    private static final String TAG = Message.class.getName();
    /**
     * Extra key/value data beside the typed fields; it may be null and is flattened as a parcel
     * map after the two templates.
     */
    private final HashMap custom;
    private final MessageLocation location;
    /**
     * The caller's map object is kept, not a copy, so later changes made to it by the caller show
     * up in this message, its equals and its hashCode.
     */
    private final HashMap content;
    private final EMessageEventType messageType;
    private final String text;
    private final String fileUrl;
    private final String imageUrl;
    private final String videoUrl;
    private final String vcardUrl;
    private final String audioUrl;
    private final MessageTemplateWhatsapp templateWhatsapp;
    private final MessageTemplateContent templateContent;

    /**
     * Only the type and content are marked non-null; every other field may stay null. Each call
     * builds the full toString text for the debug log.
     */
    public Message(@NonNull EMessageEventType eMessageEventType,
                   @NonNull HashMap<String, Object> content,
                   @Nullable String text,
                   @Nullable String imageUrl,
                   @Nullable String vcardUrl,
                   @Nullable String audioUrl,
                   @Nullable String videoUrl,
                   @Nullable String fileUrl,
                   @Nullable MessageTemplateContent templateContent,
                   @Nullable MessageTemplateWhatsapp templateWhatsapp,
                   @Nullable HashMap<String, Object> custom,
                   @Nullable MessageLocation location) {

        this.messageType = eMessageEventType;
        this.content = content;
        this.text = text;
        this.imageUrl = imageUrl;
        this.vcardUrl = vcardUrl;
        this.audioUrl = audioUrl;
        this.videoUrl = videoUrl;
        this.fileUrl = fileUrl;
        this.templateContent = templateContent;
        this.templateWhatsapp = templateWhatsapp;
        this.custom = custom;
        this.location = location;
        Log.d(TAG, this.toString());
    }

    //from Parcelable
    private Message(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. The type comes back as
        // an index into values(), so both sides need the same enum declaration order, and an index
        // outside that range throws ArrayIndexOutOfBoundsException.
        messageType = EMessageEventType.values()[in.readInt()];
        // Rebuilds the map that writeMap flattened; values are restored using the class loader
        // passed here.
        content = in.readHashMap(HashMap.class.getClassLoader());
        text = in.readString();
        imageUrl = in.readString();
        vcardUrl = in.readString();
        audioUrl = in.readString();
        videoUrl = in.readString();
        fileUrl = in.readString();
        // Each nested object is rebuilt by its own CREATOR. writeParcelable stores a null as a
        // marker, so a missing template or location reads back as null.
        templateContent = in.readParcelable(MessageTemplateContent.class.getClassLoader());
        templateWhatsapp = in.readParcelable(MessageTemplateWhatsapp.class.getClassLoader());
        custom = in.readHashMap(HashMap.class.getClassLoader());
        location = in.readParcelable(MessageLocation.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    /**
     * Parcel looks up this static field to turn flattened bytes back into a Message through the
     * private constructor. newArray supplies typed arrays when messages are unparcelled as an
     * array.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Identity shortcut first. The instanceof test then rejects null and other types, and
        // Objects.equals treats two null fields as equal.
        if (o == this) {
            return true;
        }

        if (!(o instanceof Message)) {
            return false;
        }

        Message message = (Message) o;

        // Compare the data members and return accordingly
        if (!Objects.equals(messageType, message.messageType)) return false;
        // HashMap equality compares entries, so two different map objects holding the same pairs
        // match.
        if (!Objects.equals(content, message.content)) return false;
        if (!Objects.equals(text, message.text)) return false;
        if (!Objects.equals(imageUrl, message.imageUrl)) return false;
        if (!Objects.equals(vcardUrl, message.vcardUrl)) return false;
        if (!Objects.equals(audioUrl, message.audioUrl)) return false;
        if (!Objects.equals(videoUrl, message.videoUrl)) return false;
        if (!Objects.equals(fileUrl, message.fileUrl)) return false;
        if (!Objects.equals(templateContent, message.templateContent)) return false;
        if (!Objects.equals(templateWhatsapp, message.templateWhatsapp)) return false;
        if (!Objects.equals(custom, message.custom)) return false;
        return Objects.equals(location, message.location);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this message's equality and
     * hash.
     */
    public HashMap getContent() {
        return content;
    }

    public HashMap getCustom() {
        return custom;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MessageLocation getLocation() {
        return location;
    }

    public EMessageEventType getMessageType() {
        return messageType;
    }

    public MessageTemplateContent getTemplateContent() {
        return templateContent;
    }

    public MessageTemplateWhatsapp getTemplateWhatsapp() {
        return templateWhatsapp;
    }

    public String getText() {
        return text;
    }

    public String getVcardUrl() {
        return vcardUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Folds the same twelve fields as equals with result = 31 * result + fieldHash, where a null
     * field adds 0. The int arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = messageType != null ? messageType.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (vcardUrl != null ? vcardUrl.hashCode() : 0);
        result = 31 * result + (audioUrl != null ? audioUrl.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (fileUrl != null ? fileUrl.hashCode() : 0);
        result = 31 * result + (templateContent != null ? templateContent.hashCode() : 0);
        result = 31 * result + (templateWhatsapp != null ? templateWhatsapp.hashCode() : 0);
        result = 31 * result + (custom != null ? custom.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // One field per line. Both constructors log this text, so message text and URLs reach the
        // debug log.
        return "Message{" +
            "\n" + " messageType:" + messageType +
            "\n" + "content:" + content +
            "\n" + "text:" + text +
            "\n" + "imageUrl:" + imageUrl +
            "\n" + "vcardUrl:" + vcardUrl +
            "\n" + "audioUrl:" + audioUrl +
            "\n" + "videoUrl:" + videoUrl +
            "\n" + "fileUrl:" + fileUrl +
            "\n" + "templateContent:" + templateContent +
            "\n" + "templateWhatsapp:" + templateWhatsapp +
            "\n" + "custom:" + custom +
            "\n" + "location:" + location +
            "\n" + '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, and calling ordinal() requires messageType to be
        // non-null.
        dest.writeInt(messageType.ordinal());
        dest.writeMap(content);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(vcardUrl);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeString(fileUrl);
        // flags are passed on unchanged to the nested objects' own writeToParcel.
        dest.writeParcelable(templateContent, flags);
        dest.writeParcelable(templateWhatsapp, flags);
        dest.writeMap(custom);
        dest.writeParcelable(location, flags);
    }
}
