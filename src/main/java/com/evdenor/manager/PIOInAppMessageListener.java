package com.evdenor.manager;

/**
 * The interface In app message listener.
 */
public interface PIOInAppMessageListener {
  /**
   * Takes no arguments, so it only signals that an in-app message event happened.
   */
  void onInAppMessage();
}
