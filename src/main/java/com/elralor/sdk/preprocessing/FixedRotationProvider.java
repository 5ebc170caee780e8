package com.elralor.sdk.preprocessing;

import com.elralor.sdk.FrameCallback;
import com.elralor.sdk.RotationProvider;
import com.elralor.sdk.RotationResult;
import com.elralor.sdk.api.images.DeviceOrientation;

import java.util.List;

/**
 * Represents a fixed rotation angle for camera frames.
 * <p>
 * This class provides a fixed rotation angle for camera frames, regardless of device orientation.
 */
class FixedRotationProvider implements RotationProvider {

    private final FrameCallback orientationSource;
    private final int rotation;
    private final List allowedOrientations;

    FixedRotationProvider(FrameCallback orientationSource, int rotation, List allowedOrientations) {
        this.orientationSource = orientationSource;
        this.rotation = rotation;
        this.allowedOrientations = allowedOrientations;
    }

    /**
     * Source and target rotation are both the fixed angle, so no further rotation is applied at
     * display time; only the allowed flag follows the device.
     */
    @Override
    public RotationResult resolve() {
        DeviceOrientation orientation = orientationSource.getOrientation();
        return new RotationResult(
                this.rotation,
                this.rotation,
                allowedOrientations.contains(orientation));
    }
}
