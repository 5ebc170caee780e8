/*
 * Holds a message type with an optional payload for EventDispatcher to pass to listeners. The
 * one-argument constructor leaves the payload null.
 */
package com.elralor.sdk;

public class AnalyticsMessage {
    private final Object value;
    private final MessageType type;

    public AnalyticsMessage(MessageType type) {
        this.type = type;
        this.value = null;
    }

    public AnalyticsMessage(MessageType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public MessageType getType() {
        return this.type;
    }
}
