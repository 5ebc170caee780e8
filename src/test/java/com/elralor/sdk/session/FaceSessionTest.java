/*
 * Runs two scenarios on Robolectric. The first goes through FaceSessionBuilder with a shadowed
 * front camera and a key the licence refuses, then checks the error, the blocked start and the
 * format check on keys. The second assembles the same parts by hand with FakeCamera and a licence
 * source that activates, pushes synthetic frames and follows the session from READY through
 * PROCESSING back to READY. Every callback lands in a queue of Listeners, so the test thread waits
 * with timeouts instead of sleeping.
 */
package com.elralor.sdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;

import com.elralor.sdk.AbstractCameraSource;
import com.elralor.sdk.CameraController;
import com.elralor.sdk.CameraFrame;
import com.elralor.sdk.CameraState;
import com.elralor.sdk.DeviceOrientationSensor;
import com.elralor.sdk.FlagDurationTable;
import com.elralor.sdk.LicenseSource;
import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.ParameterMap;
import com.elralor.sdk.ProcessorFactory;
import com.elralor.sdk.ProcessorFactory2;
import com.elralor.sdk.SessionRecorderFactory;
import com.elralor.sdk.SessionRunnerFactory;
import com.elralor.sdk.SessionSettings;
import com.elralor.sdk.SessionSettings2;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.images.DeviceOrientation;
import com.elralor.sdk.api.images.ImageData;
import com.elralor.sdk.api.images.ImageListener;
import com.elralor.sdk.api.images.ImageValidity;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.api.license.LicenseInfo;
import com.elralor.sdk.api.session.CameraLocation;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignTypes;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.frames.camera.CameraConfig;
import com.elralor.sdk.frames.camera.CameraType;
import com.elralor.sdk.license.LicenseMessage;
import com.elralor.sdk.license.LicenseTokenData;
import com.elralor.sdk.preprocessing.FrameProcessorFactory;
import com.elralor.sdk.processing.SDKDriverFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.nio.ByteBuffer;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The SDK's face session: built by FaceSessionBuilder, frames through the engine, messages to the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceSessionTest {
    /**
     * Used only on the builder path. It gets past the key check that rejects "not-a-key" with
     * 7005, so the refusal it meets comes later, from the licence.
     */
    private static final String KEY = "ABCDEF-123456-ABCDEF-123456-ABCDEF-123456";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One object fills all three listener roles, so every callback of a session lands in its
     * queues. JUnit makes a new test instance for each test, so no queue carries over.
     */
    private final Listeners listeners = new Listeners();
    private Session session;

    @BeforeClass
    public static void platformCertificateStore() {
        // The licence factory reads Android's CA store, which the JVM has not: an empty key store
        // stands for it.
        if (Security.getProvider("TestAndroidCAStore") == null) {
            // Created only when no provider of this name is registered, so the store is added once
            // per JVM even if another class ran this first.
            Provider provider = new Provider("TestAndroidCAStore", "1.0", "empty CA store") {};
            // Mapping this service name to the JDK's JKS class makes
            // KeyStore.getInstance("AndroidCAStore") succeed on the JVM.
            provider.put("KeyStore.AndroidCAStore", "sun.security.provider.JavaKeyStore$JKS");
            Security.addProvider(provider);
        }
    }

    @After
    public void terminate() throws InterruptedException {
        // Skipped when the test already terminated the session. Otherwise awaitState would wait
        // ten seconds for a state that never comes and fail.
        if (session != null && session.getState() != SessionState.TERMINATED) {
            session.terminate();
            listeners.awaitState(SessionState.TERMINATED);
        }
    }

    @Test
    public void builtSessionIsRefusedByTheLicenceAndTerminates() throws Exception {
        // Registers a front camera in the shadowed camera manager so the builder has one to find.
        addFrontCamera();
        FaceSessionBuilder builder = new FaceSessionBuilder(context);
        builder.withSessionInfoListener(listeners).withVitalSignsListener(listeners).withImageListener(listeners);

        // build returns before the licence answers. The refusal arrives later on the info
        // listener, hence the poll with a timeout.
        session = builder.build(new LicenseDetails(KEY));

        ErrorData error = listeners.errors.poll(10, TimeUnit.SECONDS);
        assertNotNull("the licence refusal reaches the session info listener", error);
        assertEquals("LICENSE", error.getDomain());
        assertEquals(2007, error.getCode());
        // A refused session stays INITIALIZING, and start then throws 6004 instead of moving on.
        assertEquals(SessionState.INITIALIZING, session.getState());
        try {
            session.start(30);
            fail("a refused session cannot start");
        } catch (HealthMonitorException e) {
            assertEquals(6004, e.getErrorCode());
        }

        // Terminating here lets the @After hook skip its own cleanup.
        session.terminate();
        listeners.awaitState(SessionState.TERMINATED);

        // A malformed key is refused before anything is built.
        try {
            // This throws from build itself, so no session exists to terminate.
            new FaceSessionBuilder(context).build(new LicenseDetails("not-a-key"));
            fail();
        } catch (HealthMonitorException e) {
            assertEquals(7005, e.getErrorCode());
        }
    }

    @Test
    public void framesGoThroughTheEngineAndResultsReachTheListeners() throws Exception {
        FakeCamera camera = new FakeCamera();
        session = sessionBehindTheLicence(camera);
        listeners.awaitState(SessionState.READY);
        // Licence info and enabled vital signs are polled after READY with their own timeouts, so
        // it does not matter whether they arrived before or after it.
        LicenseInfo licenseInfo = listeners.licenseInfo.poll(5, TimeUnit.SECONDS);
        // Both values come from the token in sessionBehindTheLicence: the id "activation-1", and
        // the 7 among its numbers, reported as the remaining offline measurements.
        assertEquals("activation-1", licenseInfo.getLicenseActivationInfo().getActivationID());
        assertEquals(7, licenseInfo.getLicenseOfflineMeasurements().getRemainingMeasurements());
        SessionEnabledVitalSigns enabled = listeners.enabledVitalSigns.poll(5, TimeUnit.SECONDS);
        assertTrue(enabled.isLicenseEnabled(VitalSignTypes.PULSE_RATE));

        // Before the measurement, frames only show with their validity.
        camera.push(0, 0.0);
        // No frame was pushed before, so the first queued image belongs to this grey frame.
        ImageData preview = listeners.images.poll(5, TimeUnit.SECONDS);
        assertEquals(ImageValidity.VALID, preview.getImageValidity());
        assertNull(preview.getROI());

        try {
            // The refused start leaves the session READY, so start(30) right after is accepted.
            session.start(5);
            fail("a duration below the session's bounds is refused");
        } catch (HealthMonitorException e) {
            assertEquals(7002, e.getErrorCode());
        }
        session.start(30);
        listeners.awaitState(SessionState.PROCESSING);

        // Five seconds of frames whose brightness beats at 1.2 Hz.
        for (int i = 0; i < 150; i++) {
            // The 150 frames are spaced 1/30 s apart, from 0 to about 4.97 s. At i = 5, t = 1/6 s,
            // the angle is 0.4π, sin ≈ 0.951 and the offset rounds to 38, so the Y bytes are 166.
            // The offset swings between −40 and 40; 1.2 Hz is 72 beats a minute.
            double t = i / 30.0;
            camera.push((int) Math.round(40 * Math.sin(2 * Math.PI * 1.2 * t)), t);
        }
        // A generous wait for the first value; the loop below then drains the rest, 2 s at a time,
        // and keeps the last.
        VitalSign pulse = listeners.vitalSigns.poll(10, TimeUnit.SECONDS);
        // The core reports a rate once a second of samples; the last one covers all five seconds.
        VitalSign later;
        while ((later = listeners.vitalSigns.poll(2, TimeUnit.SECONDS)) != null) pulse = later;
        assertNotNull("the core's pulse rate reaches the vital signs listener", pulse);
        assertEquals(VitalSignTypes.PULSE_RATE, pulse.getType());
        // lastImage drains the queue, so the check is on the newest image, taken during the
        // measurement and carrying a ROI. Its width of 32 equals the width of the pushed frames.
        ImageData image = lastImage();
        assertEquals(ImageValidity.VALID, image.getImageValidity());
        assertEquals(32, image.getROI().width());

        // stop() ends the measurement after five seconds of frames, short of what a final pulse
        // rate needs, and the session returns to READY.
        session.stop();
        VitalSignsResults results = listeners.finalResults.poll(10, TimeUnit.SECONDS);
        assertNotNull(results);
        // A pulse rate needs 20 seconds of measurement to be part of the final results.
        assertNull(results.getResult(VitalSignTypes.PULSE_RATE));
        listeners.awaitState(SessionState.READY);

        try {
            // A second stop in READY throws 6005. The session stays alive, and the @After hook
            // terminates it.
            session.stop();
            fail("a ready session cannot stop");
        } catch (HealthMonitorException e) {
            assertEquals(6005, e.getErrorCode());
        }
    }

    /**
     * Waits up to 5 s for a first image, then keeps taking more while each arrives within 200 ms,
     * and returns the last one. It returns null only if no image came at all.
     */
    private ImageData lastImage() throws InterruptedException {
        ImageData image = listeners.images.poll(5, TimeUnit.SECONDS);
        ImageData next;
        while ((next = listeners.images.poll(200, TimeUnit.MILLISECONDS)) != null) image = next;
        return image;
    }

    /** The session as the factory builds it, behind the licence: its licence source has activated. */
    private Session sessionBehindTheLicence(FakeCamera camera) {
        DeviceOrientationSensor orientation = new DeviceOrientationSensor(context);
        // FakeCamera feeds a controller whose frame processor gets the orientation sensor,
        // portrait orientation and the front location.
        CameraController controller = ProcessorFactory2.create(camera,
                FrameProcessorFactory.create(orientation, DeviceOrientation.PORTRAIT, CameraLocation.FRONT, null, 0));
        // A licence source that has activated the licence (the licence stand-in itself refuses).
        LicenseSource activatedLicence = new LicenseSource() {
            // The same object goes to the SDK driver and to the session runner. sent makes the
            // single DATA_UPDATE go out once in total, to whichever asks first, even across
            // threads.
            private final AtomicBoolean sent = new AtomicBoolean();
            private final CountDownLatch terminated = new CountDownLatch(1);
            @Override public LicenseMessage getLicenseMessage() {
                if (sent.compareAndSet(false, true)) {
                    return new LicenseMessage(LicenseMessage.MESSAGE_DATA_UPDATE,
                            new LicenseTokenData("activation-1", VitalSignTypes.PULSE_RATE, 0, 10, 7, 0));
                }
                // Every later call waits on the latch until terminate() is called, then answers
                // MESSAGE_DONE; an interrupt also ends the wait with MESSAGE_DONE.
                try {
                    terminated.await();
                } catch (InterruptedException ignored) {
                }
                return new LicenseMessage(LicenseMessage.MESSAGE_DONE, null);
            }
            @Override public long getRemainingMillis() { return 0; }
            @Override public void terminate() { terminated.countDown(); }
        };
        // One settings object gives both the driver's processor settings and the callbacks'
        // settings, so the two agree.
        SessionSettings settings = new SessionSettings(new ParameterMap(null));
        MeasurementEngine engine = ProcessorFactory.create(ProcessorFactory.ProcessorType.VITAL_SIGNS,
                SDKDriverFactory.create("", context, activatedLicence, new ArrayList(Collections.singletonList(camera.getConfig())),
                        new ArrayList(), new ArrayList(), new ArrayList(), SessionUtils.createSessionFolder(context, null),
                        settings.getProcessorSettings(), null, SessionUtils.loadTime, false),
                new FlagDurationTable());
        // The same Listeners object fills each of the three listener slots, as on the builder
        // path.
        MeasurementSession callbacks = ListenerFactory.buildCallbacks(context, MeasurementMode.FACE, listeners, listeners,
                listeners, null, null, null, settings, null, false);
        SessionSettings2 sessionSettings = new SessionSettings2(SessionUtils.enabledVitalSignsFor(MeasurementMode.FACE),
                DeviceOrientation.PORTRAIT, false, false, 20L, 180L, null, false);
        // PpgSession is assembled directly, and its runner holds the same activated licence source
        // as the driver.
        return new PpgSession(controller, engine, SessionRunnerFactory.create(activatedLicence), callbacks,
                SessionRecorderFactory.buildDeviceChecker(context, null, false), null, sessionSettings);
    }

    /**
     * Only the first test calls this; the second bypasses camera discovery with FakeCamera.
     */
    private void addFrontCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(30, 30)});
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(640, 480)).build());
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("1", characteristics);
    }

    /** A camera whose frames the test hands in: grey YUV frames, 32x24, of a given brightness offset. */
    private static class FakeCamera extends AbstractCameraSource {
        FakeCamera() {
            super(new CameraConfig("front_camera", CameraType.RGB, 30, CameraLocation.FRONT, new Size(24, 32), 4, "",
                    MeasurementMode.FACE, DeviceOrientation.PORTRAIT, null));
        }

        void push(int offset, double timestamp) {
            int width = 32, height = 24;
            // Builds one YUV 4:2:0 frame of 32 × 24 pixels, 1152 bytes in all. The 768 luma bytes
            // hold 128 + offset, and the 384 chroma bytes hold 128, the neutral value that keeps
            // the frame grey.
            ByteBuffer yuv = ByteBuffer.allocate(width * height * 3 / 2);
            // Offsets stay within ±40, so 128 + offset stays inside 0..255 and the byte cast keeps
            // the intended brightness bits.
            for (int i = 0; i < width * height; i++) yuv.put((byte) (128 + offset));
            while (yuv.hasRemaining()) yuv.put((byte) 128);
            // rewind sets the position back to 0 after filling, so the frame is read from its
            // first byte.
            yuv.rewind();
            // listener is the base class's frame listener, and onFrame is called on the test
            // thread that pushes.
            listener.onFrame(new CameraFrame(yuv, config, timestamp, width, height, width, width / 2, null));
        }

        /**
         * start reports OPENED at once; the other camera controls do nothing.
         */
        @Override public void start() { listener.onStateChanged(CameraState.OPENED); }
        @Override public void setEnabled(boolean enabled) { }
        @Override public int getCameraId() { return 0; }
        @Override public void close() { }
        @Override public void startTorch() { }
        @Override public void stopTorch() { }
    }

    private static class Listeners implements SessionInfoListener, VitalSignsListener, ImageListener {
        /**
         * Unbounded queues: add never blocks the SDK's callback threads, and the test reads each
         * queue in arrival order with timeouts.
         */
        final BlockingQueue<ErrorData> errors = new LinkedBlockingQueue<>();
        final BlockingQueue<SessionState> states = new LinkedBlockingQueue<>();
        final BlockingQueue<LicenseInfo> licenseInfo = new LinkedBlockingQueue<>();
        final BlockingQueue<SessionEnabledVitalSigns> enabledVitalSigns = new LinkedBlockingQueue<>();
        final BlockingQueue<VitalSign> vitalSigns = new LinkedBlockingQueue<>();
        final BlockingQueue<VitalSignsResults> finalResults = new LinkedBlockingQueue<>();
        final BlockingQueue<ImageData> images = new LinkedBlockingQueue<>();

        /**
         * Consumes states in order, dropping each until the wanted one, so a state already
         * consumed cannot be awaited again. It fails when ten seconds pass with no new state and
         * lists what it saw, e.g. "no READY after [INITIALIZING]".
         */
        void awaitState(SessionState wanted) throws InterruptedException {
            List<SessionState> seen = new ArrayList<>();
            SessionState state;
            while ((state = states.poll(10, TimeUnit.SECONDS)) != null) {
                seen.add(state);
                if (state == wanted) return;
            }
            fail("no " + wanted + " after " + seen);
        }

        @Override public void onLicenseInfo(LicenseInfo info) { licenseInfo.add(info); }
        @Override public void onSessionStateChange(SessionState state) { states.add(state); }
        @Override public void onEnabledVitalSigns(SessionEnabledVitalSigns enabled) { enabledVitalSigns.add(enabled); }
        @Override public void onError(ErrorData error) { errors.add(error); }
        /**
         * Warnings are not recorded.
         */
        @Override public void onWarning(WarningData warning) { }
        @Override public void onVitalSign(VitalSign vitalSign) { vitalSigns.add(vitalSign); }
        @Override public void onFinalResults(VitalSignsResults results) { finalResults.add(results); }
        @Override public void onImage(ImageData imageData) { images.add(imageData); }
    }
}
