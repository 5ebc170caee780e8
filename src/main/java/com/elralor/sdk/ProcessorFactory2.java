/*
 * Static factory that builds a new CameraController from a camera source and a frame processor on
 * each call.
 */
package com.elralor.sdk;

public abstract class ProcessorFactory2 {
    public static CameraController create(
                                                                    CameraSource source,
                                                                    FrameProcessor frameProcessor) {
        return new CameraController(source, frameProcessor);
    }
}
