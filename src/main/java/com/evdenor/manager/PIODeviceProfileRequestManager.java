/*
 * Keeps one shared instance that posts form-encoded device profile parameters to the device token
 * URL and passes every response to each registered PIORequestCompletionListener. The context goes
 * to the base class init and is also stored here for building the request URL. Status 200 or 202
 * calls onRequestSuccess and any other status calls onRequestFailure.
 */
package com.evdenor.manager;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends device profile requests.
 */
class PIODeviceProfileRequestManager extends PIORequestManager {

  private Context context;
  private List<PIORequestCompletionListener> listeners;
  /**
   * Built on the first getInstance call with that call's context; contexts passed later are not
   * used.
   */
  private static PIODeviceProfileRequestManager instance;

  private PIODeviceProfileRequestManager(Context context) {
    super.init(context);
    this.context = context;
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList();
    }
  }

  /**
   * Gets the shared instance.
   *
   * @param context the context
   * @return the shared instance
   */
  static PIODeviceProfileRequestManager getInstance(Context context) {
    if (instance == null)
      instance = new PIODeviceProfileRequestManager(context);
    return instance;
  }

  @Override
  public void onRequestStateChanged(boolean requestResourcesAvailable) {

  }

  @Override
  public void onResponse(PIOInternalResponse response) {

    // A null response is dropped before logging, so listeners get no callback.
    if (null == response) return;

    int status = response.getStatusCode();

    PIOLogger.info("[PIODPReqm] Response received - Response: " + response.getContent());

    if (listeners == null) return;

    for (PIORequestCompletionListener listener : listeners) {

      if (status == 200 || status == 202) {
        PIOLogger.debug("PIODPReqM oS " + response.getContent());
        listener.onRequestSuccess(response);
      } else {
        PIOLogger.debug("PIODPReqM oF " + response.getContent());
        PIOLogger.info("[PIODPReqM] Device Token Not updated. Error: " + response.getContent());
        listener.onRequestFailure(response);
      }
    }
  }

  /**
   * Add completion listener.
   *
   * @param listener the listener
   */
  void addCompletionListener(PIORequestCompletionListener listener) {
    // A listener already in the list is not added twice, so it gets one callback per response.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * Sends the profile request to the backend.
   *
   * @param params the params
   */
  void sendRequest(Map params) {
    if (params == null) {
      PIOLogger.debug("PIODPReqM sR params unavailable");
      return;
    }
    // The caller's map is changed in place, and these three entries overwrite any same-named keys
    // it already held.
    params.put("httpRequestUrl", getRequestUrl());
    params.put("httpRequestContentType", "application/x-www-form-urlencoded");
    params.put("httpRequestType", "POST");
    executeRequest(params);
  }

  protected String getRequestUrl() {
    return PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_DEVICE_TOKEN);
  }
}
