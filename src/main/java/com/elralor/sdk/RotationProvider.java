/*
 * A single call, resolve, returns the whole answer as one RotationResult each time it is asked.
 */
package com.elralor.sdk;

/**
 * Tells a frame processor how far to rotate the next frame and whether the device is held in an
 * allowed orientation.
 */
public interface RotationProvider {
    RotationResult resolve();
}
