/*
 * Seven session lifecycle states, declared in order from INITIALIZING to TERMINATED.
 */
package com.elralor.sdk.api.session;

public enum SessionState
{
    INITIALIZING,
    READY,
    STARTING,
    PROCESSING,
    STOPPING,
    TERMINATING,
    TERMINATED
}
