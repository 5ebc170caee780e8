/*
 * Holds a conversion event's name and compares events by that name.
 */
package com.evdenor.manager;

import android.text.TextUtils;

/**
 * Event model for conversion events.
 */
public class PIOConversionEvent {
    private String eventName;

    public String getEventName() {
        return this.eventName;
    }

    /**
     * An event whose name is null or empty equals nothing, not even itself; otherwise names must
     * match exactly, case included.
     */
    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof PIOConversionEvent)) {
            return false;
        }
        if (TextUtils.isEmpty(this.eventName)) {
            return false;
        }
        PIOConversionEvent conversionEvent = (PIOConversionEvent) ob;
        return this.eventName.equals(conversionEvent.getEventName());
    }
}
