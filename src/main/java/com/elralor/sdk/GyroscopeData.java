/*
 * Immutable holder: the four values are set once in the constructor and only read through getters.
 * The timestamp is a double, the axes are floats.
 */
package com.elralor.sdk;

/**
 * One gyroscope sample from a PPG device: its timestamp in seconds and the three axis values.
 */
public final class GyroscopeData {
    private final double timestamp;
    private final float x;
    private final float y;
    private final float z;

    public GyroscopeData(double timestamp, float x, float y, float z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
