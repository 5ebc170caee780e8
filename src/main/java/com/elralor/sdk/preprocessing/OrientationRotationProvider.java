package com.elralor.sdk.preprocessing;

import com.elralor.sdk.FrameCallback;
import com.elralor.sdk.RotationProvider;
import com.elralor.sdk.RotationResult;
import com.elralor.sdk.api.images.DeviceOrientation;

import java.util.List;

/**
 * Provides rotation information based on the device orientation.
 * <p>
 * This class calculates the rotation needed to display camera frames correctly based on the device orientation and sensor rotation.
 * It is used when a specific device orientation is required.
 */
class OrientationRotationProvider implements RotationProvider {

    private final FrameCallback orientationSource;
    private final int rotation;
    private final List allowedOrientations;

    OrientationRotationProvider(FrameCallback orientationSource, int rotation, List allowedOrientations) {
        this.orientationSource = orientationSource;
        this.rotation = rotation;
        this.allowedOrientations = allowedOrientations;
    }

    /**
     * Example: with rotation 270 and sensor rotation 90, the source is 360 - (360 % 360) = 360 and
     * the target is 360 - 270 = 90. Results can be 360, not 0.
     */
    @Override
    public RotationResult resolve() {
        DeviceOrientation orientation = orientationSource.getOrientation();
        return new RotationResult(
                360 - ((rotation + orientationSource.getRotation()) % 360),
                360 - (rotation % 360),
                allowedOrientations.contains(orientation));
    }
}
