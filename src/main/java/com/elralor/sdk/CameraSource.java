/*
 * Camera-backed FrameSource contract with listener registration, an enable toggle, camera id and
 * config access, and start and close calls.
 */
package com.elralor.sdk;

import com.elralor.sdk.frames.camera.CameraConfig;

public interface CameraSource extends FrameSource {

    void addListener(CameraListener listener);

    void setEnabled(boolean enabled);

    int getCameraId();

    CameraConfig getConfig();

    void start();

    void removeListener(CameraListener listener);

    void close();

}
