/*
 * Single-method callback that receives leg status events, with the argument annotated non-null.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

public interface NexmoLegStatusEventListener {
    void onLegStatusEvent(@NonNull NexmoLegStatusEvent legStatusEvent);
}
