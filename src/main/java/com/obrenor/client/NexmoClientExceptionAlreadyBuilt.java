/*
 * Package-private exception with a fixed message; callers construct it without arguments.
 */
package com.obrenor.client;

/**
 * Thrown when a second NexmoClient is built: the client is built once per process.
 */
class NexmoClientExceptionAlreadyBuilt extends NexmoClientException {

    NexmoClientExceptionAlreadyBuilt() {
        super("NexmoClient has already been built");
    }
}
