/*
 * Callback interface with three methods, one for each outcome of reading a push payload; every
 * argument carries a non-null annotation.
 */
package com.obrenor.client;

import androidx.annotation.NonNull;

import com.obrenor.client.request_listener.NexmoApiError;

/**
 * Receives what an SDK push payload carries: an incoming call, or the new event it announces, or
 * the error that kept it from being read.
 */
public interface NexmoPushEventListener {
    void onIncomingCall(@NonNull NexmoCall call);

    void onNewEvent(@NonNull NexmoEvent event);

    void onError(@NonNull NexmoApiError apiError);
}
