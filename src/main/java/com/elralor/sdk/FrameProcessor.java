/*
 * Contract that turns a strided pixel buffer of given size into a CapturedFrame.
 */
package com.elralor.sdk;

import java.nio.ByteBuffer;

public interface FrameProcessor {
    CapturedFrame process(ByteBuffer buffer, int width, int height, int rowStride, int pixelStride);
}
