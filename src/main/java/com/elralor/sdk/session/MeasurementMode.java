/*
 * Kinds of measurement a session can run: face, finger, or PPG device.
 */
package com.elralor.sdk.session;

public enum MeasurementMode {
    FACE,
    FINGER,
    PPG_DEVICE
}
