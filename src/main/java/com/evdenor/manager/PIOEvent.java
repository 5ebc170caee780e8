/*
 * Immutable value object: the event type is fixed at construction, and toString formats it for
 * verbose logging.
 */
package com.evdenor.manager;

/**
 * A tracked event, such as "$ExplicitAppOpen", handed to the event listeners.
 */
class PIOEvent {
    private final String eventType;

    PIOEvent(String eventType) {
        this.eventType = eventType;
    }

    String getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "PIOEvent{" + eventType + "}";
    }
}
