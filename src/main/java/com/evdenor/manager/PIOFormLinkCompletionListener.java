/*
 * Declares success and failure callbacks that pass a response with the caller's callback string.
 */
package com.evdenor.manager;

interface PIOFormLinkCompletionListener {
  void onSuccess(PIOInternalResponse response, String callback);
  void onFailure(PIOInternalResponse response, String callback);
}
