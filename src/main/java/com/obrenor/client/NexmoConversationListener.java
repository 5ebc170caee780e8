package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Callbacks for events that concern a conversation as a whole.
 */
public interface NexmoConversationListener {
    /**
     * This method is called when a conversation has expired.
     *
     **/
    void conversationExpired();

    /**
     * This method is called when a leg transfer has occurred.
     */
    void legTransfer(@NonNull NexmoLegTransferEvent nexmoLegTransferEvent);
}
