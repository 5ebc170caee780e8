/*
 * Holds one camera frame as an immutable set of values: the pixel buffer, the camera config, a
 * timestamp, the dimensions, rotation, row stride and the camera defaults.
 */
package com.elralor.sdk;

import com.elralor.sdk.frames.camera.CameraConfig;

import java.nio.ByteBuffer;

public class CameraFrame {

    /**
     * Stored as passed and not copied, so readers share its contents and position with whoever
     * built the frame; it may be null, and CameraController drops such frames.
     */
    private final ByteBuffer buffer;

    private final CameraConfig cameraConfig;

    private final double timestamp;

    private final int width;

    private final int height;

    private final int rotation;

    private final int stride;

    private final CameraDefaults defaults;

    public CameraFrame(
            final ByteBuffer buffer,
            final CameraConfig cameraConfig,
            final double timestamp,
            final int width,
            final int height,
            final int rotation,
            final int stride,
            final CameraDefaults defaults
    ) {

        this.buffer = buffer;

        this.cameraConfig = cameraConfig;

        this.timestamp = timestamp;

        this.width = width;

        this.height = height;

        this.rotation = rotation;

        this.stride = stride;

        this.defaults = defaults;

    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public CameraDefaults getDefaults() {
        return defaults;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getStride() {
        return stride;
    }

    public int getWidth() {
        return width;
    }

    public int getRotation() {
        return rotation;
    }

}
