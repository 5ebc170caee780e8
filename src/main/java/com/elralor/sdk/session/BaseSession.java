/*
 * Uses two locks. stateLock guards the state and its SESSION_STATE message. threadLock makes the
 * start, stop, timer and terminate tasks run one at a time. start validates on the caller's
 * thread, then measures on a new HandlerThread whose looper also carries the auto-stop timer. A
 * manual stop, the timer and every error path end a measurement through stopMeasurement, and
 * terminate tears everything down through terminateInternal. Engine and licence callbacks are
 * republished one-to-one as AnalyticsMessages of their own type.
 */
package com.elralor.sdk.session;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.elralor.sdk.AnalyticsMessage;
import com.elralor.sdk.CameraConsumer;
import com.elralor.sdk.CameraStream;
import com.elralor.sdk.FrameSource;
import com.elralor.sdk.ImageFrame;
import com.elralor.sdk.LicenseActivation;
import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.MessageType;
import com.elralor.sdk.MonitorListener;
import com.elralor.sdk.SdkUtils;
import com.elralor.sdk.SessionListener;
import com.elralor.sdk.SessionRecorder;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.SessionSettings2;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.api.images.ImageData;
import com.elralor.sdk.api.images.ImageValidity;
import com.elralor.sdk.api.license.LicenseInfo;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.internal.MeasurementInfo;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.CoreProcessResult;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;

import java.io.File;
import java.util.Map;

/**
 * Base of the camera measurement sessions. It consumes the camera's frames, hands them to the
 * measurement engine, and publishes images, vital signs, alerts, licence info and state changes
 * through the event dispatcher. The session is READY once the licence is activated and the camera
 * is open; a licence error leaves it INITIALIZING.
 */
abstract class BaseSession implements CameraConsumer, MonitorListener, SessionListener {
    /**
     * Held while publishing, so state messages leave in the order the changes happened.
     * readyIfPossible re-enters it through setState.
     */
    private final Object stateLock = new Object();
    /** Serializes start, stop and terminate, which run on their own short-lived threads. */
    private final Object threadLock = new Object();

    private final CameraStream cameraStream;
    private final MeasurementEngine engine;
    private final SessionRunner licenseRunner;
    protected final MeasurementSession eventDispatcher;
    private final SessionRecorder startValidator;
    private final FrameSource lightDriver;
    protected final SessionSettings2 settings;
    protected String sessionName;
    protected Map options;

    private SessionState state;
    /**
     * Set once by its callback and never cleared in this class. READY needs both this flag and
     * cameraOpened.
     */
    private boolean licensed;
    private boolean cameraOpened;
    /**
     * Cleared when a measurement starts and overwritten by each error, so the final results carry
     * the most recent code.
     */
    private Integer lastErrorCode;
    /**
     * The auto-stop timer on the start thread's looper. Quitting that looper is what lets the
     * start thread end.
     */
    private Handler delayHandler;

    BaseSession(CameraStream cameraStream, MeasurementEngine engine, SessionRunner licenseRunner, MeasurementSession eventDispatcher, SessionRecorder startValidator, FrameSource lightDriver, SessionSettings2 settings) {
        this.cameraStream = cameraStream;
        this.engine = engine;
        this.licenseRunner = licenseRunner;
        this.eventDispatcher = eventDispatcher;
        this.startValidator = startValidator;
        this.lightDriver = lightDriver;
        this.settings = settings;

        // state starts as null, so this change always publishes INITIALIZING as the first state
        // message.
        setState(SessionState.INITIALIZING);
        // Every listener is attached before the camera and the licence start, so no early
        // callback is missed.
        cameraStream.addConsumer(this);
        engine.setListener(this);
        licenseRunner.setListener(this);
        licenseRunner.start();
        cameraStream.start();
    }

    /** Builds the image handed to the image listener from a frame and the engine's result. */
    protected abstract ImageData createImageData(ImageFrame frame, CoreProcessResult result);

    protected SessionState getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    private void setState(SessionState state) {
        synchronized (stateLock) {
            // Repeated values are dropped, so a second READY publishes nothing.
            if (state == this.state) return;
            this.state = state;
            eventDispatcher.publish(new AnalyticsMessage(MessageType.SESSION_STATE, state));
        }
    }

    private void readyIfPossible() {
        synchronized (stateLock) {
            // Whichever of the licence and camera callbacks arrives second moves the session to
            // READY. The state check turns later calls into no-ops, including calls made after a
            // stop has already returned the session to READY.
            if (licensed && cameraOpened && state == SessionState.INITIALIZING) {
                setState(SessionState.READY);
            }
        }
    }

