/*
 * Single-method callback taking the session id and uuid, usable as a lambda.
 */
package com.obrenor.minirtcsdk;

/** Completes an SDP offer with the rtc id that the server gave it. */
public interface SendOfferCompilationHandler {
    void handle(String sessionId, String uuid);
}
