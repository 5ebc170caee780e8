/*
 * Callback that receives each message an EventDispatcher delivers to it.
 */
package com.elralor.sdk;

public interface EventListener {
    void onEvent(AnalyticsMessage message);
}
