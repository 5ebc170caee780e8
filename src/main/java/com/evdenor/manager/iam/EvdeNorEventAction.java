/*
 * Plain mutable bean with public getters and setters; every field is a string and is null until
 * set.
 */
package com.evdenor.manager.iam;

/**
 * One in-app message action: the event that shows it, its action URI (carrying the HTML) and its
 * validity window, with the timestamps kept as received.
 */
public class EvdeNorEventAction {
    /**
     * The EventAction table keys its rows on event_type, so one action is stored per event type.
     */
    private String eventType;
    private String actionUri;
    /**
     * Both timestamps stay strings here, so any parsing, or comparison with the current time,
     * happens in the code that reads them.
     */
    private String startTimestamp;
    private String expiryTimestamp;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getActionUri() {
        return actionUri;
    }

    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }
}
