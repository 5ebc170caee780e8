package com.obrenor.clientcore;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;

/**
 * Receives internal media status events, which are not the same as member media events.
 */
public interface IInternalMediaStatusEventListener {
    /**
     * Internal media status event callback
     * @param internalMediaStatusEvent - internal media status event.
     */
    public void onInternalMediaStatusEvent(@NonNull InternalMediaStatusEvent internalMediaStatusEvent);
}
