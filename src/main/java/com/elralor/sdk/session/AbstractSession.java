/*
 * Runs a measurement session over a PPG device pipeline. Device callbacks post sensor batches to a
 * private processing thread, where a router chosen by the session state hands them to the primary
 * recorder and, when one exists, a fall-detection recorder, each through its own timestamp
 * aligner. A measurement moves the state from READY through STARTING and PROCESSING to STOPPING,
 * and back to READY when its results arrive; each change is published and swaps the router. Start,
 * stop and terminate check the state on the caller's thread, then do the work on a short-lived
 * thread under a second lock, while recorder and device callbacks become analytics messages.
 */
package com.elralor.sdk.session;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elralor.sdk.AccelerometerData;
import com.elralor.sdk.AnalyticsMessage;
import com.elralor.sdk.LicenseActivation;
import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MonitorListener;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.MessageType;
import com.elralor.sdk.PpgDeviceControl;
import com.elralor.sdk.SessionCallback;
import com.elralor.sdk.SessionConfig;
import com.elralor.sdk.SessionListener;
import com.elralor.sdk.SessionRecorder;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.PpgData;
import com.elralor.sdk.SdkUtils;
import com.elralor.sdk.GyroscopeData;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.alerts.AlertData;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.fall_detection.ActivityLevelData;
import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.api.license.LicenseInfo;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceInfo;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.internal.MeasurementInfo;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the measurement sessions. This class implements all the callbacks needed for a measurement session.
 * <p>
 * It knows the session state, it can trigger the recording (and stopping) of the measurement and it publishes the sensor data,
 * alerts and results through the event dispatcher.
 */
abstract class AbstractSession implements SessionCallback, MonitorListener, SessionListener {
    /**
     * Guards reads and writes of state, so a state change and its router switch happen together.
     */
    private final Object stateLock = new Object();
    /**
     * Serializes startMeasurement, stopMeasurement and terminateInternal, which run on separate
     * short-lived threads and may overlap.
     */
    private final Object threadLock = new Object();
    /**
     * Used only while the state is PROCESSING; every other state uses partialRouter.
     */
    private final Router fullRouter = new ForwardingRouter();
    private final Router partialRouter = new SecondaryRouter();

    protected final SessionConfig config;
    protected final MeasurementSession eventDispatcher;
    protected String measurementName;
    /**
     * Attached as-is to the MEASUREMENT_START info; fallDetectionData plays the same role for
     * FALL_DETECTION_MEASUREMENT_START.
     */
    protected Map measurementData;
    protected Map fallDetectionData;
    protected PpgDeviceControl pipeline;
    private SessionState state;
    private HandlerThread handlerThread;
    private SessionHandler handler;
    private MeasurementEngine primaryRecorder;
    private MeasurementEngine fallDetectionRecorder;
    private SessionRunner analysisPipeline;
    private Handler delayHandler;
    private final SessionRecorder startValidator;
    private final TimestampAligner primaryMapper;
    private final TimestampAligner secondaryMapper;
    private boolean secondaryEnabled;
    /**
     * Null until an error arrives during a measurement; cleared when the next measurement starts
     * and attached to the final results.
     */
    private Integer lastErrorCode;
    /**
     * Set by onStarted and cleared by onCompleted; while set, the primary recorder's results
     * return the state to READY.
     */
    private boolean resultsReadyPending;

    AbstractSession(PpgDeviceControl pipeline, MeasurementEngine primaryRecorder, MeasurementEngine fallDetectionRecorder, SessionRunner analysisPipeline, MeasurementSession dispatcher, SessionRecorder startValidator, SessionConfig sessionConfig, boolean startsFallDetectionFirst) {
        this.pipeline = pipeline;
        this.primaryRecorder = primaryRecorder;
        this.fallDetectionRecorder = fallDetectionRecorder;
        this.analysisPipeline = analysisPipeline;
        this.eventDispatcher = dispatcher;
        this.startValidator = startValidator;

        this.config = sessionConfig;

        primaryMapper = new TimestampAligner();
        secondaryMapper = new TimestampAligner();

        // The fall-detection recorder receives gyroscope and PPG data only while this flag is
        // true. Accelerometer data reaches it whenever that recorder exists.
        this.secondaryEnabled = startsFallDetectionFirst;
        // Runs last because it registers this object as a listener and starts the device, so
        // callbacks can arrive as soon as it returns and need every field already assigned.
        initialize();
    }

