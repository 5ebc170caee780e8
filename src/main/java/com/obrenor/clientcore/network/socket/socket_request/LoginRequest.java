/*
 * Builds the login message for the socket and turns the success reply into a session id and a
 * user. The token and the device id are captured at construction, with the device id read once
 * from the context. makeJson adds the device type and API level and wraps everything under "body"
 * in a tagged envelope from the base class. The two getters give the base request its outgoing
 * event name and its success event name.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.utils.DeviceProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a session on the socket with the user's token. The reply names the session and the user
 * that the token belongs to.
 */
public class LoginRequest extends Request<ICoreAPIActionListener<LoginRequest.LoginInfoBundle>, LoginRequest.LoginInfoBundle> {
    private static final String LOGIN_REQUEST = "session:login";
    private static final String LOGIN_SUCCESS = "session:success";

    private final String authToken;
    private final String deviceId;

    public LoginRequest(@NonNull String authToken, @NonNull Context context, ICoreAPIActionListener<LoginInfoBundle> listener) {
        super(TYPE.SESSION_LOGIN, listener);
        this.authToken = authToken;
        this.deviceId = DeviceProperties.getDeviceId(context);
    }

    @Override
    public String getRequestName() {
        return LOGIN_REQUEST;
    }

    @Override
    public String getSuccessEventName() {
        return LOGIN_SUCCESS;
    }

    @Override
    protected JSONObject makeJson() throws JSONException {
        JSONObject body = new JSONObject()
                .put("token", authToken)
                .put("device_id", deviceId)
                .put("device_type", DeviceProperties.getDeviceType())
                .put("api_level", DeviceProperties.getApiLevel());
        // newTaggedResponse comes from the base Request class; only the "body" key is added here.
        return newTaggedResponse().put("body", body);
    }

    @Override
    public LoginInfoBundle parse(JSONObject eventData, JSONObject rawBody) throws JSONException {
        // user_id is required, and getString throws JSONException if it is absent. The three
        // profile fields use optString with a null default, so any that are missing become null.
        User user = new User(rawBody.getString("user_id"), rawBody.optString("name", null),
                rawBody.optString("display_name", null), rawBody.optString("image_url", null));
        // The session id comes from the reply's "id" key, which is also required.
        return new LoginInfoBundle(rawBody.getString("id"), user);
    }

    /**
     * What a login gives: the session id and the logged-in user.
     */
    public static class LoginInfoBundle {
        private final String sessionId;
        private final User user;

        public LoginInfoBundle(@NonNull String sessionId, @NonNull User user) {
            this.sessionId = sessionId;
            this.user = user;
        }

        public String getSessionId() {
            return sessionId;
        }

        public User getUser() {
            return user;
        }
    }
}
