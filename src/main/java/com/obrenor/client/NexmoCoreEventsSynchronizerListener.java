/*
 * Single callback with no arguments; the implementer decides what expiry triggers.
 */
package com.obrenor.client;

/**
 * Told when the events synchronizer finds that its conversation no longer exists.
 */
interface NexmoCoreEventsSynchronizerListener {
    void conversationExpired();
}
