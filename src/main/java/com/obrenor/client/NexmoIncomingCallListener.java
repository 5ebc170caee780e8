/*
 * Public callback receiving each incoming call, annotated as never null.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

public interface NexmoIncomingCallListener {
    void onIncomingCall(@NonNull NexmoCall call);
}
