package com.elralor.sdk;

import com.elralor.sdk.api.images.DeviceOrientation;

/**
 * Supplies the current frame along with device orientation and sensor rotation.
 */
public interface FrameCallback {

    DeviceOrientation getOrientation();

    CameraParams getFrame();

    int getSensorRotation();

}