    protected void start(long duration) {
        // These checks run on the caller's thread and throw there. For example, a second start
        // while PROCESSING fails at this point.
        if (getState() != SessionState.READY) {
            throw new HealthMonitorException("SESSION", 6004);
        }
        // The duration, in seconds, must lie within the bounds of the settings.
        if (duration < settings.getStartTime() || duration > settings.getDuration()) {
            // With bounds of 10 and 60, a duration of 5 or 61 throws and a duration of 30 passes.
            throw new HealthMonitorException("INITIALIZATION", 7002);
        }
        // Runs before the state changes, so if it throws, the session stays READY.
        startValidator.check();
        // STARTING is set before the thread starts, so a stop issued in between is accepted. That
        // stop returns the session to READY, and startMeasurement then sees the state is no longer
        // STARTING.
        setState(SessionState.STARTING);
        runOnNewThread("start_thread", () -> startMeasurement(duration));
    }

    protected void stop() {
        switch (getState()) {
            case STARTING:
            case PROCESSING:
                // Runs on its own thread, then quits that thread's looper so the thread ends once
                // the stop is done.
                runOnNewThread("stop_thread", () -> {
                    stopMeasurement();
                    Looper.myLooper().quitSafely();
                });
                break;
            default:
                // Any other state, such as READY or TERMINATED, throws on the caller's thread
                // instead of stopping.
                throw new HealthMonitorException("SESSION", 6005);
        }
    }

    protected void terminate() {
        // Accepted in any state. terminateInternal ignores repeats, so calling terminate twice
        // tears down only once.
        runOnNewThread("terminate_thread", () -> {
            terminateInternal();
            Looper.myLooper().quitSafely();
        });
    }

    protected void enableTorch() {
        // The torch goes through lightDriver, separately from the camera stream. Without a
        // lightDriver, both torch calls do nothing.
        if (lightDriver != null) lightDriver.startTorch();
    }

    protected void disableTorch() {
        if (lightDriver != null) lightDriver.stopTorch();
    }

