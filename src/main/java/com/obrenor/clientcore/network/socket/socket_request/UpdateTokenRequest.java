/*
 * Asks the server to replace the session's auth token and waits for the matching success event,
 * which returns no value. The token travels inside the request body.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTokenRequest extends Request<ICoreAPIActionListener<Void>, Void> {
    private static final String UPDATE_TOKEN_REQUEST = "session:update-token";
    private static final String UPDATE_TOKEN_SUCCESS = "session:update-token:success";

    private final String authToken;


    public UpdateTokenRequest(String authToken, ICoreAPIActionListener<Void> listener) {
        super(TYPE.SESSION_UPDATE_TOKEN, listener);
        this.authToken = authToken;

    }

    @Override
    public String getRequestName() {
        return UPDATE_TOKEN_REQUEST;
    }

    @Override
    public String getSuccessEventName() {
        return UPDATE_TOKEN_SUCCESS;
    }

    @Override
    protected JSONObject makeJson() throws JSONException {
        JSONObject reqData = new JSONObject()
                .put("token", authToken);
        // The token object is nested under "body" of the object from newTaggedResponse, the same
        // key CAPIRequest reads when it unwraps a response.
        return newTaggedResponse()
                .put("body", reqData);
    }

    @Override
    public Void parse(JSONObject eventData, JSONObject rawBody) throws JSONException {
        // The success event carries no data, so the listener's onSuccess receives null whatever
        // the reply contains.
        return null;
    }
}
