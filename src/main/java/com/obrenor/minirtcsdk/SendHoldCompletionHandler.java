/*
 * Single-method callback, so it can be given as a lambda taking status and uuid.
 */
package com.obrenor.minirtcsdk;

/** Completes a hold request with whether the server took it. */
public interface SendHoldCompletionHandler {
    void handle(boolean status, String uuid);
}
