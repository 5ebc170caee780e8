/*
 * Both callbacks receive the response object, so a failure can also read its content.
 */
package com.evdenor.manager;

/**
 * Told whether a request manager's request succeeded or failed.
 */
interface PIORequestCompletionListener {
    void onRequestSuccess(PIOInternalResponse response);

    void onRequestFailure(PIOInternalResponse response);
}
