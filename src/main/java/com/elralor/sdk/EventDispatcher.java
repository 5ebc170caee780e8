/*
 * Publish/subscribe hub whose publish runs synchronously on the caller's thread. It first calls
 * every catch-all subscriber in subscription order, then the subscribers registered for the
 * message's type. A listener subscribed both ways receives the same message twice.
 */
package com.elralor.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventDispatcher implements MeasurementSession {
    private final List listeners = new ArrayList();
    private final Map typedListeners = new HashMap();

    public EventDispatcher() {
    }

    @Override
    public void subscribe(EventListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void subscribeTo(MessageType type, EventListener listener) {
        try {
            // The list for a type is created only on its first subscription, so later listeners
            // for that type are appended to the same list.
            this.typedListeners.putIfAbsent(type, new ArrayList());
            ((List) this.typedListeners.get(type)).add(listener);
        } catch (NullPointerException ignored) {
        }

    }

    @Override
    public void publish(AnalyticsMessage message) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            EventListener listener = (EventListener) iterator.next();
            listener.onEvent(message);
        }

        // Types that no one subscribed to map to null and are skipped.
        List listeners = (List) this.typedListeners.get(message.getType());
        if (listeners != null && listeners.size() != 0) {
            iterator = listeners.iterator();

            while (iterator.hasNext()) {
                EventListener lx = (EventListener) iterator.next();
                lx.onEvent(message);
            }
        }

    }
}
