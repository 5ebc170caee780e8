package com.elralor.sdk;

import com.elralor.sdk.api.images.DeviceOrientation;

/**
 * Supplies the device orientation, the gravity vector and the device's rotation in degrees.
 */
public interface FrameCallback {

    DeviceOrientation getOrientation();

    Vector3 getGravity();

    int getRotation();

}
