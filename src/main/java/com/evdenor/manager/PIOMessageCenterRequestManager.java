package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class responsible for making HTTP requests to fetch content from Message Center and to track Message Center engagements. This is an internal implementation.
 */
final class PIOMessageCenterRequestManager extends PIORequestManager
{
    /**
     * Created in init(); fetchMessageCenter() before init() has no executor to submit to.
     */
    private ExecutorService executor;
    private PIORequestCompletionListener completionListener;
    /**
     * Shared across submitted fetches; a later fetchMessageCenter() call can overwrite it before
     * an earlier task builds its URL.
     */
    private String messageCenterId;
    private String responseBody;

    /**
     * Notifies the attached listener of the success or failure of a request.
     *
     */
    private void notifyListener(boolean success, String message, String errorMessage, String contentType, String errorReason)
    {
        // With no listener attached, results are dropped silently.
        if(completionListener != null)
        {
            // The errorMessage argument is never placed in the response; failures carry only
            // content, content type and error reason.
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
     * Fetches the messages of the current Message Center id (URL built in {@link PIOMessageCenterRequestManager#buildRequestUrl})
     */
    private void fetchMessages()
    {
        //Building URL
        String requestUrl = buildRequestUrl();
        PIOLogger.debug("PIOMCRM fMFCM Request Url: " + requestUrl);

        // An empty URL means no Message Center endpoint is configured, so the listener gets an
        // immediate failure instead of a request.
        if(!TextUtils.isEmpty(requestUrl))
        {
            PIOLogger.info(" [PIOMessageCenter] Fetch messages for MessageCenter: " + messageCenterId + ", Requested URL: " + requestUrl);

            // Create GET request
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("httpRequestUrl", requestUrl);
            requestParams.put("httpRequestHeaderAccept", "application/json");
            requestParams.put("httpRequestType", "GET");
            // The API key travels as extra data, not as a header or query parameter.
            requestParams.put("httpRequestExtraData", PIOConfigurationManager.INSTANCE.getApiKey());

            executeRequest(requestParams);
        }
        else
        {
            notifyListener(false, null, "Message Center not supported", null, null);
            PIOLogger.info("[PIOMessageCenter] Unable to create URL for MessageCenter: " + messageCenterId);
        }
    }

    /**
     * Overridden as a no-op so Message Center requests are never queued by the parent.
     */
    @Override
    public void setQueueing(boolean isQueueing)
    {
        // Intentionally do nothing; ignore parent logic
    }

    @Override
    public void onResponse(PIOInternalResponse response)
    {
        if (response != null)
        {
            // Only 200 and 202 count as success; any other status, including other 2xx codes, is
            // reported as failure.
            if(response.getStatusCode() == 200 || response.getStatusCode() == 202)
            {
                PIOLogger.debug("PIOMCReqM oS MC Received Successfully");
                // Kept as the last successful body; failures leave the previous value in place.
                responseBody = response.getContent();
                notifyListener(true, responseBody, null, response.getContentType(), response.getErrorReason());
            }
            else
            {
                PIOLogger.debug("PIOMCReqM oF " + response.getContent());
                notifyListener(false, null, response.getContent(), response.getContentType(), response.getErrorReason());
            }
        }
    }

    @Override
    public void init(Context context)
    {
        super.init(context);

        executor = Executors.newCachedThreadPool();
    }

    /**
     * Fetches the messages of the given Message Center in the background.
     *
     * @param messageCenterId The Message Center id
     */
    public void fetchMessageCenter(final String messageCenterId)
    {
        // Stored before submitting so the background task reads this id when building the URL.
        this.messageCenterId = messageCenterId;

        executor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                fetchMessages();
            }
        });
    }

    protected String buildRequestUrl()
    {
        // Building URL
        String url = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);

        try
        {
            // A null or empty id leaves the base URL unchanged; otherwise the id is URL-encoded,
            // so "a b" becomes "a+b".
            url += (TextUtils.isEmpty(messageCenterId) ? "" : URLEncoder.encode(messageCenterId, "UTF-8"));
        }
        catch(UnsupportedEncodingException ex)
        {
            // UTF-8 is always supported, so this branch is not expected to run; the URL would then
            // lack the id.
            PIOLogger.debug("PIOMCReqM gRU error: " + ex.getMessage());
        }

        return url;
    }

    /**
     * Set callback to get notified on Message Center success/fail
     *
     * @param callback the listener to notify
     */
    public void setCompletionListener(PIORequestCompletionListener callback)
    {
        completionListener = callback;
    }

    /**
     * Creates and sends POST request for passed engagement type along with data
     *
     */
    void trackEngagement(PIOMCEngagementType engagementType, Map<String, String> data)
    {
        String messageCenterUrl = "";
        // Engagement types other than MSG_OPEN and MSG_DISPLAY leave the URL empty and nothing is
        // sent.
        switch(engagementType)
        {
            case MSG_OPEN:
                messageCenterUrl = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_MC_OPEN_EVENT);
                break;

            case MSG_DISPLAY:
                messageCenterUrl = PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_MC_DISPLAY_EVENT);
                break;
        }

        if(TextUtils.isEmpty(messageCenterUrl))
        {
            PIOLogger.info("[PIOMessageCenter] MessageCenter engagement not tracked, requested URL or payload is nil. URL: %s Payload: %s", messageCenterUrl, PIOCommonUtils.mapToJsonString(data, true));
            return;
        }

        PIOLogger.info("[PIOMessageCenter] MessageCenter engagement tracking URL: " + messageCenterUrl);
        // Adding URL
        data.put("httpRequestUrl", messageCenterUrl);

        //Adding type
        data.put("httpRequestType", "POST");

        // Sending request
        executeRequest(data);
    }
}
