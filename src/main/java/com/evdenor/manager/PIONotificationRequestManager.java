package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible to handle the HTTP POST requests for confirm delivery.
 * This is an internal implementation.
 */
public class PIONotificationRequestManager extends PIORequestManager {

    /**
     * Single listener; setting a new one replaces the previous.
     */
    private PIORequestCompletionListener completionListener;

    /**
     * Notifies the attached listener of the success or failure of a request.
     *
     */
    private void notifyListener(boolean success, String message, String contentType, String errorReason)
    {
        if(completionListener != null)
        {
            PIOInternalResponse response = new PIOInternalResponse();
            response.setContent(message);
            response.setContentType(contentType);
            response.setErrorReason(errorReason);

            if(success)
            {
                completionListener.onRequestSuccess(response);
            }
            else
            {
                completionListener.onRequestFailure(response);
            }
        }
    }


    /**
     * Overriding parent method to prevent this request from queuing
     *
     * @param isQueueing
     */
    @Override
    public void setQueueing(boolean isQueueing) {
        // Intentionally do nothing; ignore parent logic
    }

    /**
     * Handles the response of the HTTP POST call; status codes 200 and 202
     * are reported as success, all others as failure.
     *
     * @param response The HTTP response
     */
    @Override
    public void onResponse(PIOInternalResponse response) {
        if (response != null) {
            if (response.getStatusCode() == 200 || response
                    .getStatusCode() == 202) {
                PIOLogger.info("PIONMReqM oS");
                // The error reason is left null, so listeners cannot tell which payload succeeded
                // from this response.
                notifyListener(true, null, response.getContentType(), null);

            } else {

                PIOLogger.debug("PIONMReqM oF " + response.getContent());
                // The error reason is null here too, so the notification manager will not requeue
                // this payload.
                notifyListener(false, response.getContent(), response.getContentType(), null);
            }
        }
    }

    /**
     * Builds and returns a request URL
     * @param version the API version used to build the confirm delivery endpoint
     * @return Request url
     *
     */
    protected String buildConfirmDeliveryUrl(String version)
    {
        String url = PIOConfigurationManager.INSTANCE.getConfirmDeliveryUrl(version);

        PIOLogger.debug("PIONMReqM gRU " + url);

        PIOLogger.debug("[PIONotification] Confirm Delivery URL: " + url);

        return url;
    }

    /**
     * Set callback to get notified on success/fail of requests
     *
     * @param callback the listener to notify
     */
    public void setCompletionListener(PIORequestCompletionListener callback)
    {
        completionListener = callback;
    }

    /**
     * Sends a confirm delivery request with the given payload to the
     * endpoint of the given API version.
     *
     * @param apiVersion
     * @param payload
     */
    void sendConfirmDelivery(String apiVersion, String payload) {

        // Get Confirm Delivery url.
        String confirmDeliveryUrl = buildConfirmDeliveryUrl(apiVersion);

        // An empty URL for the given version fails immediately without sending.
        if (!TextUtils.isEmpty(confirmDeliveryUrl)) {
            Map<String, String> requestParams = new HashMap<>();

            // Adding request url
            requestParams.put("httpRequestUrl", confirmDeliveryUrl);

            // Adding API version and payload
            requestParams.put("httpRequestExtraData", apiVersion + "|" + payload);

            // Adding content type
            requestParams.put("httpRequestContentType", "application/json");

            // Adding accept type
            requestParams.put("httpRequestHeaderAccept", "application/json");

            // Adding request type
            requestParams.put("httpRequestType", "POST");

            // Adding message payload
            requestParams.put("payload", payload);

            // Sending request
            executeRequest(requestParams);

        } else {
            notifyListener(false, "Confirm Delivery not supported", null, null);
            PIOLogger.info("[PIONotification] Unable to create URL for InApp message");
        }
    }
}
