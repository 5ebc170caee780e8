package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.obrenor.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * \brief Representation of a member of a Conversation.
 * <p/>
 * This is a model abstraction representing a participant within a Conversation.  It itself can never be created or modified.
 */
public class NexmoInitiator implements Serializable, Parcelable {

    /**
     * Used as the prefix in toString.
     */
    private static final String TAG = NexmoInitiator.class.getName();

    private final String memberId;

    private final String userId;

    private final String timestamp;

    private final boolean isSystem;

    /**
     * Reads the flag byte first, then the three strings, matching writeToParcel. Any of the
     * strings may come back null.
     */
    NexmoInitiator(Parcel in) {
        this.isSystem = in.readByte() != 0;
        this.memberId = in.readString();
        this.userId = in.readString();
        this.timestamp = in.readString();
    }

    NexmoInitiator(@Nullable String memberId, @Nullable String userId, @Nullable String timestamp, boolean isSystem) {
        this.memberId = memberId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.isSystem = isSystem;
    }

    public static final Creator<NexmoInitiator> CREATOR = new Creator<NexmoInitiator>() {
        @Override
        public NexmoInitiator createFromParcel(Parcel in) {
            return new NexmoInitiator(in);
        }

        @Override
        public NexmoInitiator[] newArray(int size) {
            return new NexmoInitiator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * \brief Date that this event was created.
     *
     * @return The date the event was created.
     */
    public Date getCreationDate() { return DateUtils.getDateFromString(timestamp); }

    /**
     * \brief Get the member Id.
     *
     * @return The member Id.
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * \brief Get the timestamp.
     *
     * @return The timestamp.
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * \brief Get the User Id.
     *
     * @return The User Id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * \brief Is the System member.
     *
     * @return true if it is system.
     */
    public boolean isSystem() {
        return isSystem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSystem ? 1 : 0));
        dest.writeString(memberId);
        dest.writeString(userId);
        dest.writeString(timestamp);
    }
}
