/*
 * Session that hands out image data with a rotated region of interest and a JSON metadata object,
 * and lets the caller name the session, pass options and switch the torch. createImageData takes
 * the bitmap from the frame and the ROI, validity and metadata from the latest processing result.
 * buildResultMetadata assembles that metadata. The torch methods act only while the state is
 * READY, so calls in any other state do nothing and report nothing.
 */
package com.elralor.sdk.session;

import com.elralor.sdk.CameraDefaults;
import com.elralor.sdk.CameraStream;
import com.elralor.sdk.FrameSource;
import com.elralor.sdk.ImageFrame;
import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.SdkUtils;
import com.elralor.sdk.SessionRecorder;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.SessionSettings2;
import com.elralor.sdk.api.images.ImageData;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.processing.CoreProcessResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DeveloperSessionImpl extends BaseSession implements DeveloperSession  {
    DeveloperSessionImpl(CameraStream cameraStream, MeasurementEngine primaryMeasurement, SessionRunner sessionRunner, MeasurementSession callbacks, SessionRecorder recorder, FrameSource frameSource, SessionSettings2 sessionSettings) {
        super(cameraStream, primaryMeasurement, sessionRunner, callbacks, recorder, frameSource, sessionSettings);
    }

    @Override
    protected ImageData createImageData(ImageFrame imageFrame, CoreProcessResult latestResults) {
        // The ROI is rotated using the bitmap's width and height and the configured device
        // orientation before it is handed out, so it is expressed for the orientation the settings
        // give rather than as the processing result stored it.
        return new ImageData(imageFrame.getBitmap(),
                SdkUtils.rotateRect(latestResults.getROI(), imageFrame.getBitmap().getWidth(), imageFrame.getBitmap().getHeight(), settings.getDeviceOrientation()),
                latestResults.getImageValidity(), buildResultMetadata(imageFrame.getImageStatus(), latestResults));
    }

    /**
     * Builds a flat map that becomes the JSON object: an optional "angles" sub-map, an optional
     * "imageRgb" sub-map, the camera status keys merged at top level, and always "faceDistance".
     */
    private JSONObject buildResultMetadata(CameraDefaults defaultCameraImageStatus, CoreProcessResult latestResults) {
        Map<String, Object> result = new HashMap<>();
        if(latestResults.getFaceAngles() != null) {
            Map<String, Object> faceAngles = new HashMap<>();
            // Angles are read by position: index 0 is yaw, 1 is roll, 2 is pitch. An array with
            // fewer than three entries throws ArrayIndexOutOfBoundsException.
            faceAngles.put("yaw", latestResults.getFaceAngles()[0]);
            faceAngles.put("roll", latestResults.getFaceAngles()[1]);
            faceAngles.put("pitch", latestResults.getFaceAngles()[2]);
            result.put("angles", faceAngles);
        }
        if(latestResults.getImageRGB() != null) {
            Map<String, Object> imageRGB = new HashMap<>();
            // Colour channels are read by position: index 0 is red, 1 is green, 2 is blue.
            imageRGB.put("red", latestResults.getImageRGB()[0]);
            imageRGB.put("green", latestResults.getImageRGB()[1]);
            imageRGB.put("blue", latestResults.getImageRGB()[2]);

            result.put("imageRgb", imageRGB);
        }
        if(defaultCameraImageStatus != null) {
            // Status metadata is merged after the angle and colour entries, so a status key named
            // "angles" or "imageRgb" replaces them. "faceDistance" is put last and overrides any
            // status key of that name.
            result.putAll(defaultCameraImageStatus.getMetadata());
        }
        result.put("faceDistance", latestResults.getFaceDistance());
        return SdkUtils.toJsonObject(result);
    }

    @Override
    public SessionState getState() { return super.getState(); }

    @Override
    public void start(long timeout) {
        super.start(timeout);
    }

    @Override
    public void start(long timeout, String sessionName, Map options) {
        // Both values are set before super.start runs, so whatever start does sees this name and
        // these options. A null map is stored as given.
        this.sessionName = sessionName;
        this.options = options;

        super.start(timeout);
    }

    @Override
    public void startTorch() {
        // The torch is switched only in READY; in any other state the request is dropped without
        // an error.
        if (getState() == SessionState.READY) {
            enableTorch();
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void stopTorch() {
        if (getState() == SessionState.READY) {
            disableTorch();
        }
    }

    @Override
    public void terminate() {
        super.terminate();
    }
}
