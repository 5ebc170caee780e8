/*
 * Keeps one shared instance that posts crash-log JSON to the crash report URL from the
 * configuration and reports each response to its registered completion listeners. init must run
 * before addCompletionListener, since init creates the listener list and listeners offered earlier
 * are refused with a warning. A 200 or 202 status counts as success and every other status as
 * failure.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class PIOCrashLogRequestManager extends PIORequestManager {

  /**
   * Holds no duplicates because addCompletionListener checks contains first; the copy-on-write
   * list lets onResponse iterate while listeners are added.
   */
  private List listeners;
  private static PIOCrashLogRequestManager instance;

  private PIOCrashLogRequestManager() {
  }

  /**
   * @return PIOCrashLogRequestManager
   */
  public static PIOCrashLogRequestManager getInstance() {

    if (instance == null)
      instance = new PIOCrashLogRequestManager();
    return instance;
  }

  @Override public void onRequestStateChanged(boolean requestResourcesAvailable) {
  }

  @Override public void onResponse(PIOInternalResponse response) {

    // A null response or missing list notifies nobody; otherwise each listener gets the same call
    // with the response content.
    if (response != null && listeners != null) {
      for (Object object : listeners) {
        PIOCompletionListener completionListener = (PIOCompletionListener) object;

        if (response.getStatusCode() == 200 || response.getStatusCode() == 202) {
          PIOLogger.info("PIOCRReqM oS " + response.getContent());
          completionListener.onSuccess(response.getContent());
        } else {
          PIOLogger.warn("PIOCRReqM oF " + response.getContent());
          completionListener.onFailure(response.getContent());
        }
      }
    }
  }

  @Override
  public void init(Context context) {
    super.init(context);
    // Repeated init calls keep the existing list and its listeners.
    if (listeners == null) {
      listeners = new CopyOnWriteArrayList();
    }
  }

  void addCompletionListener(PIOCompletionListener completionListener) {
    if (listeners == null) {
      PIOLogger.warn("PIOCRReqM rCL call init first");
      return;
    }

    if (!listeners.contains(completionListener)) {
      listeners.add(completionListener);
    }
  }

  void sendCrashLog(String json) {
    String url = getRequestUrl();

    PIOLogger.info("PIOCRReqM sCL Request Url: " + url);

    // An empty URL sends nothing and triggers no listener callback, so stored crash files are not
    // deleted.
    if (!TextUtils.isEmpty(url)) {
      Map params = new HashMap();
      params.put("httpRequestUrl", url);
      params.put("httpRequestContentType", "application/json");
      params.put("httpRequestType", "POST");
      params.put("payload", json);
      executeRequest(params);
    }
  }

  protected String getRequestUrl() {
    return PIOConfigurationManager.INSTANCE.getRequestUrl(context, EvdeNorHttpRequestType.TYPE_CRASH_REPORT);
  }
}
