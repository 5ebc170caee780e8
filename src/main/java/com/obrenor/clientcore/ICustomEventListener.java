package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.CustomEvent;

/**
 * Receives custom events delivered from the core layer.
 */
public interface ICustomEventListener {
    /**
     * Receive custom event
     * @param customEvent - custom event
     */
    public void onCustomEvent(@NonNull CustomEvent customEvent);
}
