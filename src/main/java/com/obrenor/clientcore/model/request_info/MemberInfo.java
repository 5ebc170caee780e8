/*
 * Request body describing a member by user id and name, a state, and a channel fixed to type app.
 * It does not extend RequestInfo. It uses its own nested User with only id and name, not the
 * model's User class.
 */
package com.obrenor.clientcore.model.request_info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

import java.io.Serializable;

public class MemberInfo
{
    @SerializedName("user")
    private final User user;

    @SerializedName("state")
    private final String state;

    @SerializedName("channel")
    private final Channel channel;

    public MemberInfo(@Nullable String userUuid, @Nullable String userName, @NonNull EMemberAction state)
    {
        this.user = new User(userUuid, userName);
        // Sends the action's long name, whereas MemberMediaInfo sends the short name.
        this.state = state.getLongName();

        this.channel = new Channel();
    }

    private static class Channel implements Serializable
    {
        @SerializedName("type")
        private final String type = "app";
    }

    private static class User implements Serializable
    {
        @SerializedName("id")
        private final String id;

        @SerializedName("name")
        private final String name;

        /**
         * Both values may be null, and nothing is checked here.
         */
        public User(@Nullable String id, @Nullable String name)
        {
            this.id = id;
            this.name = name;
         }
     }
}
