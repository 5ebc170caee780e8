/*
 * Implementations signal a failed device condition by throwing, not by returning a value.
 */
package com.elralor.sdk;

public interface SessionRecorder {
    void check();
}
