/*
 * Converts each YUV frame to a bitmap already rotated by the provider's source rotation, then
 * records the rotation still left for display. The provider is resolved once per frame, so
 * orientation changes take effect on the next frame.
 */
package com.elralor.sdk.preprocessing;

import android.graphics.Bitmap;

import com.elralor.sdk.BitmapFrame;
import com.elralor.sdk.CapturedFrame;
import com.elralor.sdk.FrameProcessor;
import com.elralor.sdk.RotationProvider;
import com.elralor.sdk.RotationResult;
import com.elralor.sdk.ImageConverter;

import java.nio.ByteBuffer;

/**
 * Input frames processor that applies rotation on the input frames
 */
class RotatingFrameProcessor implements FrameProcessor {

    /**
     * Receives the source rotation, so the bitmap it returns is already turned by that amount.
     */
    private final ImageConverter yuvConverter;
    private final RotationProvider rotationProvider;

    RotatingFrameProcessor(ImageConverter yuvConverter,
                                   RotationProvider rotationProvider) {
        this.yuvConverter = yuvConverter;
        this.rotationProvider = rotationProvider;
    }

    @Override
    public CapturedFrame process(ByteBuffer buffer, int width, int height, int rowStride,
                                 int pixelStride) {

        // Resolve the rotation
        RotationResult rotation = this.rotationProvider.resolve();

        // Apply the rotation on the input frames
        Bitmap bitmap = yuvConverter.convertToBitmap(buffer,
                width,
                height,
                rowStride,
                pixelStride,
                rotation.getSourceRotation());

        // A null bitmap from the converter is passed on as a null frame, so callers must handle
        // null.
        if (bitmap == null) {
            return null;
        }

        // For example, rotation 270 with source 90 gives an increment of 180 and a display angle
        // of 180. Rotation 90 with source 270 gives -180, and (360+180)%360 is again 180. Equal
        // rotations give 0.
        int rotationIncrement = rotation.getRotation() - rotation.getSourceRotation();
        int rotationAngleToDisplay = (360 - rotationIncrement) % 360;

        return new CapturedFrame(
                new BitmapFrame(bitmap, rotationAngleToDisplay),
                bitmap,
                rotation.isAllowed());
    }

}
