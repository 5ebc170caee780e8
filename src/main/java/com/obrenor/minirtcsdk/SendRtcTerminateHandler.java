/*
 * Single-method callback taking only a uuid, usable as a lambda.
 */
package com.obrenor.minirtcsdk;

/** Completes the end of an rtc session. */
public interface SendRtcTerminateHandler {
    void handle(String uuid);
}
