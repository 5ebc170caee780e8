/*
 * Single-method callback, so a lambda taking status and uuid fits it.
 */
package com.obrenor.minirtcsdk;

/** Completes a mute request with whether the server took it. */
public interface SendMuteCompletionHandler {
    void handle(boolean status, String uuid);
}
