/*
 * Single-method listener that receives each parsed typing event.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.TypingEvent;

public interface ITypingEventListener {
    void onTypingEvent(TypingEvent event);
}
