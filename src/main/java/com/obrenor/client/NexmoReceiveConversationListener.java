/*
 * Single-method callback that hands over one received conversation, annotated non-null.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

public interface NexmoReceiveConversationListener {
    void onReceiveConversation(@NonNull NexmoConversation conversation);
}
