/*
 * Holds one camera's fixed setup for a measurement: identifier, type, frame rate, location, frame
 * resolution, metadata settings, measurement mode and device orientation. It also holds three
 * sensor properties, which the constructor reads once from CameraCharacteristics. All fields are
 * final. The getters for the sensor values return -1 when a value could not be read, either
 * because no characteristics were passed or because a key had no value.
 */
package com.elralor.sdk.frames.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;
import android.util.SizeF;

import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.api.session.CameraLocation;
import com.elralor.sdk.session.MeasurementMode;

public class CameraConfig {
    private final String mCameraId;
    private final CameraType mCameraType;
    private final int mFps;
    private final CameraLocation mCameraLocation;
    private final Size mFrameResolution;
    private final int mMetadataVersion;
    private final String mMetadataTitles;
    private final MeasurementMode mMeasurementMode;
    private final DeviceOrientation mDeviceOrientation;
    private final Size mSensorInfoPixelArraySize;
    private final SizeF mSensorInfoPhysicalSize;
    /**
     * Focal lengths the lens reports. Only the first entry is exposed, through getLensFocalLength.
     */
    private final float[] mLensInfoFocalLengths;

    public CameraConfig(
            String cameraId,
            CameraType cameraType,
            int fps,
            CameraLocation cameraLocation,
            Size frameResolution,
            int metadataVersion,
            String metadataTitles,
            MeasurementMode measurementMode,
            DeviceOrientation deviceOrientation,
            CameraCharacteristics cameraCharacteristics

    ) {
        mCameraId = cameraId;
        mCameraType = cameraType;
        mFps = fps;
        mCameraLocation = cameraLocation;
        mFrameResolution = frameResolution;
        mMetadataVersion = metadataVersion;
        mMetadataTitles = metadataTitles;
        mMeasurementMode = measurementMode;
        mDeviceOrientation = deviceOrientation;
        // A null characteristics object is accepted, and the three sensor fields are then null.
        // Even when characteristics are present, get can return null for a key the device does not
        // report, and the getters treat that the same way.
        if (cameraCharacteristics != null) {
            mSensorInfoPixelArraySize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
            mSensorInfoPhysicalSize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            mLensInfoFocalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        } else {
            mSensorInfoPixelArraySize = null;
            mSensorInfoPhysicalSize = null;
            mLensInfoFocalLengths = null;
        }
    }

    public String getCameraId() { return mCameraId; }
    public CameraLocation getCameraLocation() { return mCameraLocation; }
    public CameraType getCameraType() { return mCameraType; }
    public DeviceOrientation getDeviceOrientation() { return mDeviceOrientation; }
    public int getFps() { return mFps; }
    public Size getFrameResolution() { return mFrameResolution; }

    /**
     * Returns the first focal length widened to double, or -1 when the array is null or empty.
     * With lengths {4.2, 6.0} the result is about 4.2.
     */
    public double getLensFocalLength() {
        return (mLensInfoFocalLengths == null || mLensInfoFocalLengths.length == 0)
                ? -1: mLensInfoFocalLengths[0];
    }

    public MeasurementMode getMeasurementMode() { return mMeasurementMode; }
    public String getMetadataTitles() { return mMetadataTitles; }
    public int getMetadataVersion() { return mMetadataVersion; }

    public double getSensorInfoPhysicalHeight() {
        return (mSensorInfoPhysicalSize == null)
                ? -1
                : mSensorInfoPhysicalSize.getHeight();
    }

    public double getSensorInfoPhysicalWidth() {
        return (mSensorInfoPhysicalSize == null)
                ? -1
                : mSensorInfoPhysicalSize.getWidth();
    }

    /**
     * Pixel array dimensions are ints widened to double, so a 4000x3000 array gives 3000.0 here.
     * The value -1 marks a missing size.
     */
    public double getSensorInfoPixelArrayHeight() {
        return (mSensorInfoPixelArraySize == null)
                ? -1
                : mSensorInfoPixelArraySize.getHeight();
    }

    public double getSensorInfoPixelArrayWidth() {
        return (mSensorInfoPixelArraySize == null)
                ? -1
                : mSensorInfoPixelArraySize.getWidth();
    }
}
