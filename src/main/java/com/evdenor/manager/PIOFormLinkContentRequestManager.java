/*
 * Fetches form link content with a GET request and reports the result to a single completion
 * listener together with a caller-supplied callback string. fetchFormLink hands the callback to
 * the request as extra data, and onResponse reads it back from the response's error reason. On
 * success the response content is kept in formLinkUrl.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class PIOFormLinkContentRequestManager extends PIORequestManager {

  private PIOFormLinkCompletionListener completionListener;
  private boolean inProgress;
  private String formLinkUrl;

  PIOFormLinkContentRequestManager() {
  }

  @Override
  public void onResponse(PIOInternalResponse response) {

    PIOLogger.info("PIOFCRM oR FormLink response ::" + response.getContent());
    inProgress = false;
    // The callback comes back through the response's error reason field, not from any state stored
    // here.
    String callback = response.getErrorReason();

    if(response.getStatusCode() == 200 || response.getStatusCode() == 202){
      PIOLogger.info("PIOIAMReqM oS IAM Received Successfully");
      formLinkUrl = response.getContent();
      notifyListener(true, formLinkUrl, null, callback);
    }else {
      PIOLogger.debug("PIOIAMReqM oF " + response.getContent());
      notifyListener(false,null,response.getContent(),callback);
    }
  }

  /**
   * Fetches the form link content.
   * @param url the form link url
   * @param callback the callback passed back to the listener
   */
  public synchronized void fetchFormLink(final String url, String callback) {
    // An empty or null URL fails at once through the listener without sending a request.
    if (!TextUtils.isEmpty(url)) {
      HashMap params = new HashMap();
      params.put("httpRequestUrl", url);
      params.put("httpRequestType", "GET");
      params.put("httpRequestExtraData", callback);
      executeRequest(params);
    }else {
      notifyListener(false, null, "Form link is invalid", callback);
    }
  }

  /**
   * Sets the completion listener.
   *
   */
  public void setCompletionListener(PIOFormLinkCompletionListener listener) {
    // Only one listener is held; setting another replaces it, and with none set every result is
    // dropped.
    completionListener = listener;
  }

  /**
   * This method triggers when request completes successfully (status code 200 / 202)
   * or failed for some reason.
   *
   * @param success
   * @param formLinkUrl
   */
  private void notifyListener(boolean success, String formLinkUrl, String errorReason, String callback) {
    if (completionListener != null) {
      // The listener gets a new response holding only the content passed in, not the server's
      // status code.
      PIOInternalResponse pioResponse = new PIOInternalResponse();
      pioResponse.setContent(formLinkUrl);
      if (success) {
        completionListener.onSuccess(pioResponse, callback);
      } else {
        completionListener.onFailure(pioResponse, callback);
      }
    }
  }

  @Override
  public void onRequestStateChanged(boolean requestResourcesAvailable) {

  }
}
