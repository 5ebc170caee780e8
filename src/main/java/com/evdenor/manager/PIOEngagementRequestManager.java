/*
 * Keeps one shared instance that sends engagement tracking requests to the configured URL for the
 * given request type and forwards each response to every registered PIORequestCompletionListener.
 * The caller puts the already encoded parameters under "payload", and sendRequest decides per type
 * whether they go in the query string or the body. Status 200 or 202 counts as success and any
 * other status as failure.
 */
package com.evdenor.manager;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends engagement tracking requests, such as push and email conversions.
 */
class PIOEngagementRequestManager extends PIORequestManager {

  private List<PIORequestCompletionListener> listeners;
  private static PIOEngagementRequestManager instance;

  private PIOEngagementRequestManager(Context mContext) {
    super.init(mContext);

    if (listeners == null) {
      listeners = new CopyOnWriteArrayList();
    }
  }

  /**
   * The first caller's context initializes the base class; later calls return the same instance.
   */
  static PIOEngagementRequestManager getInstance(Context context) {

    if (instance == null)
      instance = new PIOEngagementRequestManager(context);
    return instance;
  }

  @Override
  public void onRequestStateChanged(boolean requestResourcesAvailable) {

  }

  @Override
  public void onResponse(PIOInternalResponse response) {
    if (response == null)
      return;

    PIOLogger.info("[PIOEngagement] Response received for engagement - Response: " + response.getContent());

    if (listeners == null) return;

    for (Object object : listeners) {
      PIORequestCompletionListener listener = (PIORequestCompletionListener) object;
      if (response.getStatusCode() == 200 || response.getStatusCode() == 202) {
        PIOLogger.debug("PIOEngReqM oS " + response.getContent());
        listener.onRequestSuccess(response);
      } else {
        PIOLogger.debug("PIOEngReqM oF " + response.getContent());
        PIOLogger.info("[PIOEngagement] Engagement Not Reported. Error: " + response.getContent());
        listener.onRequestFailure(response);
      }

    }
  }

  void addCompletionListener(PIORequestCompletionListener listener) {
    if (listeners == null) {
      PIOLogger.debug("PIOEngReqM rCL call init first");
      return;
    }

    // Duplicate listeners are ignored, so each gets one callback per response.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  void sendRequest(Map requestParams, EvdeNorHttpRequestType httpRequestType) {
    if (requestParams == null) {
      PIOLogger.debug("PIOEngReqM sR request params unavailable");
      return;
    }
    String url = getRequestUrl(httpRequestType);

    requestParams.put("httpRequestContentType", "application/x-www-form-urlencoded");
    requestParams.put("httpRequestType", "POST");

    String encodedParamsString;

    // Email conversions become a GET with the payload as query string: payload "a=1&b=2" turns URL
    // U into U?a=1&b=2 with no body, while the content type entry stays in the map.
    if (httpRequestType == EvdeNorHttpRequestType.TYPE_EMAIL_CONVERSION) {
      encodedParamsString = (String) requestParams.get("payload");
      url += "?" + encodedParamsString;
      requestParams.remove("payload");
      requestParams.put("httpRequestType", "GET");
    } else if (httpRequestType == EvdeNorHttpRequestType.TYPE_PUSH_CONVERSION) {
      // Push conversions also move the payload into the query string but stay POST, and the
      // content type entry is dropped because no body remains.
      encodedParamsString = (String) requestParams.remove("payload");
      url += "?" + encodedParamsString;
      requestParams.remove("httpRequestContentType");
    } else {
      // Any other type keeps the payload as the request body and leaves the URL unchanged.
      encodedParamsString = (String) requestParams.get("payload");
    }
    requestParams.put("httpRequestUrl", url);
    PIOLogger.info("[PIOEngagement] Engagement tracking URL: " + url + ", parameters: " + encodedParamsString);
    executeRequest(requestParams);
  }

  private String getRequestUrl(EvdeNorHttpRequestType httpRequestType) {
    return PIOConfigurationManager.INSTANCE.getRequestUrl(context, httpRequestType);
  }
}
