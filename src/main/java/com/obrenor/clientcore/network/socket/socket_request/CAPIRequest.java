package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base request/response listener base class
 * @param <T> returned value to be included to success callback to all over the sdk (e.g. conversation in convCreate...)
 */
public abstract class CAPIRequest<T> {
    private final Request<ICoreAPIActionListener<T>, T> request;

    CAPIRequest(Request<ICoreAPIActionListener<T>, T> request) {
        this.request = request;
    }

    public Request<ICoreAPIActionListener<T>, T> getRequest() {
        return request;
    }

    /**
     * handle error response (description, request-id, conversation-id)
     */
    public void onError(final String eventName, final JSONObject json) {
        final ICoreAPIActionListener<T> listener = request.getListener();
        // Requests without a listener drop errors silently.
        if (listener == null) {
            return;
        }

        // Request and conversation ids are optional in error payloads; they are passed as null
        // when absent.
        final String requestId = json.optString("rid", null);
        final String cid = json.optString("cid", null);

        listener.onError(CoreConversationApiError.eventError(eventName, json.toString(), requestId, cid));
    }

    /**
     * Receives whatever parse() returned, which may be null (e.g. for Void requests).
     */
    abstract void onParsedResponseData(final T parsedObj);

    /**
     * A missing or non-object "body" becomes an empty object, so parse() never receives a null
     * rawBody.
     */
    public final void onRawUnprocessResponseData(JSONObject json) throws JSONException {
        JSONObject rawBody = json.optJSONObject("body");

        if (rawBody == null) {
            rawBody = new JSONObject();
        }

        T parsedObj = request.parse(json, rawBody);
        onParsedResponseData(parsedObj);
    }

}
