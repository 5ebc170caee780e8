/*
 * Adds consumer management, the camera id and stop on top of FrameSource's start, enable and torch
 * calls.
 */
package com.elralor.sdk;

/**
 * A started camera pipeline that hands processed frames to its consumers.
 */
public interface CameraStream extends FrameSource {
    void addConsumer(CameraConsumer consumer);

    void removeConsumer(CameraConsumer consumer);

    String getCameraId();

    void stop();
}
