/*
 * Base for camera sources that keeps the given CameraConfig and a single listener slot; subclasses
 * supply the remaining CameraSource methods such as start, close and setEnabled.
 */
package com.elralor.sdk;

import com.elralor.sdk.frames.camera.CameraConfig;

public abstract class AbstractCameraSource implements CameraSource {

    protected final CameraConfig config;
    /**
     * Holds at most one listener; addListener overwrites any earlier one.
     */
    protected CameraListener listener;

    @Override
    public CameraConfig getConfig() {
        return config;
    }

    @Override
    public void removeListener(CameraListener listener) {
        this.listener = null;
    }

    public AbstractCameraSource(CameraConfig config) {
        this.config = config;
    }

    @Override
    public void addListener(CameraListener listener) {
        this.listener = listener;
    }
}
