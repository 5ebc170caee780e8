/*
 * Immutable user record that can travel three ways. Gson maps it to the id, name, display_name,
 * image_url and media keys. An Android Parcel writes and reads the five strings in one fixed
 * order, and Java serialization covers it through Serializable. equals and hashCode both rest on
 * these five fields, so users built from the same data compare equal after any of these round
 * trips. Every constructor logs the new object at debug level.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable, Parcelable {

    private static final String TAG = User.class.getName();

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("display_name")
    private final String displayName;

    @SerializedName("image_url")
    private final String imageUrl;

    @SerializedName("media")
    private final String media;


    /**
     * This form leaves media null, so such a user never equals one with the same other fields but
     * a non-null media value.
     */
    public User(@NonNull String id, @Nullable String name,
                @Nullable String displayName, @Nullable String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.media = null;
        Log.d(TAG, toString());
    }

    public User(@NonNull String id,
                @Nullable String name,
                @Nullable String displayName,
                @Nullable String imageUrl,
                @Nullable String media) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.media = media;
        Log.d(TAG, toString());
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: id, name, displayName,
     * imageUrl, media. Changing one side without the other shifts values into the wrong fields.
     */
    public User(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.imageUrl = in.readString();
        this.media = in.readString();
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    /**
     * Compares all five fields with Objects.equals, so two nulls in the same field count as equal.
     * The instanceof check lets a subclass instance equal a User.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof User)) {
            return false;
        }

        User item = (User) obj;

        if (!Objects.equals(this.displayName, item.displayName)) {
            return false;
        }

        if (!Objects.equals(this.name, item.name)) {
            return false;
        }

        if (!Objects.equals(this.id, item.id)) {
            return false;
        }

        if (!Objects.equals(this.media, item.media)) {
            return false;
        }

        return Objects.equals(this.imageUrl, item.imageUrl);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses only fields that equals compares, with each null counting as 0, folded as result = 31 *
     * result + h, so equal users hash equally. With every field null, the result is 0.
     */
    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", media='" + media + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.media);
    }

    /**
     * Android uses CREATOR to rebuild users from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
