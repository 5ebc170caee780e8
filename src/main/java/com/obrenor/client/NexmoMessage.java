/*
 * Immutable chat message with one type tag, a generic content map, and typed fields of which each
 * factory fills only the one matching its type. The static factories build the content map as a
 * nested structure keyed by type name, while the other constructors copy from a core message or a
 * parcel. Equality, hashing, toString and parceling all cover the same twelve fields;
 * writeToParcel and the parcel constructor must keep one field order. Getters return the stored
 * references, so the maps handed out are the live ones.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.clientcore.model.events.message.Message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class NexmoMessage implements Serializable, Parcelable {
    /**
     * Fully qualified class name, used as the prefix of toString.
     */
    private final static String TAG = NexmoMessage.class.getName();
    private final EMessageEventType messageType;
    /**
     * Raw map mirroring the typed fields; the factories nest a type key such as image over a map
     * holding url.
     */
    private final HashMap content;
    private final String text;
    private final String imageUrl;
    private final String vcardUrl;
    private final String audioUrl;
    private final String videoUrl;
    private final String fileUrl;
    private final NexmoMessageTemplateContent templateContent;
    private final NexmoMessageTemplateWhatsapp templateWhatsapp;
    private final HashMap custom;
    private final NexmoMessageLocation location;

    /**
     * Stores every argument as given, with no check that the type tag matches which field is
     * filled.
     */
    @VisibleForTesting
    public NexmoMessage(@NonNull EMessageEventType messageType, @NonNull HashMap<String, Object> content, @Nullable String text,
                        @Nullable String imageUrl, @Nullable String vcardUrl, @Nullable String audioUrl,
                        @Nullable String videoUrl, @Nullable String fileUrl, @Nullable NexmoMessageTemplateContent templateContent,
                        @Nullable NexmoMessageTemplateWhatsapp templateWhatsapp, @Nullable HashMap<String, Object> custom,
                        @Nullable NexmoMessageLocation location) {
        this.messageType = messageType;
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
    }

    /**
     * Template parts and location are wrapped in client types only when present, otherwise left
     * null; content and custom maps are taken as returned by the core message.
     */
    NexmoMessage(Message message) {
        this(message.getMessageType(), message.getContent(), message.getText(),
                message.getImageUrl(), message.getVcardUrl(), message.getAudioUrl(),
                message.getVideoUrl(), message.getFileUrl(),
                (message.getTemplateContent() != null) ? new NexmoMessageTemplateContent(message.getTemplateContent()) : null,
                (message.getTemplateWhatsapp() != null) ? new NexmoMessageTemplateWhatsapp(message.getTemplateWhatsapp()) : null,
                message.getCustom(),
                (message.getLocation() != null) ? new NexmoMessageLocation(message.getLocation()) : null);
    }

    NexmoMessage(Parcel source) {
        // The type is read as an ordinal index, so the enum constant order must match the
        // writer's; an out-of-range value throws ArrayIndexOutOfBoundsException.
        this.messageType = EMessageEventType.values()[source.readInt()];
        this.content = source.readHashMap(HashMap.class.getClassLoader());
        this.text = source.readString();
        this.imageUrl = source.readString();
        this.vcardUrl = source.readString();
        this.audioUrl = source.readString();
        this.videoUrl = source.readString();
        this.fileUrl = source.readString();
        this.templateContent = source.readParcelable(NexmoMessageTemplateContent.class.getClassLoader());
        this.templateWhatsapp = source.readParcelable(NexmoMessageTemplateWhatsapp.class.getClassLoader());
        this.custom = source.readHashMap(HashMap.class.getClassLoader());
        this.location = source.readParcelable(NexmoMessageLocation.class.getClassLoader());
    }

    /**
     * For example fromAudio("a") yields content {audio={url=a}}, audioUrl "a", and every other
     * typed field null.
     */
    public static NexmoMessage fromAudio(@NonNull String audioUrl) {
        final HashMap content = new HashMap();
        final HashMap audioContent = new HashMap();
        audioContent.put("url", audioUrl);
        content.put("audio", audioContent);
        return new NexmoMessage(EMessageEventType.AUDIO, content, null, null, null, audioUrl, null, null, null, null, null, null);
    }

    /**
     * The same customContent map is both stored under the custom key and kept as the custom field,
     * so later changes to it show through both.
     */
    public static NexmoMessage fromCustomObject(@NonNull final HashMap<String, Object> customContent) {
        final HashMap content = new HashMap();
        content.put("custom", customContent);
        return new NexmoMessage(EMessageEventType.CUSTOM, content, null, null, null, null, null, null, null, null, customContent, null);
    }

    /**
     * The url goes into the sixth constructor argument, fileUrl, and is nested under the file key.
     */
    public static NexmoMessage fromFile(@NonNull String fileUrl) {
        final HashMap content = new HashMap();
        final HashMap fileContent = new HashMap();
        fileContent.put("url", fileUrl);
        content.put("file", fileContent);
        return new NexmoMessage(EMessageEventType.FILE, content, null, null, null, null, null, fileUrl, null, null, null, null);
    }

    /**
     * Each url factory builds content as {key={url=value}} and also sets the matching typed field,
     * so a reader may use either.
     */
    public static NexmoMessage fromImage(@NonNull String imageUrl) {
        final HashMap content = new HashMap();
        final HashMap imageContent = new HashMap();
        imageContent.put("url", imageUrl);
        content.put("image", imageContent);
        return new NexmoMessage(EMessageEventType.IMAGE, content, null, imageUrl, null, null, null, null, null, null, null, null);
    }

    /**
     * Longitude and latitude are always put; name and address are added only when non-null, so a
     * location with only coordinates gives a two-entry inner map. The location object itself is
     * also kept.
     */
    public static NexmoMessage fromLocation(@NonNull NexmoMessageLocation location) {
        final HashMap content = new HashMap();
        final HashMap locationContent = new HashMap();
        locationContent.put("longitude", location.getLongitude());
        locationContent.put("latitude", location.getLatitude());
        if (location.getName() != null) {
            locationContent.put("name", location.getName());
        }
        if (location.getAddress() != null) {
            locationContent.put("address", location.getAddress());
        }
        content.put("location", locationContent);
        return new NexmoMessage(EMessageEventType.LOCATION, content, null, null, null, null, null, null, null, null, null, location);
    }

    /**
     * Parameters are included only when non-null, while policy and locale are put even if null,
     * which HashMap allows. Content ends with two top-level keys, template and whatsapp, and both
     * argument objects are also kept as typed fields.
     */
    public static NexmoMessage fromTemplate(@NonNull final NexmoMessageTemplateContent templateContent, @NonNull final NexmoMessageTemplateWhatsapp templateWhatsapp) {
        final HashMap content = new HashMap();
        final HashMap templateContentMap = new HashMap();
        final HashMap templateWhatsappMap = new HashMap();
        templateContentMap.put("name", templateContent.getName());
        if (templateContent.getParameters() != null) {
            templateContentMap.put("parameters", templateContent.getParameters());
        }
        templateWhatsappMap.put("policy", templateWhatsapp.getPolicy());
        templateWhatsappMap.put("locale", templateWhatsapp.getLocale());
        content.put("template", templateContentMap);
        content.put("whatsapp", templateWhatsappMap);
        return new NexmoMessage(EMessageEventType.TEMPLATE, content, null, null, null, null, null, null, templateContent, templateWhatsapp, null, null);
    }

    /**
     * Text is the one factory whose content holds the value directly, giving {text=hi} for "hi"
     * instead of a nested url map.
     */
    public static NexmoMessage fromText(@NonNull String text) {
        final HashMap content = new HashMap();
        content.put("text", text);
        return new NexmoMessage(EMessageEventType.TEXT, content, text, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Same nested shape as image, {vcard={url=...}}, with vcardUrl set.
     */
    public static NexmoMessage fromVCard(@NonNull String vcardUrl) {
        final HashMap content = new HashMap();
        final HashMap vcardContent = new HashMap();
        vcardContent.put("url", vcardUrl);
        content.put("vcard", vcardContent);
        return new NexmoMessage(EMessageEventType.VCARD, content, null, null, vcardUrl, null, null, null, null, null, null, null);
    }

    /**
     * Same nested url shape, placed under the video key.
     */
    public static NexmoMessage fromVideo(@NonNull String videoUrl) {
        final HashMap content = new HashMap();
        final HashMap videoContent = new HashMap();
        videoContent.put("url", videoUrl);
        content.put("video", videoContent);
        return new NexmoMessage(EMessageEventType.VIDEO, content, null, null, null, null, videoUrl, null, null, null, null, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof, so a subclass instance can equal a NexmoMessage if all twelve fields
        // match.
        if (!(obj instanceof NexmoMessage)) {
            return false;
        }
        NexmoMessage that = (NexmoMessage) obj;
        // Fields are checked in declaration order, stopping at the first difference; enums compare
        // by identity.
        if (this.messageType != that.messageType) {
            return false;
        }
        if (!Objects.equals(content, that.content)) {
            return false;
        }
        if (!Objects.equals(text, that.text)) {
            return false;
        }
        if (!Objects.equals(imageUrl, that.imageUrl)) {
            return false;
        }
        if (!Objects.equals(vcardUrl, that.vcardUrl)) {
            return false;
        }
        if (!Objects.equals(audioUrl, that.audioUrl)) {
            return false;
        }
        if (!Objects.equals(videoUrl, that.videoUrl)) {
            return false;
        }
        if (!Objects.equals(fileUrl, that.fileUrl)) {
            return false;
        }
        if (!Objects.equals(templateContent, that.templateContent)) {
            return false;
        }
        if (!Objects.equals(templateWhatsapp, that.templateWhatsapp)) {
            return false;
        }
        if (!Objects.equals(custom, that.custom)) {
            return false;
        }
        // The last check returns directly; two messages with both locations null match here.
        return Objects.equals(location, that.location);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * Returns the stored map itself, not a copy, so callers mutating it change this message.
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

    public NexmoMessageLocation getLocation() {
        return location;
    }

    public EMessageEventType getMessageType() {
        return messageType;
    }

    public NexmoMessageTemplateContent getTemplateContent() {
        return templateContent;
    }

    public NexmoMessageTemplateWhatsapp getTemplateWhatsapp() {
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

    public int hashCode() {
        // Starts from the type tag and folds each field in with the usual multiply-by-31 step, in
        // the same field order as equals, so equal messages hash equally. messageType must be
        // non-null here.
        int result = messageType.hashCode();
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(text);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(vcardUrl);
        result = 31 * result + Objects.hashCode(audioUrl);
        result = 31 * result + Objects.hashCode(videoUrl);
        result = 31 * result + Objects.hashCode(fileUrl);
        result = 31 * result + Objects.hashCode(templateContent);
        result = 31 * result + Objects.hashCode(templateWhatsapp);
        result = 31 * result + Objects.hashCode(custom);
        result = 31 * result + Objects.hashCode(location);
        return result;
    }

    public String toString() {
        // Every value is wrapped in single quotes, including null fields, which print as 'null'.
        return TAG + "{"
                + "messageType='" + messageType + '\''
                + ", content='" + content + '\''
                + ", text='" + text + '\''
                + ", imageUrl='" + imageUrl + '\''
                + ", vcardUrl='" + vcardUrl + '\''
                + ", audioUrl='" + audioUrl + '\''
                + ", videoUrl='" + videoUrl + '\''
                + ", fileUrl='" + fileUrl + '\''
                + ", templateContent='" + templateContent + '\''
                + ", templateWhatsapp='" + templateWhatsapp + '\''
                + ", custom='" + custom + '\''
                + ", location='" + location + '\''
                + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the parcel constructor exactly: type ordinal, content, six
        // strings, two templates, custom, location.
        dest.writeInt(messageType.ordinal());
        // Maps are written with writeMap and read back with readHashMap, so a message rebuilt from
        // a parcel holds HashMaps again.
        dest.writeMap(content);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(vcardUrl);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeString(fileUrl);
        // Null parcelables are allowed by writeParcelable and come back as null, which keeps
        // absent template and location fields absent.
        dest.writeParcelable(templateContent, flags);
        dest.writeParcelable(templateWhatsapp, flags);
        dest.writeMap(custom);
        dest.writeParcelable(location, flags);
    }

    /**
     * Parcel creator used by Android to rebuild messages through the parcel constructor.
     */
    public static final Creator<NexmoMessage> CREATOR = new Creator<NexmoMessage>() {
        public NexmoMessage createFromParcel(Parcel source) {
            return new NexmoMessage(source);
        }

        public NexmoMessage[] newArray(int size) {
            return new NexmoMessage[size];
        }
    };
}
