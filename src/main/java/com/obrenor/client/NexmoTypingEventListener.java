/*
 * Single-method callback that receives each typing event; its argument is annotated non-null.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

public interface NexmoTypingEventListener {
    void onTyping(@NonNull NexmoTypingEvent typingEvent);
}
