/*
 * Converts YUV_420_888 frames into ARGB_8888 bitmaps in native code, applying the rotation it is
 * given. The width and height are swapped for quarter turns. The native library and its handle are
 * set up once per class load and shared by every instance.
 */
package com.elralor.sdk.preprocessing;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import com.elralor.sdk.ImageConverter;

import java.nio.ByteBuffer;

/**
 * Input frames processor that applies intrinsics on the input frames
 */
class YUVToBitmapIntrinsicsProcessor implements ImageConverter {

    /**
     * Created once in the static initializer and passed to every conversion by all instances.
     */
    private final static long nativeHandle;

    static {
        // If the library cannot be loaded, class initialization fails and no instance can be
        // built.
        System.loadLibrary("renderscript-toolkit");
        nativeHandle = createNative();
    }

    private final boolean frontCamera;

    YUVToBitmapIntrinsicsProcessor(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    private static native long createNative();

    private native void nativeYuvToRotatedRgbBitmap(long handle,
                                                    byte[] yuvData,
                                                    int imageWidth,
                                                    int imageHeight,
                                                    int rowStride,
                                                    int pixelStride,
                                                    Bitmap dstBitmap,
                                                    int imageFormat,
                                                    int inputRotation,
                                                    boolean isFrontCamera);



    @Override
    public Bitmap convertToBitmap(ByteBuffer buffer, int width, int height, int rowStride,
                                  int pixelStride, int rotation) {
        // Copies only the bytes between position and limit, and leaves the buffer's position at
        // its limit, so rereading it needs a rewind.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);

        // Only exactly 90 or 270 swaps the size: a 640x480 frame at 90 gives a 480x640 bitmap,
        // while 180, 0 or -90 keep 640x480.
        boolean isRotated = (rotation == 90 || rotation == 270);
        Bitmap bitmap = Bitmap.createBitmap(isRotated ? height : width,
                isRotated ? width : height,
                Bitmap.Config.ARGB_8888);

        // The native call fills the bitmap in place. The format is always YUV_420_888 and the
        // front-camera flag comes from the constructor.
        nativeYuvToRotatedRgbBitmap(nativeHandle,
                bytes,
                width,
                height,
                rowStride,
                pixelStride,
                bitmap,
                ImageFormat.YUV_420_888,
                rotation,
                frontCamera);

        return bitmap;
    }
}
