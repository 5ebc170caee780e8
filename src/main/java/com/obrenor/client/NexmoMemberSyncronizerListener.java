/*
 * Package-private callback pair: one method takes any core event, the other signals that the
 * conversation expired.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.Event;

/**
 * Keeps a call's members in step with its conversation: sees each member, media and leg event,
 * and the end of the conversation.
 */
interface NexmoMemberSyncronizerListener {
    void handleEvent(Event event);

    void conversationExpired();
}
