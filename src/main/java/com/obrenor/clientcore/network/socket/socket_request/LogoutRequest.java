/*
 * Builds the socket logout request, whose body is only the envelope holding the request's tid. Its
 * success reply carries no data, so parse always returns null.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the session on the socket.
 */
public class LogoutRequest extends Request<ICoreAPIActionListener<Void>, Void> {
    private static final String LOGOUT_REQUEST = "session:logout";
    private static final String LOGOUT_SUCCESS = "session:logged-out";

    public LogoutRequest(ICoreAPIActionListener<Void> listener) {
        // The type is always SESSION_LOGOUT; the listener is kept by Request until the reply is
        // handled.
        super(TYPE.SESSION_LOGOUT, listener);
    }

    @Override
    public String getRequestName() {
        return LOGOUT_REQUEST;
    }

    @Override
    public String getSuccessEventName() {
        return LOGOUT_SUCCESS;
    }

    @Override
    protected JSONObject makeJson() throws JSONException {
        // Nothing but the tid is sent, so the body is {"tid":"<this request's uuid>"}.
        return newTaggedResponse();
    }

    @Override
    public Void parse(JSONObject eventData, JSONObject rawBody) {
        return null;
    }
}
