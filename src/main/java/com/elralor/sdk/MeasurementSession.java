/*
 * Publish/subscribe contract with broadcast and per-type subscriptions, as EventDispatcher
 * implements it.
 */
package com.elralor.sdk;

public interface MeasurementSession {
    void publish(AnalyticsMessage message);

    void subscribe(EventListener listener);
    void subscribeTo(MessageType type, EventListener listener);
}
