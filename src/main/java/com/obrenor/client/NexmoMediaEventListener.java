package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Interface definition for callbacks to be invoked when a NexmoMediaEvent occurs.
 */
public interface NexmoMediaEventListener {
    /**
     *  Called when media has been enabled.
     * @param event The {@link NexmoMediaEvent} captured in the Conversation.
     */
    void onMediaEnabled(@NonNull NexmoMediaEvent event);

    /**
     * Called when media has been disabled.
     * @param event The disabled {@link NexmoMediaEvent} track captured in the Conversation.
     */
    void onMediaDisabled(@NonNull NexmoMediaEvent event);
}
