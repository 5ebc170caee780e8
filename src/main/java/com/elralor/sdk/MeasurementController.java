/*
 * Drives a measurement session against a signal processor using two worker threads. The command
 * thread, started in the constructor, takes one request at a time from a single-slot queue. Frames
 * are processed and the result is handed back to the blocked caller, sample batches go to the
 * engine, and a shutdown request ends the thread. measure starts the engine and a message thread
 * that turns polled engine messages into listener callbacks until the state is IDLE or the core
 * reports done. stop computes final results, and terminate also shuts down both threads and the
 * engine.
 */
package com.elralor.sdk;

import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignTypes;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.api.vital_signs.vitals.VitalSignOxygenSaturation;
import com.elralor.sdk.api.vital_signs.vitals.VitalSignPulseRate;
import com.elralor.sdk.api.vital_signs.vitals.VitalSignRespirationRate;
import com.elralor.sdk.internal.MeasurementFolder;
import com.elralor.sdk.processing.AmbienceData;
import com.elralor.sdk.processing.CoreMessage;
import com.elralor.sdk.processing.CoreProcessResult;
import com.elralor.sdk.processing.PAIData;
import com.elralor.sdk.processing.SNRData;
import com.elralor.sdk.session.EnabledVitalSigns;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

class MeasurementController implements MeasurementEngine {
    /**
     * Static, so the engine start, frame, batch and final-result calls it guards are serialized
     * across every controller in the process, not just this one.
     */
    private static final Semaphore processingLock = new Semaphore(1);
    private String sessionId;
    private EnabledVitalSigns enabledVitalSigns;
    protected long startTime;
    private long stopTime;
    /**
     * Capacity 1 (set in the constructor). put blocks until the command thread has taken the
     * previous request, so producers move at the engine's pace.
     */
    private final BlockingQueue commandQueue;
    private final TimestampAdjuster timeline;
    /**
     * Called from the worker threads and from stop's caller. Every callback site checks for null,
     * so with no listener all output is skipped.
     */
    protected MonitorListener listener;
    private final SignalProcessor engine;
    /**
     * Guards state, which the message thread reads on every loop pass and which measure, stop and
     * the constructor write.
     */
    private final Object stateLock;
    private SessionState2 state;
    /**
     * The message thread is created anew on each successful measure, while the command thread is
     * created once by the constructor.
     */
    private Thread processingThread, commandThread;

    @Override
    public void setListener(MonitorListener listener) {
        this.listener = listener;
    }

    protected SessionState2 getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    private void signalShutdown() {
        try {
            // This waits for the single queue slot. If interrupted, the shutdown request is not
            // queued.
            commandQueue.put(new QueuedRequest(true));
        } catch (InterruptedException ignored) {
        }
    }

    protected void reportWarning(Integer warningCode
    ) {
        if (warningCode == null) return;

        Map<String, Object> props = new HashMap<>();
        // Elapsed whole seconds since startTime: 12750 ms becomes 12.75 and then 12 after the
        // cast.
        props.put("time", (long) ((System.currentTimeMillis() - startTime) / 1000.0f));

        // Codes below 30000 get a category name from SdkUtils. Every other code, such as 39003, is
        // filed under "INTERNAL".
        var warning = new WarningData(
                warningCode < 30000 ? SdkUtils.categoryName(warningCode) : "INTERNAL",
                warningCode,
                props
        );

        if (listener != null) {
            listener.onWarning(warning, this);
        }
    }