    /** The thread keeps its looper until its task quits it; the start thread's auto-stop timer runs on it. */
    private static void runOnNewThread(String name, Runnable task) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // Posting makes the task run on the new thread's looper. The tasks' Looper.myLooper()
        // calls and the Handler created in startMeasurement depend on that looper, and the thread
        // lives until a task quits it.
        new Handler(thread.getLooper()).post(task);
    }

    private void startMeasurement(long duration) {
        synchronized (threadLock) {
            // A stop or terminate that took the lock first has already moved the state on. This
            // start then does nothing except end its own thread.
            if (getState() != SessionState.STARTING) {
                Looper.myLooper().quitSafely();
                return;
            }
            lastErrorCode = null;
            try {
                // Without a sessionName, the current timestamp names both the measurement and its
                // folder.
                String name = sessionName == null ? SdkUtils.currentTimestamp() : sessionName;
                MeasurementFolder folder = createMeasurementFolder(name);
                long index = engine.measure(folder, settings.getEnabledVitalSigns(), cameraStream.getCameraId(), null);
                // Restarts the frame timeline at the measurement's start.
                cameraStream.setEnabled(true);
                // PROCESSING is set before MEASUREMENT_START is published, so listeners see the
                // state change first.
                setState(SessionState.PROCESSING);
                eventDispatcher.publish(new AnalyticsMessage(MessageType.MEASUREMENT_START, new MeasurementInfo(index, name, duration, folder, options)));
                // new Handler() binds to this start thread's looper, which keeps running for the
                // timer. For a duration of 30, the stop check runs 30000 ms later on this thread.
                delayHandler = new Handler();
                delayHandler.postDelayed(this::stopIfProcessing, duration * 1000L);
            } catch (HealthMonitorException e) {
                setState(SessionState.READY);
                eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, new ErrorData(e.getDomain(), e.getErrorCode())));
                Looper.myLooper().quitSafely();
            }
        }
    }

    /**
     * A timer that fires after the measurement has already ended does nothing.
     */
    private void stopIfProcessing() {
        if (getState() == SessionState.PROCESSING) {
            stopMeasurement();
        }
    }

    private void stopMeasurement() {
        synchronized (threadLock) {
            SessionState current = getState();
            // Only STARTING and PROCESSING can stop. The error callbacks rely on this, so an error
            // while READY is only published.
            if (current != SessionState.STARTING && current != SessionState.PROCESSING) return;
            // Cancels the pending auto-stop and quits the start thread's looper, which ends that
            // thread after its current message.
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.getLooper().quitSafely();
                delayHandler = null;
            }
            setState(SessionState.STOPPING);
            try {
                // The engine reports its final results through onVitalSignsResults.
                engine.stop();
            } catch (HealthMonitorException e) {
                // A failed engine stop is published rather than thrown.
                eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, new ErrorData(e.getDomain(), e.getErrorCode())));
            }
            // The session returns to READY even after a failed engine stop, so a new start is
            // accepted.
            if (getState() == SessionState.STOPPING) setState(SessionState.READY);
        }
    }

    private void terminateInternal() {
        synchronized (threadLock) {
            // Repeated calls, or calls made during teardown, return at once.
            if (getState() == SessionState.TERMINATED || getState() == SessionState.TERMINATING) return;
            setState(SessionState.TERMINATING);
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.getLooper().quitSafely();
            }
            // The session detaches itself as camera consumer and engine listener before stopping
            // the camera and terminating the engine. The licence runner is terminated last.
            cameraStream.removeConsumer(this);
            cameraStream.stop();
            engine.setListener(null);
            engine.terminate();
            licenseRunner.terminate();
            // TERMINATED is final: nothing in this class moves the state out of it.
            setState(SessionState.TERMINATED);
        }
    }

    private MeasurementFolder createMeasurementFolder(String name) {
        // Without a session folder nothing is recorded and the engine receives null.
        if (settings.getSessionFolder() == null) return null;
        MeasurementFolder folder = new MeasurementFolder(settings.getSessionFolder(), name);
        // mkdirs also returns false when the directory already exists, so each measurement needs a
        // name not yet used under the session folder.
        if (!new File(folder.getFullPath()).mkdirs()) {
            throw new HealthMonitorException("RECORDER", 5001);
        }
        return folder;
    }

    //------------------------------------------------------------------------------
    // Camera
    //------------------------------------------------------------------------------

    @Override
    public void onCameraOpened() {
        // Works in either order with the licence callback, because readyIfPossible waits for both
        // flags.
        cameraOpened = true;
        readyIfPossible();
    }

    @Override
    public void onFrame(ImageFrame frame) {
        SessionState current = getState();
        boolean measuring = current == SessionState.PROCESSING;
        // Frames reach the engine while measuring, and while ready too when detection stays on.
        boolean detecting = measuring || (current == SessionState.READY && settings.isUploadEnabled());
        ImageData image;
        // Invalid frames never reach the engine, even while measuring. They are published as
        // images with no result.
        if (detecting && frame.isValid()) {
            CoreProcessResult result = engine.process(frame);
            // A null engine result drops the frame, and no IMAGE message is published for it.
            if (result == null) return;
            image = createImageData(frame, result);
        } else {
            // Without a result, validity is either VALID or INVALID_DEVICE_ORIENTATION, chosen
            // only by frame.isValid.
            image = new ImageData(frame.getBitmap(), null, frame.isValid() ? ImageValidity.VALID : ImageValidity.INVALID_DEVICE_ORIENTATION);
        }
        eventDispatcher.publish(new AnalyticsMessage(MessageType.IMAGE, image));
    }

    @Override
    public void onError(ErrorData error) {
        // Every error source ends here. The code is kept for the final results, the error is
        // published, and any running measurement is stopped on the calling thread.
        lastErrorCode = error.getCode();
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, error));
        stopMeasurement();
    }

    //------------------------------------------------------------------------------
    // Licence
    //------------------------------------------------------------------------------

    @Override
    public void onLicenseActivated(LicenseActivation activation) {
        // Licence info and the enabled vital signs go out before the licensed flag is set, so both
        // messages precede the READY state message.
        eventDispatcher.publish(new AnalyticsMessage(MessageType.LICENSE_INFO, new LicenseInfo(activation.getActivationInfo(), activation.getOfflineMeasurements())));
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ENABLED_VITAL_SIGNS, new SessionEnabledVitalSigns(activation.getExternalEnabledVitalSigns(), settings.getEnabledVitalSigns(), activation.getEnabledVitalSigns())));
        licensed = true;
        readyIfPossible();
    }

    @Override
    public void onLicenseError(ErrorData error) {
        // A licence error never sets licensed, so the session stays INITIALIZING and start is
        // refused.
        onError(error);
    }

    //------------------------------------------------------------------------------
    // Engine
    //------------------------------------------------------------------------------

    @Override
    public void onError(ErrorData error, MeasurementEngine monitor) {
        onError(error);
    }

    @Override
    public void onWarning(WarningData warning, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.WARNING, warning));
    }

    @Override
    public void onVitalSign(VitalSign vitalSign, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.VITAL_SIGN, vitalSign));
    }

    @Override
    public void onVitalSignsResults(VitalSignsResults results, MeasurementEngine monitor) {
        // The final results carry the code of the last error of this measurement, or null.
        eventDispatcher.publish(new AnalyticsMessage(MessageType.FINAL_RESULTS, new VitalSignsResultWithCode(results, lastErrorCode)));
    }

    @Override
    public void onActivityLevel(ActivityLevelData activityLevelData, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ACTIVITY_LEVEL, activityLevelData));
    }

    @Override
    public void onFallDetection(FallDetectionData fallDetectionData, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.FALL_DETECTED, fallDetectionData));
    }

    @Override
    public void onAmbienceData(AmbienceData ambienceData, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.AMBIENCE_DATA, ambienceData));
    }

    @Override
    public void onPaiData(PAIData paiData, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.PAI_DATA, paiData));
    }

    @Override
    public void onSnrData(SNRData snrData, MeasurementEngine monitor) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.SNR_DATA, snrData));
    }
}
