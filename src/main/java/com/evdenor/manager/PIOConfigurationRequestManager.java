/*
 * Fetches the SDK configuration from the server with a GET and reports the outcome to one
 * PIORequestCompletionListener. sendRequest keeps a copy of its parameters as the pending request,
 * and onRequestStateChanged replays that copy while it is non-empty. Any non-null response clears
 * it, so a request that has had no answer yet is resent on the next state change.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

final class PIOConfigurationRequestManager extends PIORequestManager {
    /**
     * Lazily created singleton shared by all callers of getInstance().
     */
    private static PIOConfigurationRequestManager instance = null;
    /**
     * Parameters of the last request not yet answered; empty once any non-null response arrives.
     */
    private Map pendingParams;
    private PIORequestCompletionListener listener;

    private PIOConfigurationRequestManager() {
        pendingParams = new HashMap<String, String>();
    }

    public static PIOConfigurationRequestManager getInstance() {
        if (instance == null) {
            instance = new PIOConfigurationRequestManager();
        }
        return instance;
    }

    private void notifyResult(boolean success, PIOInternalResponse response) {
        if (listener != null) {
            if (success) {
                listener.onRequestSuccess(response);
            } else {
                listener.onRequestFailure(response);
            }
        }
    }

    @Override
    public void onRequestStateChanged(boolean isNetworkAvailable) {
        if (pendingParams != null && !pendingParams.isEmpty()) {
            executeRequest(pendingParams);
        }
    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        // A null response leaves pendingParams intact so the request can be replayed, and calls no
        // listener.
        if (response != null) {
            pendingParams.clear();
            // Both 202 and 200 count as success
            if (response.getStatusCode() == HttpURLConnection.HTTP_ACCEPTED || response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                PIOLogger.verbose("PIOConfReqM oS " + response.getContent());
                notifyResult(true, response);
            } else {
                PIOLogger.verbose("PIOConfReqM oF " + response.getContent());
                notifyResult(false, response);
            }
        }
    }

    @Override
    public void init(Context c) {
        super.init(c);
    }

    void sendRequest(String accountToken, String evdenorId) {
        String requestUrl = getConfigUrl();

        // With no configured URL, nothing is sent or stored as pending and no listener is called.
        if (TextUtils.isEmpty(requestUrl)) {
            PIOLogger.verbose("PIOConfReqM sR request url is empty");
            return;
        }

        Map requestParams = new HashMap<String, String>();
        requestParams.put("httpRequestUrl", requestUrl);
        requestParams.put("httpRequestHeaderAccept", "application/json");
        requestParams.put("httpRequestType", "GET");
        // Token and id are joined with no separator, so "T" and "42" give "T42".
        String queryParameter = accountToken + evdenorId;
        requestParams.put("httpRequestExtraData", queryParameter);

        // The old pending map is cleared and replaced by a copy, so the replayed parameters do not
        // share the map passed to executeRequest.
        if (pendingParams != null) {
            pendingParams.clear();
        }

        pendingParams = new HashMap<String, String>((Map<String, String>) requestParams);
        executeRequest(requestParams);
    }

    protected String getConfigUrl() {
        String url = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_CONFIG);
        return url;
    }

    public void setListener(PIORequestCompletionListener listener) {
        this.listener = listener;
    }
}