    @Override
    public void onValues(PpgData[] results) {
        // Only queues the batch; routing runs on the processing thread. Code 0 marks PPG, 1
        // gyroscope and 2 accelerometer for SessionHandler. After releaseResources the handler is
        // null and batches are dropped.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = results;
        if (handler != null) handler.sendMessage(msg);
    }

    @Override
    public void onSamples(GyroscopeData[] results) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = results;
        if (handler != null) handler.sendMessage(msg);
    }

    @Override
    public void onAccelerometer(AccelerometerData[] data) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = data;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Holds the session only weakly, so queued messages don't keep a dropped session reachable.
     */
    private static class SessionHandler extends Handler {
        private final WeakReference owner;
        private Router router;

        private SessionHandler(AbstractSession target, Looper looper) {
            super(looper);
            owner = new WeakReference<>(target);
            // the router gets set by `setState` after this
        }

        void setRouter(Router router) {
            this.router = router;
        }

        @Override
        public void handleMessage(Message message) {
            AbstractSession owner = (AbstractSession) this.owner.get();
            // Batches are dropped if the session is gone or no router is set yet. initialize calls
            // setState before this handler exists, so the router stays null until the state next
            // changes.
            if (owner == null || router == null) return;
            String detectorID;
            switch (message.what) {
                case 0:
                    detectorID = owner.pipeline.getPpgSensorConfig().getID();
                    router.route((PpgData[]) message.obj, detectorID);
                    break;
                case 1:
                    detectorID = owner.pipeline.getGyroscopeConfig().getID();
                    router.route((GyroscopeData[]) message.obj, detectorID);
                    break;
                case 2:
                    detectorID = owner.pipeline.getAccelerometerConfig().getID();
                    router.route((AccelerometerData[]) message.obj, detectorID);
                    break;
            }
        }
    }

    @Override
    public void onCompleted() {
        // Cleared first so the results that follow the stop don't move the state back to READY;
        // the state goes to INITIALIZING instead.
        resultsReadyPending = false;
        AlertData error = new ErrorData("PPG_DEVICE", 8007);
        // Recorded before the stop so the final results carry 8007.
        this.lastErrorCode = error.getCode();
        this.eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, error));
        stopRecorder();
        stopMeasurement();
        setState(SessionState.INITIALIZING);
    }

    @Override
    public void onStopped() {
        terminate();
    }

    @Override
    public void onProgress(Integer progress) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.PPG_DEVICE_BATTERY, progress));
    }

    @Override
    public void onDeviceFound(PPGDeviceInfo ppgDeviceInfo) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.PPG_DEVICE_INFO, ppgDeviceInfo));
    }

    @Override
    public void onFallDetection(FallDetectionData result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.FALL_DETECTED, result));
    }

    @Override
    public void onLicenseActivated(LicenseActivation result) {
        reportLicense(result);
        publishEnabledSigns(result.getExternalEnabledVitalSigns());
    }

    @Override
    public void onLicenseError(ErrorData result) {
        this.eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, result));
        this.lastErrorCode = result.getCode();
        stopRecorder();
        stopMeasurement();
    }

    @Override
    public void onActivityLevel(ActivityLevelData result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ACTIVITY_LEVEL, result));
    }

    @Override
    public void onError(ErrorData result) {
        this.lastErrorCode = result.getCode();
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, result));
        stopMeasurement();
    }

    @Override
    public void onError(ErrorData error, MeasurementEngine recorder) {
        if(error.getDomain().equals("INTERNAL")){
            failInternal(error);
            return;
        }
        // Fall-detection failures go through reportFailure, which can downgrade them to warnings;
        // any other recorder's error stops the primary measurement.
        if(recorder == fallDetectionRecorder) {
            reportFailure(error);
        }else{
            handlePpgError(error);
        }
    }

    @Override
    public void onVitalSignsResults(VitalSignsResults results, MeasurementEngine recorder) {
        // Fall-detection results are not forwarded; only the end of that measurement is announced.
        if (recorder == fallDetectionRecorder) {
            eventDispatcher.publish(new AnalyticsMessage(MessageType.FALL_DETECTION_MEASUREMENT_STOP));
        } else {
            if (resultsReadyPending) {
                // READY is published before the results, so a listener handling FINAL_RESULTS can
                // already start again.
                setState(SessionState.READY);
            }
            // lastErrorCode is null here unless an error was recorded since the measurement
            // started; for example after a PPG error with code 8008 the results carry 8008.
            eventDispatcher.publish(new AnalyticsMessage(MessageType.FINAL_RESULTS, new VitalSignsResultWithCode(results, this.lastErrorCode)));
        }
    }

    @Override
    public void onStarted() {
        resultsReadyPending = true;
        if (fallDetectionRecorder != null) {
            // Fall detection starts before READY is published, so its recorder is measuring before
            // any primary measurement can begin.
            startFallDetection();
        }
        setState(SessionState.READY);
    }

    private void beginMeasurement(long duration) {
        startMeasurement(duration);
    }

    protected SessionState getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    private void checkStartAllowed(long duration) {
        // Checked in order: a session that is not READY fails with 6004 before the duration is
        // looked at, and startValidator runs only when both checks pass.
        if (getState() != SessionState.READY) {
            throw new HealthMonitorException("SESSION", 6004);
        }
        if (duration < config.getStartTimeMillis() || duration > config.getDurationMillis()) {
            throw new HealthMonitorException("INITIALIZATION", 7002);
        }
        startValidator.check();
    }

    protected void start(long duration) {
        checkStartAllowed(duration);
        // STARTING is set on the caller's thread before returning, so a second start at once fails
        // the READY check and stop is accepted.
        setState(SessionState.STARTING);
        // The actual start runs on a new thread, which quits once the posted work has run.
        HandlerThread thread = new HandlerThread("start_thread");
        thread.start();
        new Handler(thread.getLooper()).post(() -> beginMeasurement(duration));
        thread.quitSafely();
    }

    protected void stop() {
        // Only STARTING and PROCESSING can be stopped; in any other state, such as READY or
        // STOPPING, it throws 6005 on the caller's thread.
        switch (getState()) {
            case STARTING:
            case PROCESSING:
                HandlerThread thread = new HandlerThread("stop_thread");
                thread.start();
                new Handler(thread.getLooper()).post(this::stopMeasurement);
                thread.quitSafely();
                break;
            default:
                throw new HealthMonitorException("SESSION", 6005);
        }
    }

    protected void terminate() {
        HandlerThread thread = new HandlerThread("terminate_thread");
        thread.start();
        // Asynchronous; terminateInternal returns at once if termination already ran or is
        // running, so repeated calls are harmless.
        new Handler(thread.getLooper()).post(this::terminateInternal);
        thread.quitSafely();
    }

    /**
     * Route where to send the data, if the session is in a specific state
     */
    private interface Router {
        /**
         * Overloaded by data type; handleMessage picks the overload from the message code.
         */
        void route(AccelerometerData[] data, String detectorID);

        void route(GyroscopeData[] data, String detectorID);

        void route(PpgData[] data, String detectorID);
    }

    /**
     * This is the "active" mode. Data is sent to both the PPG and secondary measurement
     */
    private class ForwardingRouter implements Router {

        @Override
        public void route(AccelerometerData[] data, String detectorID) {
            // Two aligners are kept because they are reset at different times: the primary one at
            // each measurement start, the secondary one at each fall-detection start.
            primaryRecorder.saveSurveyEvents(primaryMapper.alignTimestamps(data), detectorID);
            if (fallDetectionRecorder != null) {
                fallDetectionRecorder.saveSurveyEvents(secondaryMapper.alignTimestamps(data), detectorID);
            }
        }

        @Override
        public void route(GyroscopeData[] data, String detectorID) {
            primaryRecorder.saveTags(primaryMapper.alignTimestamps(data), detectorID);
            if (fallDetectionRecorder != null && secondaryEnabled) {
                fallDetectionRecorder.saveTags(secondaryMapper.alignTimestamps(data), detectorID);
            }
        }

        @Override
        public void route(PpgData[] data, String detectorID) {
            primaryRecorder.saveAlerts(primaryMapper.alignTimestamps(data), detectorID);
            if (fallDetectionRecorder != null && secondaryEnabled) {
                fallDetectionRecorder.saveAlerts(secondaryMapper.alignTimestamps(data), detectorID);
            }
        }
    }

    /**
     * Secondary data: data recorded that's not strictly while a PPG measurement is being recorded
     */
    private class SecondaryRouter implements Router {

        @Override
        public void route(AccelerometerData[] data, String detectorID) {
            // Outside PROCESSING the primary recorder gets nothing; only the fall-detection
            // recorder keeps receiving data.
            if (fallDetectionRecorder != null)
                fallDetectionRecorder.saveSurveyEvents(secondaryMapper.alignTimestamps(data), detectorID);
        }

        @Override
        public void route(GyroscopeData[] data, String detectorID) {
            if (fallDetectionRecorder == null || !secondaryEnabled) return;
            fallDetectionRecorder.saveTags(secondaryMapper.alignTimestamps(data), detectorID);
        }

        @Override
        public void route(PpgData[] data, String detectorID) {
            if (fallDetectionRecorder == null || !secondaryEnabled) return;
            fallDetectionRecorder.saveAlerts(secondaryMapper.alignTimestamps(data), detectorID);
        }
    }

    protected void startFallDetection() {
        try {
            String name = SdkUtils.currentTimestamp() + "_fall_detection";
            MeasurementFolder folder = createMeasurementFolder(name);
            EnabledVitalSigns s = new EnabledVitalSigns();
            // The fall-detection recording is keyed by the accelerometer's ID and gets the config
            // settings, whereas the primary recording gets the PPG sensor ID and no settings.
            long index = fallDetectionRecorder.measure(folder, s, pipeline.getAccelerometerConfig().getID(), config.getSettings());
            //reset timestamps
            secondaryMapper.reset();
            // The duration is reported as 0 and the folder is null when upload is disabled.
            eventDispatcher.publish(new AnalyticsMessage(MessageType.FALL_DETECTION_MEASUREMENT_START, new MeasurementInfo(index, name, 0L, folder, fallDetectionData)));
        } catch (HealthMonitorException e) {
            // A failed fall-detection start stops only that recorder; the session still goes on to
            // READY.
            stopRecorder();
            eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, new ErrorData(e.getDomain(), e.getErrorCode())));
        }
    }

    private void startMeasurement(long duration) {
        synchronized (threadLock) {
            if (getState() != SessionState.STARTING) {
                // A stop that ran first leaves nothing recording, so the session can start again.
                if (getState() == SessionState.STOPPING) setState(SessionState.READY);
                return;
            }
            // Drops PPG batches still queued from before this start, so they are not routed once
            // PROCESSING switches to the full router.
            handler.removeMessages(0);
            lastErrorCode = null;
            try {
                // With measurementName set, every measurement uses the same folder name; otherwise
                // the current timestamp is used.
                String name = measurementName == null ? SdkUtils.currentTimestamp() : measurementName;
                MeasurementFolder folder = createMeasurementFolder(name);
                long index = primaryRecorder.measure(folder, config.getEnabledVitalSigns(), pipeline.getPpgSensorConfig().getID(), null);
                // reset timestamps
                primaryMapper.reset();
                // PROCESSING is set only after the recorder accepted the measurement, which
                // switches routing so it starts receiving data.
                setState(SessionState.PROCESSING);
                eventDispatcher.publish(new AnalyticsMessage(MessageType.MEASUREMENT_START, new MeasurementInfo(index, name, duration, folder, measurementData)));
                scheduleStop(duration);
            } catch (HealthMonitorException ex) {
                // For example, a folder that cannot be created throws RECORDER 5001 here; the
                // state returns to READY and the error is published.
                setState(SessionState.READY);
                eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, new ErrorData(ex.getDomain(), ex.getErrorCode())));
            }
        }
    }

    private void stopRecorder() {
        if (fallDetectionRecorder != null)
            fallDetectionRecorder.stop();
    }

    private void stopMeasurement() {
        synchronized (threadLock) {
            SessionState state = getState();
            if (state == SessionState.STARTING || state == SessionState.PROCESSING) {
                // The pending timed stop is cancelled first so it cannot fire later during a
                // following measurement.
                cancelDelayedStop();
                // STOPPING swaps in the partial router before the recorder stops, so the primary
                // recorder gets no more batches.
                setState(SessionState.STOPPING);
                try {
                    primaryRecorder.stop();
                } catch (HealthMonitorException exception) {
                    // A failed recorder stop is only published; the state stays STOPPING.
                    eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, new ErrorData(exception.getDomain(), exception.getErrorCode())));
                }
            }
        }
    }

    private void terminateInternal() {
        synchronized (threadLock) {
            // Both states are checked so a second terminate, while one is running or after it
            // finished, does nothing.
            if (getState() == SessionState.TERMINATED || getState() == SessionState.TERMINATING) {
                return;
            }
            setState(SessionState.TERMINATING);
            if (pipeline != null) {
                // The listener is removed before the device stops, so no more batches are posted
                // during the teardown.
                pipeline.removeListener(this);
                pipeline.stop();
            }

            if (primaryRecorder != null) {
                primaryRecorder.setListener(null);
                primaryRecorder.terminate();
            }

            if (fallDetectionRecorder != null) {
                fallDetectionRecorder.terminate();
            }

            if (analysisPipeline != null) {
                analysisPipeline.terminate();
            }

            releaseResources();
            // Set after releaseResources, so the handler is already null and no router is
            // switched.
            setState(SessionState.TERMINATED);
        }
    }

    /**
     * Called from startMeasurement once PROCESSING is set; the timed callback later runs on the
     * processing thread and stops only if the state is still PROCESSING.
     */
    private void scheduleStop(long duration) {
        // This Handler binds to the looper of the data processing thread, so it outlives the
        // start thread.
        delayHandler = new Handler(handlerThread.getLooper());
        // The duration is in seconds, like the config's bounds it was checked against (20 to
        // 180), so a duration of 60 fires after 60000 ms.
        delayHandler.postDelayed(this::pauseIfProcessing, duration * 1000L);
    }


    private void handlePpgError(ErrorData error) {
        // The code is recorded before stopping so the results produced by the stop carry it; the
        // error is published after the stop.
        lastErrorCode = error.getCode();
        stopMeasurement();
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, error));
    }

    private void reportFailure(ErrorData error) {
        AnalyticsMessage message;
        Map<String, Object> meta = new HashMap<>();
        meta.put("internalCode", error.getCode());
        // Mapping, e.g.: 8008 while secondaryEnabled becomes warning PPG_DEVICE 8501; 3003 or 3004
        // become warning MONITORING 9500; anything else, including 8008 with secondaryEnabled
        // false, becomes error MONITORING 9001 and stops the fall-detection recorder. The source
        // code is kept in meta under internalCode.
        if (error.getCode() == 8008 && secondaryEnabled) {
            message = new AnalyticsMessage(MessageType.WARNING, new WarningData("PPG_DEVICE", 8501, meta));
        } else if (error.getCode() == 3003 || error.getCode() == 3004) {
            message = new AnalyticsMessage(MessageType.WARNING, new WarningData("MONITORING", 9500, meta));
        } else {
            message = new AnalyticsMessage(MessageType.ERROR, new ErrorData("MONITORING", 9001, meta));
            stopRecorder();
        }
        this.eventDispatcher.publish(message);
    }

    private void failInternal(ErrorData error) {
        // Internal errors stop both recordings, unlike other recorder errors which stop only one.
        lastErrorCode = error.getCode();
        stopMeasurement();
        stopRecorder();
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ERROR, error));
    }

    private void initialize() {
        setState(SessionState.INITIALIZING);
        // The thread and handler exist before the device listener is added, so the first onValues
        // calls already find a handler.
        handlerThread = new HandlerThread("PPGDataProcessingThread");
        handlerThread.start();
        handler = new SessionHandler(this, handlerThread.getLooper());
        pipeline.addListener(this); // device data is handed to the processing thread and routed to the recorders
        primaryRecorder.setListener(this); // this session listens to the Recorder data
        if (fallDetectionRecorder != null) fallDetectionRecorder.setListener(this);
        // All listeners are attached before either start call, so no early callback is missed.
        analysisPipeline.setListener(this);
        pipeline.start(); // the PPG device control
        analysisPipeline.start();
    }

    @Override
    public void onWarning(WarningData warning, MeasurementEngine recorder) {
        if (recorder == fallDetectionRecorder) {
            // From the fall-detection recorder only 3500 is reported, renamed to MONITORING 9500;
            // every other warning from it is dropped.
            if (warning.getCode() == 3500) {
                Map<String, Object> meta = new HashMap<>();
                meta.put("internalCode", 3500);
                eventDispatcher.publish(new AnalyticsMessage(MessageType.WARNING, new WarningData("MONITORING", 9500, meta)));
            }
        } else {
            eventDispatcher.publish(new AnalyticsMessage(MessageType.WARNING, warning));
        }
    }

    @Override
    public void onVitalSign(VitalSign result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.VITAL_SIGN, result));
    }

    @Override
    public void onPaiData(PAIData result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.PAI_DATA, result));
    }

    @Override
    public void onAmbienceData(AmbienceData result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.AMBIENCE_DATA, result));
    }

    @Override
    public void onSnrData(SNRData result, MeasurementEngine recorder) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.SNR_DATA, result));
    }

    //------------------------------------------------------------------------------
    // Timer
    //------------------------------------------------------------------------------

    private void pauseIfProcessing() {
        // The timer may fire after a manual stop; the check makes it do nothing then.
        if (getState() == SessionState.PROCESSING) {
            stopMeasurement();
        }
    }

    private void cancelDelayedStop() {
        if (delayHandler != null) {
            // A null token removes only what was posted through delayHandler, so sensor messages
            // on the same looper handled by SessionHandler are kept.
            delayHandler.removeCallbacksAndMessages(null);
        }
        delayHandler = null;
    }

    private void publishEnabledSigns(EnabledVitalSigns external) {
        // The config's enabled signs are passed as both of the first two arguments, together with
        // those the license reports.
        SessionEnabledVitalSigns enabled = new SessionEnabledVitalSigns(config.getEnabledVitalSigns(), config.getEnabledVitalSigns(), external);
        eventDispatcher.publish(new AnalyticsMessage(MessageType.ENABLED_VITAL_SIGNS, enabled));
    }

    private MeasurementFolder createMeasurementFolder(String name) {
        // With upload disabled no directory is made and the recorders receive a null folder.
        if (!config.isUploadEnabled()) return null;
        MeasurementFolder folder = new MeasurementFolder(config.getFolder(), name);
        String path = folder.getFullPath();
        File dir = new File(path);
        // mkdirs returns false when the directory already exists, so reusing a name whose folder
        // is still present fails with 5001 too.
        if (!dir.mkdirs()) {
            throw new HealthMonitorException("RECORDER", 5001);
        }
        return folder;
    }

    private void reportLicense(LicenseActivation result) {
        eventDispatcher.publish(new AnalyticsMessage(MessageType.LICENSE_INFO, new LicenseInfo(result.getActivationInfo(), result.getOfflineMeasurements())));
    }

    private void setState(SessionState state) {
        synchronized (stateLock) {
            // An unchanged state returns early, so no duplicate SESSION_STATE message is
            // published.
            if (state == this.state) return;
            if (handler != null)
                handler.setRouter(state == SessionState.PROCESSING ? fullRouter : partialRouter);
            this.state = state;
            eventDispatcher.publish(new AnalyticsMessage(MessageType.SESSION_STATE, state));
        }
    }

    private void releaseResources() {
        if (handler != null) {
            // Drops queued sensor batches; after this the device callbacks find a null handler and
            // discard their data.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            // quit stops the looper without running what is still queued, including a pending
            // timed stop.
            handlerThread.quit();
            handlerThread = null;
        }
        this.primaryRecorder = null;
        this.fallDetectionRecorder = null;
        this.analysisPipeline = null;
        this.pipeline = null;
        cancelDelayedStop();
    }

}
