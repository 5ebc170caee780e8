/*
 * Three callbacks that a stream calls on each consumer it holds. Camera errors arrive as
 * ErrorData, not as exceptions.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;

/**
 * Receives processed frames, the camera-opened event and camera errors from a CameraStream.
 */
public interface CameraConsumer {
    void onFrame(ImageFrame frame);

    void onCameraOpened();

    void onError(ErrorData error);
}
