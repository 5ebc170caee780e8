/*
 * Sends the GET request for in-app messages and relays the outcome to one completion listener. A
 * flag set in fetch and cleared in onResponse lets only one request run at a time; a fetch made
 * meanwhile is dropped. Responses with status 200 or 202 count as success and all others as
 * failure.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class PIOInAppMessageRequestManager extends PIORequestManager {

    private PIORequestCompletionListener listener;
    /**
     * Set when a request starts and cleared when any non-null response arrives.
     */
    private boolean requestInProgress;
    private String lastResponseBody;

    public void setListener(PIORequestCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * The response passed on holds only content and content type; nothing happens when no listener
     * is set.
     */
    private void notifyListener(boolean success, String content, String errorReason, String contentType) {
        if (this.listener != null) {
            PIOInternalResponse response = new PIOInternalResponse();
            response.setContent(content);
            response.setContentType(contentType);

            if (success)
                this.listener.onRequestSuccess(response);
            else
                this.listener.onRequestFailure(response);
        }
    }

    @Override
    public void onRequestStateChanged(boolean status) {
    }

    @Override
    public void onResponse(PIOInternalResponse pioInternalResponse) {
        if (pioInternalResponse != null) {
            // Cleared before the listener is notified, so a fetch started from a callback is not
            // dropped.
            requestInProgress = false;
            if (pioInternalResponse.getStatusCode() != HttpURLConnection.HTTP_OK && pioInternalResponse.getStatusCode() != HttpURLConnection.HTTP_ACCEPTED) {
                PIOLogger.verbose("PIOIAMReqM oF " + pioInternalResponse.getContent());
                notifyListener(false, null, pioInternalResponse.getContent(), pioInternalResponse.getContentType());
            } else {
                PIOLogger.info("PIOIAMReqM oS IAM Received Successfully");
                // Kept as the last successful body.
                lastResponseBody = pioInternalResponse.getContent();
                notifyListener(true, lastResponseBody, null, pioInternalResponse.getContentType());
            }
        }
    }

    public void fetch() {
        if (requestInProgress) {
            // A request is already in progress
            PIOLogger.verbose("PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
            PIOLogger.info("[PIOInApp] Not fetching In-App messages. Error: Previous request is in progress.");
            return;
        }

        String urlString = getRequestUrl();

        // An empty URL reports failure right away without starting a request.
        if (!TextUtils.isEmpty(urlString)) {
            requestInProgress = true;
            Map data = new HashMap<>();
            data.put("httpRequestUrl", urlString);
            data.put("httpRequestHeaderAccept", "application/json");
            data.put("httpRequestType", "GET");
            executeRequest(data);
        } else {
            notifyListener(false, null, "IAM Fetch not supported", null);
            PIOLogger.info("[PIOInApp] Unable to create URL for InApp message");
        }
    }

    /**
     * The URL comes from configuration for the in-app message request type.
     */
    protected String getRequestUrl() {
        String requestUrl = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_INAPP_MSG);
        PIOLogger.verbose("PIOIAMReqM gRU " + requestUrl);
        PIOLogger.verbose("[PIOInApp] Fetch In-App messages, URL: " + requestUrl);
        return requestUrl;
    }
}