    // Message type codes delivered by the native core; returns true when the core is done.
    protected boolean handleMessage(CoreMessage msg) {
        boolean handled = false;

        // Values for types 0 and 1 are cast to Integer codes. Types 4 to 6 are Doubles rounded to
        // int, and types 8 to 10 are unboxed doubles. A payload of another class throws
        // ClassCastException on the message thread.
        switch (msg.getType()) {
            // Type 3 makes runMessageLoop return, which ends the message thread even while the
            // state is still PROCESSING. Unlisted types fall through with false.
            case 3:
                handled = true;
                break;
            case 0:
                reportError((Integer) msg.getValue());
                break;
            case 1:
                reportWarning((Integer) msg.getValue());
                break;
            case 4:
                notifyVitalSign(new VitalSignPulseRate(SdkUtils.toIntRounded((Double) msg.getValue())));
                break;
            case 5:
                notifyVitalSign(new VitalSignRespirationRate(SdkUtils.toIntRounded((Double) msg.getValue())));
                break;
            case 6:
                notifyVitalSign(new VitalSignOxygenSaturation(SdkUtils.toIntRounded((Double) msg.getValue())));
                break;
            case 8:
                if (listener != null) {
                    listener.onSnrData(new SNRData((double) msg.getValue()), this);
                }
                break;
            case 9:
                if (listener != null) {
                    listener.onPaiData(new PAIData((double) msg.getValue()), this);
                }
                break;
            case 10:
                if (listener != null) {
                    listener.onAmbienceData(new AmbienceData((double) msg.getValue()), this);
                }
                break;
        }

        return handled;
    }

    /**
     * Uses the same elapsed-seconds time and the same code-to-domain rule as reportWarning, but
     * delivers through onError.
     */
    protected void reportError(Integer errorCode) {
        if (errorCode == null) return;

        Map<String, Object> props = new HashMap<>();
        props.put("time", (long) ((System.currentTimeMillis() - startTime) / 1000.0f));

        var error = new ErrorData(
                errorCode < 30000 ? SdkUtils.categoryName(errorCode) : "INTERNAL",
                errorCode,
                props
        );

        if (listener != null) {
            listener.onError(error, this);
        }
    }

    protected void notifyVitalSign(VitalSign vs) {
        if (listener != null) {
            listener.onVitalSign(vs, MeasurementController.this);
        }
    }

