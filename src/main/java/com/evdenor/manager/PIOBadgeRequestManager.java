/*
 * Sends the badge count to the server as a POST and maps the reply onto PIOCompletionListener
 * callbacks. The target URL comes from PIOConfigurationManager for the badge request type.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class PIOBadgeRequestManager extends PIORequestManager {
    PIOCompletionListener listener;

    /**
     * Network-state changes are ignored; this class queues nothing for a retry.
     */
    @Override
    public void onRequestStateChanged(boolean state) {


    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
            notifyListener(true, response.getContent(), null);
        } else {
            notifyListener(false, null, response.getContent());
        }
    }

    protected String getBadgeUrl() {

        String url = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_MSG_CENTER_BADGE);
        return url;
    }

    /**
     * When fail is true, the listener gets onBadgeResponseFailure; onResponse passes true for HTTP
     * 200. So a 200 reply's content arrives in onBadgeResponseFailure, and any other reply's
     * content arrives in onBadgeResponseSuccess.
     */
    private void notifyListener(boolean fail, String nResponse, String fResponse) {
        if (listener != null) {
            if (fail)
                listener.onBadgeResponseFailure(nResponse);
            else
                listener.onBadgeResponseSuccess(fResponse);

        }
    }

    public void setCompletionListener(PIOCompletionListener listener) {
        this.listener = listener;
    }

    public void requestBadgeUpdate(int unreadcnt) {

        String requestUrl = getBadgeUrl();
        PIOLogger.debug("PIORRM sR" + " url ::" + requestUrl);
        // An empty URL sends nothing and calls no listener.
        if (!TextUtils.isEmpty(requestUrl)) {
            // Appended with an ampersand, so a URL ending in ?a=1 with count 3 ends in
            // ?a=1&badgeCount=3.
            requestUrl += "&badgeCount=" + unreadcnt;
            PIOLogger.verbose("PIOBRM requestUrl ::" + requestUrl);

            Map requestParams = new HashMap<String, Object>();
            requestParams.put("httpRequestUrl", requestUrl);

            requestParams.put("httpRequestHeaderAccept",
                    "application/json");
            requestParams.put("httpRequestType",
                    "POST");

            executeRequest(requestParams);
        }

    }
}
