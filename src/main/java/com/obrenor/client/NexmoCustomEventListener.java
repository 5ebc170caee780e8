package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Receive information of specific events.
 */
public interface NexmoCustomEventListener {
    /**
     * Called by the SDK when the custom event is received.
     *
     * @param event contains the actual event information.
     */
    void onCustomEvent(@NonNull NexmoCustomEvent event);

}
