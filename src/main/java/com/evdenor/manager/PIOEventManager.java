/*
 * Singleton enum that dispatches each event synchronously, on the calling thread, to the listeners
 * in the order they registered.
 */
package com.evdenor.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each tracked event to every registered listener (message center, in-app messages, crash
 * logs, confirm delivery).
 */
enum PIOEventManager {
    INSTANCE;

    interface PIOEventListener {
        void onEventTriggered(PIOEvent event);
    }

    /**
     * Copy-on-write, so a listener registered during a dispatch does not break the loop and is
     * called from the next event on.
     */
    private final List<PIOEventListener> listeners = new CopyOnWriteArrayList<>();

    void registerEventListener(PIOEventListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void trackEvent(String eventType) {
        PIOEvent event = new PIOEvent(eventType);
        PIOLogger.verbose("PIOEM tE " + event);
        for (PIOEventListener listener : listeners) {
            listener.onEventTriggered(event);
        }
    }
}
