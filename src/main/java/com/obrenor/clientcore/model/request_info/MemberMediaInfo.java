/*
 * Request body for a member media action, written as action, client_ref, user_id, user_name, a
 * channel fixed to type app, and a media object. The action is sent as the short name of the given
 * EMemberAction.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

import java.io.Serializable;

//Body to create conversation member action
public class MemberMediaInfo extends RequestInfo implements Serializable
{
    @SerializedName("action")
    private final String memberAction;

    @SerializedName("client_ref")
    private final String clientReference;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("user_name")
    private final String username;


    @SerializedName("channel")
    private final Channel channel = new Channel();

    @SerializedName("media")
    private Media media = null;

    private class Channel implements Serializable
    {
        /**
         * The inline initializer gives every instance type app, and no constructor changes it.
         */
        @SerializedName("type")
        private final String type = "app";
    }

    private class Media implements Serializable
    {
        @SerializedName("audio")
        private final boolean audio;

        Media(boolean audio, boolean video, boolean screen) {
            this.audio = audio;
        }
    }

    /**
     * userId and username may be null; state must not be null, because getShortName is called on
     * it.
     */
    public MemberMediaInfo(@NonNull String clientReference, @Nullable String userId, @Nullable String username, @NonNull EMemberAction state, boolean enable, boolean isEarlyMediaNeeded)
    {
        this.memberAction = state.getShortName();
        this.clientReference = clientReference;
        this.userId = userId;
        this.username = username;

        // media is written as an object holding the audio flag, and that flag is always true here.
        this.media = new Media(true, enable, isEarlyMediaNeeded);
    }
}
