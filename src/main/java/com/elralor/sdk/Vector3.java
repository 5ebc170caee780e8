/*
 * Immutable triple of floats set in the constructor and read through getters. It has no arithmetic
 * of its own.
 */
package com.elralor.sdk;

/**
 * Three float components, such as the gravity vector read from the accelerometer.
 */
public class Vector3 {
    private final float x;
    private final float y;
    private final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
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
