/*
 * Single-method listener that receives each parsed message event.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MessageEvent;

public interface IMessageEventListener {
    void onMessageEvent(MessageEvent event);
}
