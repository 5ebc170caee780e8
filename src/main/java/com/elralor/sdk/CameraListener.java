/*
 * Callbacks a camera source raises for state changes, frames and errors.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.alerts.ErrorData;

public interface CameraListener {

    void onStateChanged(CameraState cameraState);

    void onFrame(CameraFrame frame);

    void onError(ErrorData error);

}
