package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.DTMFEvent;

/**
 * Receives DTMF events delivered from the core layer.
 */
public interface IDTMFEventListener {
    /**
     * DTMF event callback
     * @param dtmfEvent - DTMF event.
     */
    public void onDTMfEvent(@NonNull DTMFEvent dtmfEvent);
}
