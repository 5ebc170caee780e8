/*
 * Public callback for DTMF events; the event argument is annotated as never null.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

public interface NexmoDTMFEventListener {
    void onDTMF(@NonNull NexmoDTMFEvent dtmfEvent);
}
