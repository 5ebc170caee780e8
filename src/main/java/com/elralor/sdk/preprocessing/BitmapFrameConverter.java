/*
 * Wraps a buffer of raw ARGB_8888 pixels in a CapturedFrame with a display rotation of 0 and
 * marked as allowed; FrameProcessorFactory uses it for USB cameras.
 */
package com.elralor.sdk.preprocessing;

import android.graphics.Bitmap;

import com.elralor.sdk.BitmapFrame;
import com.elralor.sdk.CapturedFrame;
import com.elralor.sdk.FrameProcessor;

import java.nio.ByteBuffer;

/**
 * Converts a buffer of bitmap pixels to a CapturedFrame.
 */
class BitmapFrameConverter implements FrameProcessor {


    @Override
    public CapturedFrame process(ByteBuffer buffer, int width, int height, int rowStride, int pixelStride) {

        // rowStride and pixelStride are ignored, and the buffer must hold at least width*height*4
        // bytes from its position: for example, 640x480 needs 1,228,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        return new CapturedFrame(new BitmapFrame(bitmap, 0), bitmap, true);
    }
}
