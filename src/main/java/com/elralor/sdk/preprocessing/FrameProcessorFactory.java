/*
 * Picks the frame pipeline for a camera session. USB camera settings get direct bitmap wrapping,
 * and every other setting, including null, gets native YUV conversion wrapped in rotation
 * handling. The rotation provider depends on whether a single device orientation is required.
 */
package com.elralor.sdk.preprocessing;

import com.elralor.sdk.FrameCallback;
import com.elralor.sdk.FrameProcessor;
import com.elralor.sdk.RotationProvider;
import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.api.session.CameraLocation;
import com.elralor.sdk.api.session.camera_settings.CameraSettings;
import com.elralor.sdk.api.session.camera_settings.UsbCameraSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class for creating frame processors based on the provided parameters.
 */

public abstract class FrameProcessorFactory {

    public static FrameProcessor create(
            FrameCallback orientationSource,
            DeviceOrientation deviceOrientation,
            CameraLocation cameraLocation,
            CameraSettings cameraSettings,
            int rotation) {

        // instanceof is false for null, so null camera settings take the YUV path below.
        if (cameraSettings instanceof UsbCameraSettings) {
            return new BitmapFrameConverter();
        }

        // The front-camera flag is true only for CameraLocation.FRONT, so a null location counts
        // as a rear camera.
        return new RotatingFrameProcessor(
                new YUVToBitmapIntrinsicsProcessor(
                        cameraLocation == CameraLocation.FRONT),
                createRotationProvider(orientationSource, deviceOrientation, rotation));
    }

    private static RotationProvider createRotationProvider(
            FrameCallback orientationSource,
            DeviceOrientation deviceOrientation,
            int rotation) {

        List allowedOrientations;
        // With no required orientation, all four orientations are allowed and the rotation is
        // fixed, reduced modulo 360: 450 becomes 90, and 360 becomes 0.
        if (deviceOrientation == null) {
            allowedOrientations = new ArrayList();
            allowedOrientations.add(DeviceOrientation.PORTRAIT);
            allowedOrientations.add(DeviceOrientation.PORTRAIT_UPSIDE_DOWN);
            allowedOrientations.add(DeviceOrientation.LANDSCAPE_LEFT);
            allowedOrientations.add(DeviceOrientation.LANDSCAPE_RIGHT);

            return new FixedRotationProvider(orientationSource, rotation % 360, allowedOrientations);
        } else {
            allowedOrientations = new ArrayList();
            allowedOrientations.add(deviceOrientation);
            // Only the given orientation is allowed, and the rotation is passed as 360 minus
            // rotation: 90 becomes 270, and 0 becomes 360, which the provider reduces modulo 360
            // itself.
            return new OrientationRotationProvider(orientationSource, 360 - rotation, allowedOrientations);
        }

    }
}
