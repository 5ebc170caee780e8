/*
 * Session backed by a camera stream that also builds image data, turning each frame's detected
 * region into frame coordinates according to the device orientation. Its getState, start, stop and
 * terminate only call the inherited versions, which makes them public for the Session interface.
 */
package com.elralor.sdk.session;

import android.graphics.Rect;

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
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.processing.CoreProcessResult;

/**
 * Implementation of {@link Session} that also produces image data with the detected region of interest.
 *
 * @see Session
 * @see AbstractSession
 */
class PpgSession extends BaseSession implements Session {
    PpgSession(CameraStream cameraStream, MeasurementEngine recorder, SessionRunner analysisPipeline, MeasurementSession eventDispatcher, SessionRecorder startValidator, FrameSource dataSource, SessionSettings2 settings) {
        super(cameraStream, recorder, analysisPipeline, eventDispatcher, startValidator, dataSource, settings);
    }

    @Override
    protected ImageData createImageData(ImageFrame frame, CoreProcessResult result) {
        // The region from the processing result is rotated using the bitmap's width and height and
        // the configured device orientation, so it lines up with the bitmap passed on with it.
        Rect rotatedRect = SdkUtils.rotateRect(result.getROI(), frame.getBitmap().getWidth(), frame.getBitmap().getHeight(), this.settings.getDeviceOrientation());

        return new ImageData(frame.getBitmap(), rotatedRect, result.getImageValidity());
    }

    @Override
    public SessionState getState() {
        return super.getState();
    }

    @Override
    public void start(long duration) {
        super.start(duration);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void terminate() {
        super.terminate();
    }
}
