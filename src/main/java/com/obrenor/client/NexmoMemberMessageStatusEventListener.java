package com.obrenor.client;

/**
 * Interface definition for callbacks to be invoked when a NexmoMemberMessageStatusEvent occurs.
 */
public interface NexmoMemberMessageStatusEventListener {
    /**
     * Called when a member message status update has received.
     *
     * @param event The NexmoMemberMessageStatusEvent captured in the Conversation.
     */
    void onMemberMessageStatusEvent(NexmoMemberMessageStatusEvent event);
}
