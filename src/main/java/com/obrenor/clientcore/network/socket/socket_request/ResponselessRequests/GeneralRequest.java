/*
 * Base for socket requests that expect no reply. Subclasses build the JSON and name the event.
 * toJson prints the stack trace of a build failure and returns null, so callers must check for
 * null.
 */
package com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeneralRequest {
    abstract JSONObject makeJson() throws JSONException;

    public JSONObject toJson() {
        try {
            return makeJson();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public abstract String getRequestName();

    public enum eRequestState {
        SUCCESS,
        ILLEGAL_ARGS,
        CONNECTION_ERROR,
        GENERAL_ERROR
    }
}
