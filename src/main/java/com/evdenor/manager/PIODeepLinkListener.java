/*
 * Declares the callback that receives a deep link URL together with its identifier.
 */
package com.evdenor.manager;

public interface PIODeepLinkListener {
  void onDeepLink(String url, String identifier);
}
