/*
 * Callback for an asynchronous task that either succeeds or fails with an error.
 */
package com.prirevio.universalassistance.Listener;

public interface Listener {

    void onSuccess();

    void onFailure(Throwable error);
}
