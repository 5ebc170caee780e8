/*
 * Package-private, so only this package sees these four states. The declared order runs from
 * INITIALIZING to STOPPING.
 */
package com.elralor.sdk;

/**
 * The state of a measurement engine: set up, waiting for a measurement, measuring, or stopping.
 */
enum SessionState2 {
    INITIALIZING,
    IDLE,
    PROCESSING,
    STOPPING
}
