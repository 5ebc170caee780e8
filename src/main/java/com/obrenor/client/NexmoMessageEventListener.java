package com.obrenor.client;

import androidx.annotation.NonNull;

/**
 * Callbacks for events received on a conversation: text, attachment and message content, typing,
 * deletions, and the delivered, seen, submitted, rejected and undeliverable receipts. Each method
 * is called with a non-null event of its own type.
 */
public interface NexmoMessageEventListener {
    /**
     * Register callback to receive {@link NexmoTextEvent}
     *
     * @param event Return to be received event.
     */
    void onTextEvent(@NonNull NexmoTextEvent event);

    /**
     * Register callback to receive {@link NexmoAttachmentEvent}
     *
     * @param event return received event.
     */
    void onAttachmentEvent(@NonNull NexmoAttachmentEvent event);

    /**
     * Register callback to receive {@link NexmoMessageEvent}
     *
     * @param event return received event.
     */
    void onMessageEvent(@NonNull NexmoMessageEvent event);

    /**
     * Register callback to receive {@link NexmoTypingEvent}
     *
     * @param event return received event.
     */
    void onTypingEvent(@NonNull NexmoTypingEvent event);

    /**
     * Register callback to receive {@link NexmoDeliveredEvent}
     *
     * @param event return received event.
     */
    void onDeliveredReceipt(@NonNull NexmoDeliveredEvent event);

    /**
     * Register callback to receive {@link NexmoSeenEvent}
     *
     * @param event return received event.
     */
    void onSeenReceipt(@NonNull NexmoSeenEvent event);

    /**
     * Register callback to receive {@link NexmoSubmittedEvent}
     *
     * @param event return received event.
     */
    void onSubmittedReceipt(@NonNull NexmoSubmittedEvent event);

    /**
     * Register callback to receive {@link NexmoDeletedEvent}
     *
     * @param event return received event.
     */
    void onEventDeleted(@NonNull NexmoDeletedEvent event);

    /**
     * Register callback to receive {@link NexmoRejectedEvent}
     *
     * @param event return received event.
     */
    void onRejectedReceipt(@NonNull NexmoRejectedEvent event);

    /**
     * Register callback to receive {@link NexmoUndeliverableEvent}
     *
     * @param event return received event.
     */
    void onUndeliverableReceipt(@NonNull NexmoUndeliverableEvent event);
}