    @Override
    public CoreProcessResult process(ImageFrame frame) {
        // Copies the frame's data, id, score and image status into the sample the engine consumes.
        var sample = new VitalSample(frame.getFrameData(), frame.getId(), frame.getScore(), frame.getImageStatus());
        // A fresh reply queue for each call lets the command thread hand this caller its own
        // result.
        BlockingQueue outQueue = new LinkedBlockingQueue();
        final QueuedRequest cmd = new QueuedRequest(sample, outQueue);

        try {
            commandQueue.put(cmd);

            // This blocks until the command thread answers. If the engine fails, the request
            // object itself comes back as a marker and is mapped to null. An interrupt also
            // returns null.
            Object reply = outQueue.take();
            return reply == cmd ? null : (CoreProcessResult) reply;
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public void saveSurveyEvents(AccelerometerData[] data, String description) {
        // Null or empty input queues nothing.
        if (data == null || data.length == 0) return;

        // Batches are fire-and-forget. The command thread never answers on their reply queue, so
        // the only wait is for the queue slot.
        final SampleSeries series = new SampleSeries(data, description);
        BlockingQueue outQueue = new LinkedBlockingQueue();
        final QueuedRequest cmd = new QueuedRequest(series, outQueue);

        try {
            commandQueue.put(cmd);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void saveTags(GyroscopeData[] tags, String description) {
        if (tags == null || tags.length == 0) return;

        // Queues the GyroscopeData array the same fire-and-forget way as saveSurveyEvents.
        final SampleSeries series = new SampleSeries(tags, description);
        BlockingQueue outQueue = new LinkedBlockingQueue();
        final QueuedRequest cmd = new QueuedRequest(series, outQueue);

        try {
            commandQueue.put(cmd);
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void saveAlerts(PpgData[] alerts, String description) {
        if (alerts == null || alerts.length == 0) return;

        // Queues the PpgData array the same fire-and-forget way as saveSurveyEvents.
        final SampleSeries series = new SampleSeries(alerts, description);
        BlockingQueue outQueue = new LinkedBlockingQueue();
        final QueuedRequest cmd = new QueuedRequest(series, outQueue);

        try {
            commandQueue.put(cmd);
        } catch (InterruptedException ignored) {
        }
    }

    protected void setState(SessionState2 state) {
        synchronized (stateLock) {
            this.state = state;
        }
    }

    protected long startProcessing(SessionParams params) {
        // Per-session values are reset before the engine starts. startTime is both the engine's
        // start stamp and the base for warning, error and result times.
        stopTime = 0;
        enabledVitalSigns = params.getVitalSigns();
        startTime = System.currentTimeMillis();
        sessionId = params.getSessionId();

        try {
            processingLock.acquire();

            // An engine HealthMonitorException is rethrown unchanged. An interrupt while waiting
            // for the lock becomes an INTERNAL error with code 39003.
            engine.startMeasurement(params, startTime);
            processingLock.release();

            // The state must be PROCESSING before the message thread starts, because
            // runMessageLoop exits at once while the state is IDLE.
            setState(SessionState2.PROCESSING);
            startMessageThread();
            return startTime;
        } catch (InterruptedException e) {
            processingLock.release();

            throw new HealthMonitorException("INTERNAL", 39003);
        } catch (HealthMonitorException e) {
            processingLock.release();

            throw e;
        }
    }

    @Override
    public long measure(MeasurementFolder folder,
                   EnabledVitalSigns requestedVitalSigns,
                   String sessionID,
                   RecordingSettings settings) {
        // Bundles the folder, the requested vital signs, a new DeviceTimeInfo and the session id
        // for startProcessing, and returns the start time that call stamps.
        var params = new SessionParams(folder, requestedVitalSigns, new DeviceTimeInfo(), sessionID);

        var startTime = startProcessing(
                params
        );

        return startTime;
    }

    MeasurementController(SignalProcessor signalProcessor, TimestampAdjuster timestampAdjuster) {
        this.stateLock = new Object();
        this.commandQueue = new ArrayBlockingQueue(1);
        state = SessionState2.INITIALIZING;
        engine = signalProcessor;
        timeline = timestampAdjuster;
        // The command thread lives from here until terminate queues a shutdown request. The state
        // is INITIALIZING until the thread has been started, then IDLE.
        startCommandThread();
        setState(SessionState2.IDLE);
    }

    /*
     * Hands queued frames and sample batches to the engine under the
     * processing lock until a shutdown request arrives.
     */
    private void runCommandLoop() {

        BlockingQueue outQueue;
        CoreProcessResult result;

        while (true) {
            QueuedRequest req;
            try {
                req = (QueuedRequest) commandQueue.take();
            } catch (InterruptedException e) {
                // An interrupt while waiting is ignored and the wait resumes, so only a shutdown
                // request ends this loop.
                continue;
            }

            // Returning here ends the command thread, which joinThreads waits for.
            if (req.isShutdown()) return;

            try {
                // The QueuedRequest constructors set either a frame sample or a batch, never both,
                // so one branch at most runs.
                if (req.getInput() != null) {
                    processingLock.acquire();
                    result = engine.processFrame(req.getInput());
                    processingLock.release();

                    outQueue = req.replyQueue;
                    // The caller of process is blocked on this queue until the result arrives.
                    outQueue.put(result);
                } else if (req.getBatch() != null) {
                    processingLock.acquire();
                    engine.registerListener(req.getBatch());
                    processingLock.release();
                }
            } catch (HealthMonitorException e) {
                // Frees the lock taken before the failing engine call. The error is then reported
                // with the exception's own domain and code, not the 30000 rule.
                processingLock.release();
                if (listener != null) {
                    listener.onError(new ErrorData(e.getDomain(), e.getErrorCode()), this);
                }

                // A frame caller is still waiting, so the request itself is put back as a marker
                // that process turns into null. Batch requests get no answer.
                if (req.getInput() != null) {
                    try {
                        outQueue = req.replyQueue;
                        outQueue.put(req);
                    } catch (InterruptedException ignored) {
                    }
                }
            } catch (InterruptedException ignored) {
            }

        }
    }

    private void runMessageLoop() {
        CoreMessage msg;

        // Loops while the state is not IDLE, polling again right after a null message. stop
        // setting IDLE, or a type-3 message, ends the thread.
        while (getState() != SessionState2.IDLE) {
            msg = engine.pollMessage();

            if (msg != null) {
                if (handleMessage(msg)) return;
            }
        }
    }

    private void startCommandThread() {
        commandThread = new Thread(() -> runCommandLoop());
        commandThread.start();
    }

    private void startMessageThread() {
        processingThread = new Thread(() -> runMessageLoop());
        processingThread.start();
    }

    /**
     * Waits for the message thread first, then the command thread. An interrupt during either wait
     * becomes an INTERNAL error, 39001 or 39002 respectively.
     */
    private void joinThreads() {
        try {
            if (processingThread != null)
                processingThread.join();
        } catch (InterruptedException e) {
            throw new HealthMonitorException("INTERNAL", 39001);
        }

        try {
            if (commandThread != null)
                commandThread.join();
        } catch (InterruptedException e) {
            throw new HealthMonitorException("INTERNAL", 39002);
        }
    }


    protected EnabledVitalSigns buildEnabledVitalSigns() {
        // Session length in whole seconds: stop 95400 ms after start gives 95.
        long elapsed = (long) ((stopTime - startTime) / 1000.0f);
        long enabled = 0;

        for (long vitalSign : VitalSignTypes.all()) {
            // A type is dropped when its adjusted timestamp exceeds the elapsed seconds. For
            // example, with 45 s elapsed, a type adjusted to 60 is left out even if requested.
            // Kept, requested types are ORed into one bitmask.
            if (timeline.adjustTimestamp(vitalSign) > elapsed) continue;
            if (enabledVitalSigns.isEnabled(vitalSign)) {
                enabled |= vitalSign;
            }
        }

        return new EnabledVitalSigns(enabled);
    }

    @Override
    public void stop() {
        // Only a PROCESSING session can stop. A second call, or a call before measure, does
        // nothing.
        if (getState() != SessionState2.PROCESSING) return;
        // STOPPING still counts as not IDLE, so the message thread keeps delivering messages while
        // final results are computed.
        setState(SessionState2.STOPPING);
        stopTime = System.currentTimeMillis();

        try {
            processingLock.acquire();
            VitalSignsResults results;
            try {
                // The final results use the same elapsed whole seconds that buildEnabledVitalSigns
                // used.
                results = engine.computeVitalSigns(
                        buildEnabledVitalSigns(),
                        sessionId,
                        (long) ((stopTime - startTime) / 1000.0f)
                );
            } catch (HealthMonitorException e) {
                // On engine failure the lock is freed and the state returns to IDLE, which ends
                // the message loop, before the error is rethrown.
                processingLock.release();
                setState(SessionState2.IDLE);
                throw e;
            }
            processingLock.release();

            if (listener != null) {
                listener.onVitalSignsResults(results, this);
            }

            // Because IDLE is set last, the message thread stops only after the listener has
            // received the final results.
            setState(SessionState2.IDLE);
        } catch (InterruptedException e) {
            // An interrupt while waiting for the lock becomes INTERNAL 39004 and leaves the state
            // at STOPPING.
            throw new HealthMonitorException("INTERNAL", 39004);
        }
    }

    @Override
    public void terminate() {
        // The order matters. stop produces final results and sets IDLE so the message thread can
        // finish, and the shutdown request ends the command thread. The engine's terminate is
        // called only after both threads have been joined.
        stop();
        signalShutdown();
        engine.start2();

        joinThreads();

        engine.terminate();

    }

    /**
     * One command-queue entry: a frame sample with its reply queue, a sample batch, or a shutdown
     * marker whose input, batch and queue are all null.
     */
    private static class QueuedRequest {
        private final VitalSample input;
        private final SampleSeries batch;
        private final BlockingQueue replyQueue;
        private final boolean shutdown;

        private QueuedRequest(VitalSample input,
                              BlockingQueue queue) {
            this.input = input;
            this.batch = null;
            this.replyQueue = queue;
            shutdown = false;
        }

        boolean isShutdown() {
            return shutdown;
        }

        private QueuedRequest(SampleSeries batch,
                              BlockingQueue queue) {
            this.input = null;
            this.batch = batch;
            this.replyQueue = queue;
            shutdown = false;
        }

        private QueuedRequest(boolean shutdown) {
            this.input = null;
            this.batch = null;
            this.replyQueue = null;
            this.shutdown = shutdown;
        }

        VitalSample getInput() {
            return this.input;
        }

        SampleSeries getBatch() {
            return this.batch;
        }
    }
}
