/*
 * Builds a recording-template capture request with auto-exposure held to one frame rate. In finger
 * measurement mode it also turns off auto white balance and applies fixed manual color correction.
 * The builder is returned unsubmitted for the caller to add targets and send, and a
 * CameraAccessException from the device propagates.
 */
package com.elralor.sdk;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Range;

import com.elralor.sdk.session.MeasurementMode;

public abstract class CaptureRequestFactory {

    public static CaptureRequest.Builder create(
            final CameraDevice cameraDevice,
            final CameraCharacteristics cameraCharacteristics,
            final int fps,
            final MeasurementMode measurementMode,
            final ParameterMap parameterMap
    ) throws CameraAccessException {

        final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(
                CameraDevice.TEMPLATE_RECORD
        );

        // Both bounds are equal, so fps 30 gives the range [30, 30] and auto-exposure may not vary
        // the frame rate.
        final Range<Integer> range = new Range<>(
                fps,
                fps
        );

        builder.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                range
        );

        if (measurementMode == MeasurementMode.FINGER) {

            // Gains are given in red, even green, odd green, blue order, so the blue channel is
            // scaled by four and the others are left at one.
            final RggbChannelVector vector = new RggbChannelVector(
                    1.0F,
                    1.0F,
                    1.0F,
                    4.0F
            );

            // Manual color correction through a transform and gains takes effect only while auto
            // white balance is off, so this setting has to accompany the color correction settings
            // below.
            builder.set(
                    CaptureRequest.CONTROL_AWB_MODE,
                    CaptureRequest.CONTROL_AWB_MODE_OFF
            );

            // 3x3 identity matrix as numerator/denominator pairs
            final int[] array = new int[]{
                    1,
                    1,
                    0,
                    1,
                    0,
                    1,
                    0,
                    1,
                    1,
                    1,
                    0,
                    1,
                    0,
                    1,
                    0,
                    1,
                    1,
                    1
            };

            final ColorSpaceTransform transform = new ColorSpaceTransform(
                    array);

            // With the identity transform no channels are mixed, so the correction reduces to the
            // per-channel gains set after it.
            builder.set(
                    CaptureRequest.COLOR_CORRECTION_MODE,
                    CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX
            );

            builder.set(
                    CaptureRequest.COLOR_CORRECTION_TRANSFORM,
                    transform
            );

            builder.set(
                    CaptureRequest.COLOR_CORRECTION_GAINS,
                    vector
            );

        }

        return builder;

    }

}
