/*
 * Immutable value returned by a RotationProvider: two rotations and a permission flag, set in the
 * constructor and only read afterwards.
 */
package com.elralor.sdk;

/**
 * The rotation applied to the camera buffer, the rotation wanted for display, and whether the
 * current device orientation is allowed.
 */
public class RotationResult {
    private final int sourceRotation;
    private final int rotation;
    private final boolean allowed;

    public RotationResult(int sourceRotation, int rotation, boolean allowed) {
        this.sourceRotation = sourceRotation;
        this.rotation = rotation;
        this.allowed = allowed;
    }

    public int getSourceRotation() {
        return sourceRotation;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
