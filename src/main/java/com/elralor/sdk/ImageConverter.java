/*
 * Contract for turning a strided raw pixel buffer, plus a sensor rotation, into a Bitmap.
 */
package com.elralor.sdk;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface ImageConverter {
    Bitmap convertToBitmap(ByteBuffer byteBuffer, int width, int height, int rowStride, int pixelStride, int sensorRotation);
}
