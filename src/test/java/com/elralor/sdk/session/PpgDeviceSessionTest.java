/*
 * Runs the SDK's PPG device session code under Robolectric with an enabled emulated Bluetooth
 * adapter and no real sensor. Two tests build a session through the session builder. Its licence
 * check gets no answer, and the tests follow the session through refusal and termination,
 * including the end of the thread that feeds it device data. One test runs a device scan that
 * finds nothing and ends on the emulated clock. The last test wires the engines, a runner that
 * activates the licence at once and an in-memory device by hand, so that samples the test pushes
 * through the device's SessionCallback reach the Listener queues, which the tests poll with
 * timeouts.
 */
package com.elralor.sdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.elralor.sdk.AccelerometerData;
import com.elralor.sdk.CapabilityFlags;
import com.elralor.sdk.FlagDurationTable;
import com.elralor.sdk.LicenseActivation;
import com.elralor.sdk.LicenseSource;
import com.elralor.sdk.license.LicenseMessage;
import com.elralor.sdk.MeasurementEngine;
import com.elralor.sdk.MeasurementSession;
import com.elralor.sdk.ParameterMap;
import com.elralor.sdk.PpgData;
import com.elralor.sdk.PpgDeviceControl;
import com.elralor.sdk.ProcessorFactory;
import com.elralor.sdk.SessionCallback;
import com.elralor.sdk.SessionConfig;
import com.elralor.sdk.SessionListener;
import com.elralor.sdk.SessionRecorderFactory;
import com.elralor.sdk.SessionRunner;
import com.elralor.sdk.SessionSettings;
import com.elralor.sdk.api.HealthMonitorException;
import com.elralor.sdk.api.license.LicenseActivationInfo;
import com.elralor.sdk.api.vital_signs.VitalSign;
import com.elralor.sdk.api.vital_signs.VitalSignTypes;
import com.elralor.sdk.api.vital_signs.VitalSignsListener;
import com.elralor.sdk.api.vital_signs.VitalSignsResults;
import com.elralor.sdk.ppg_data.AccelerometerConfig;
import com.elralor.sdk.ppg_data.GyroscopeConfig;
import com.elralor.sdk.ppg_data.ppg_device.PPGSensorConfig;
import com.elralor.sdk.processing.SDKDriverFactory;
import com.elralor.sdk.api.SessionEnabledVitalSigns;
import com.elralor.sdk.api.alerts.ErrorData;
import com.elralor.sdk.api.alerts.WarningData;
import com.elralor.sdk.api.fall_detection.FallDetectionData;
import com.elralor.sdk.api.fall_detection.FallDetectionListener;
import com.elralor.sdk.api.license.LicenseDetails;
import com.elralor.sdk.api.license.LicenseInfo;
import com.elralor.sdk.api.ppg_device_scanner.PPGDevice;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScanner;
import com.elralor.sdk.api.ppg_device_scanner.PPGDeviceScannerListener;
import com.elralor.sdk.api.session.Session;
import com.elralor.sdk.api.session.SessionInfoListener;
import com.elralor.sdk.api.session.SessionState;
import com.elralor.sdk.ppg_data.ppg_device.PPGDeviceType;
import com.elralor.sdk.ppg_device_scanner.PPGDeviceScannerFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Constructor;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.time.Duration;
import java.security.Security;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The SDK's PPG device session and device scanner, on the BLE stand-in (no sensor around). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PpgDeviceSessionTest {
    /**
     * Licence key that the builder tests pass in; no server answers in these tests, so nothing
     * here checks its content.
     */
    private static final String KEY = "ABCDEF-123456-ABCDEF-123456-ABCDEF-123456";
    /**
     * Licence source that never answers: no message, zero milliseconds remaining, and a terminate
     * that does nothing. The engines of the last test get it, where the activation comes from the
     * runner instead.
     */
    private static final LicenseSource NO_LICENCE_SERVER = new LicenseSource() {
        @Override public LicenseMessage getLicenseMessage() { return null; }
        @Override public long getRemainingMillis() { return 0; }
        @Override public void terminate() { }
    };
    /**
     * Robolectric's application, set up again for each test, so permissions granted in one test do
     * not carry into the next.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Registers a provider that maps the AndroidCAStore key store type to the JVM's JKS
     * implementation, so code that asks for the platform CA store gets a store instead of a
     * KeyStoreException under Robolectric. The name check keeps a second run in the same JVM from
     * adding it twice.
     */
    @BeforeClass
    public static void platformCertificateStore() {
        if (Security.getProvider("TestAndroidCAStore") == null) {
            Provider provider = new Provider("TestAndroidCAStore", "1.0", "empty CA store") {};
            provider.put("KeyStore.AndroidCAStore", "sun.security.provider.JavaKeyStore$JKS");
            Security.addProvider(provider);
        }
    }

    /**
     * Turns the emulated adapter on before each test, since the scan test switches it off to check
     * the refusal.
     */
    @Before
    public void bluetoothOn() {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @Test
    public void polarSessionWithFallDetectionIsBuiltAndRefusedByTheLicence() throws Exception {
        // The same builder is built three times: without permissions, then for real, then while
        // that first session is still alive.
        PolarSessionBuilder builder = new PolarSessionBuilder(context, "A1B2C3D4");
        Listener listener = new Listener();
        // One Listener takes both roles, so licence errors and state changes land in the same
        // queues.
        builder.withSessionInfoListener(listener).withFallDetectionListener(listener);

        // Without the Bluetooth permissions the session is refused before anything is built.
        try {
            builder.build(new LicenseDetails(KEY));
            fail();
        } catch (HealthMonitorException e) {
            assertEquals(20, e.getErrorCode());
        }

        // Granting both permissions lets the next build pass the permission check and reach the
        // licence check, which gets no reply here.
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        Session session = builder.build(new LicenseDetails(KEY));
        // The refusal arrives asynchronously as an ErrorData in the LICENSE domain, so the test
        // waits up to 10 s for it; the session stays INITIALIZING and does not move on.
        ErrorData error = listener.errors.poll(10, TimeUnit.SECONDS);
        assertNotNull(error);
        assertEquals("LICENSE", error.getDomain());
        assertEquals(2007, error.getCode());
        assertEquals(SessionState.INITIALIZING, session.getState());

        // Only one session may be alive.
        try {
            // While the first session has not been terminated, a second build fails with 7009
            // instead of creating another session.
            builder.build(new LicenseDetails(KEY));
            fail();
        } catch (HealthMonitorException e) {
            assertEquals(7009, e.getErrorCode());
        }

        session.terminate();
        SessionState state;
        // Drains state changes until TERMINATED; a poll that waits 10 s with no state returns null
        // and fails the assertion.
        while ((state = listener.states.poll(10, TimeUnit.SECONDS)) != SessionState.TERMINATED) {
            assertNotNull("the session terminates", state);
        }
    }

    @Test
    public void terminatingAPolarSessionEndsItsDeviceThread() throws Exception {
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        // The snapshot before building lets the set difference below hold only the consumer thread
        // this build starts; exactly one is expected.
        Set<Thread> before = deviceThreads();
        Listener listener = new Listener();
        Session session = new PolarSessionBuilder(context, "A1B2C3D4").withSessionInfoListener(listener).build(new LicenseDetails(KEY));
        Set<Thread> started = deviceThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        // No licence server answers here: the licence is refused, and the session waits to be ended.
        assertNotNull(listener.errors.poll(10, TimeUnit.SECONDS));

        session.terminate();
        awaitState(listener, SessionState.TERMINATED);
        // started holds exactly one thread, as checked above, so next() takes it.
        Thread thread = started.iterator().next();
        // The thread finishes what was posted to it, then ends.
        thread.join(5000);
        // join waits at most 5 s and returns either way, so isAlive decides the result.
        assertFalse("the device's consumer thread ends with the session", thread.isAlive());
    }

    /** The live threads that deliver a PPG device's data to a session. */
    private static Set<Thread> deviceThreads() {
        // Reads every live thread in the JVM and keeps those with the consumer thread's name; the
        // result is a fresh set the caller may change, as the removeAll above does.
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ppg_device_consumers_thread".equals(thread.getName()) && thread.isAlive()) threads.add(thread);
        }
        return threads;
    }

    @Test
    public void scanFindsNoSensorAndFinishesAtItsTimeout() throws Exception {
        shadowOf(context).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        CountDownLatch finished = new CountDownLatch(1);
        // found stays empty unless a device is discovered; with no sensor around, the test expects
        // none.
        BlockingQueue<PPGDevice> found = new LinkedBlockingQueue<>();
        PPGDeviceScanner scanner = PPGDeviceScannerFactory.create(context, PPGDeviceType.POLAR, new PPGDeviceScannerListener() {
            @Override public void onPPGDeviceScanFinished() { finished.countDown(); }
            @Override public void onPPGDeviceDiscovered(PPGDevice device) { found.add(device); }
        });

        // Starts a scan with a timeout argument of 1; the 2-second advance below goes past it.
        scanner.start(1);
        // The scan's timer runs on the emulated clock.
        Thread.sleep(200);
        // The short pause before this line lets the scan schedule its timer. Moving the emulated
        // clock 2 s then fires it, and the await waits in real time for the finished callback.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue("the scan ends at its timeout", finished.await(5, TimeUnit.SECONDS));
        // poll returns null at once when nothing was discovered.
        assertNull(found.poll());

        // Bluetooth off: the scanner is refused.
        shadowOf(context.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        try {
            // With the adapter off, the factory throws 19 when asked for a scanner, before any
            // scan starts.
            PPGDeviceScannerFactory.create(context, PPGDeviceType.POLAR, null);
            fail();
        } catch (HealthMonitorException e) {
            assertEquals(19, e.getErrorCode());
        }
    }

    @Test
    public void ppgSamplesOfTheDeviceReachTheEngineBehindTheLicence() throws Exception {
        Listener listener = new Listener();
        FakeDevice device = new FakeDevice();
        // The vital-signs engine gets the device's PPG config as its only sensor config and the
        // licence source that never answers; the other lists stay empty.
        MeasurementEngine engine = ProcessorFactory.create(ProcessorFactory.ProcessorType.VITAL_SIGNS,
                SDKDriverFactory.create("vital_signs", context, NO_LICENCE_SERVER, new ArrayList(), new ArrayList(Collections.singletonList(device.getPpgSensorConfig())),
                        new ArrayList(), new ArrayList(), SessionUtils.createSessionFolder(context, null),
                        new CapabilityFlags(0, false), null, SessionUtils.loadTime, true),
                new FlagDurationTable());
        // The fall detection engine gets the same PPG config plus the device's accelerometer
        // config, and no FlagDurationTable.
        MeasurementEngine fallDetection = ProcessorFactory.create(ProcessorFactory.ProcessorType.FALL_DETECTION,
                SDKDriverFactory.create("fall_detection", context, NO_LICENCE_SERVER, new ArrayList(), new ArrayList(Collections.singletonList(device.getPpgSensorConfig())),
                        new ArrayList(Collections.singletonList(device.getAccelerometerConfig())), new ArrayList(), SessionUtils.createSessionFolder(context, null),
                        new CapabilityFlags(0, false), null, SessionUtils.loadTime, true),
                null);
        // The same Listener serves as state, vital sign and fall listener; the session reports
        // through these callbacks.
        MeasurementSession callbacks = ListenerFactory.buildCallbacks(context, MeasurementMode.PPG_DEVICE, listener, listener,
                null, null, null, listener, new SessionSettings(new ParameterMap(null)), null, false);
        // Runner that activates the licence as soon as start is called, enabling pulse rate only,
        // with no licence server involved; terminate does nothing.
        SessionRunner activatingRunner = new SessionRunner() {
            private SessionListener runnerListener;
            @Override public void setListener(SessionListener l) { runnerListener = l; }
            @Override public void start() {
                runnerListener.onLicenseActivated(new LicenseActivation(new LicenseActivationInfo("activation-2"),
                        new EnabledVitalSigns(VitalSignTypes.PULSE_RATE), new EnabledVitalSigns(), null));
            }
            @Override public void terminate() { }
        };
        // Built for PPG device mode; the 20 is the shortest measurement in seconds the session
        // accepts, as the start(10) refusal below shows.
        SessionConfig config = new SessionConfig(SessionUtils.enabledVitalSignsFor(MeasurementMode.PPG_DEVICE),
                SessionUtils.buildFlags(true, false), false, 20L, 180L, null, false);
        // The session reaches READY on its own after construction, before start is called; the
        // wait below relies on that.
        PlainSession session = new PlainSession(device, engine, fallDetection, activatingRunner, callbacks,
                SessionRecorderFactory.buildDeviceChecker(context, null, false), config, true);
        awaitState(listener, SessionState.READY);

        try {
            session.start(10);
            fail("below the 20 seconds the session allows");
        } catch (HealthMonitorException e) {
            assertEquals(7002, e.getErrorCode());
        }
        // 60 s is within the allowed range, so the measurement starts and the state moves to
        // PROCESSING.
        session.start(60);
        awaitState(listener, SessionState.PROCESSING);

        // Five seconds of PPG at 30 Hz whose first channel beats at 1.2 Hz.
        for (int batch = 0; batch < 10; batch++) {
            // Each batch is 15 samples, half a second at 30 Hz; ten batches give 150 samples, five
            // seconds.
            PpgData[] samples = new PpgData[15];
            for (int i = 0; i < 15; i++) {
                // t counts seconds from the first sample: batch 3, sample 6 gives (45 + 6) / 30 =
                // 1.7 s.
                double t = (batch * 15 + i) / 30.0;
                // The device's clock started long before the measurement.
                samples[i] = new PpgData(1000 + t, new double[]{1000 + 200 * Math.sin(2 * Math.PI * 1.2 * t), 0, 0}, 0);
            }
            // Samples go through the callback the session registered on the device. Channel one
            // swings between 800 and 1200 at 1.2 Hz, which is 72 beats a minute.
            device.listener.onValues(samples);
        }
        // The first pulse rate may take up to 10 s to arrive. The loop then keeps the latest value
        // and stops once 2 s pass without a new one.
        VitalSign pulse = listener.vitalSigns.poll(10, TimeUnit.SECONDS);
        // The core reports a rate once a second of samples; the last one covers all five seconds.
        VitalSign later;
        while ((later = listener.vitalSigns.poll(2, TimeUnit.SECONDS)) != null) pulse = later;
        assertNotNull("the pulse rate of the PPG samples reaches the listener", pulse);

        // Fall detection runs beside the measurement: a 4 g jolt among samples at rest is a fall.
        AccelerometerData[] motion = new AccelerometerData[60];
        for (int i = 0; i < motion.length; i++) {
            // 60 samples at 30 Hz span two seconds from the same base time. The third axis reads
            // 1000 at rest and 4000 at sample 45, which is 1.5 s in and four times the resting
            // value.
            motion[i] = new AccelerometerData(1000 + i / 30.0, 0, 0, i == 45 ? 4000 : 1000);
        }
        device.listener.onAccelerometer(motion);
        // Fall results reach the same Listener through the fall detection engine built above.
        FallDetectionData fall = listener.falls.poll(10, TimeUnit.SECONDS);
        assertNotNull("the fall reaches the fall detection listener", fall);

        // The device reports it lost the connection: the measurement ends with error 8007.
        device.listener.onCompleted();
        // The error reaches the listener asynchronously, so it is awaited before the session is
        // ended.
        ErrorData error = listener.errors.poll(10, TimeUnit.SECONDS);
        assertEquals(8007, error.getCode());
        // Terminate is still called after the device ends the measurement, and the state then
        // reaches TERMINATED.
        session.terminate();
        awaitState(listener, SessionState.TERMINATED);
    }

    /**
     * Skips earlier states until the wanted one. States passed on the way are consumed, so each
     * call must ask for a state not yet taken from the queue.
     */
    private static void awaitState(Listener listener, SessionState wanted) throws InterruptedException {
        SessionState state;
        while ((state = listener.states.poll(10, TimeUnit.SECONDS)) != wanted) {
            assertNotNull("no " + wanted, state);
        }
    }

    /** A connected PPG device whose samples the test hands in. */
    private static class FakeDevice implements PpgDeviceControl {
        /**
         * Set by addListener: the session's callback, through which the test delivers samples,
         * motion and completion.
         */
        SessionCallback listener;
        private final PPGSensorConfig ppgConfig;
        private final AccelerometerConfig accelerometerConfig = new AccelerometerConfig("device_Accelerometer", PPGDeviceType.POLAR, 30.0, 16);

        /**
         * PPGSensorConfig's constructor is reached by reflection with setAccessible. It gets 30.0,
         * matching the 30 Hz samples, and 3, the number of values in each PPG sample.
         */
        FakeDevice() throws Exception {
            Constructor<PPGSensorConfig> constructor = PPGSensorConfig.class.getDeclaredConstructor(String.class, PPGDeviceType.class, double.class, int.class);
            constructor.setAccessible(true);
            ppgConfig = constructor.newInstance("device_PPGSensor", PPGDeviceType.POLAR, 30.0, 3);
        }

        @Override public void addListener(SessionCallback listener) { this.listener = listener; }
        /**
         * Clears the callback whichever one is passed.
         */
        @Override public void removeListener(SessionCallback listener) { this.listener = null; }
        /**
         * start answers at once with onStarted on the registered callback, so addListener must
         * come first or this throws NullPointerException.
         */
        @Override public void start() { listener.onStarted(); }
        @Override public void stop() { }
        @Override public PPGSensorConfig getPpgSensorConfig() { return ppgConfig; }
        /**
         * No gyroscope: its config is null.
         */
        @Override public GyroscopeConfig getGyroscopeConfig() { return null; }
        @Override public AccelerometerConfig getAccelerometerConfig() { return accelerometerConfig; }
    }

    /**
     * Collects callbacks in thread-safe queues, since the SDK calls them from its own threads
     * while the test thread polls with timeouts; callbacks the tests do not check are ignored.
     */
    private static class Listener implements SessionInfoListener, FallDetectionListener, VitalSignsListener {
        final BlockingQueue<ErrorData> errors = new LinkedBlockingQueue<>();
        final BlockingQueue<VitalSign> vitalSigns = new LinkedBlockingQueue<>();
        final BlockingQueue<FallDetectionData> falls = new LinkedBlockingQueue<>();
        final BlockingQueue<SessionState> states = new LinkedBlockingQueue<>();

        @Override public void onLicenseInfo(LicenseInfo info) { }
        @Override public void onSessionStateChange(SessionState state) { states.add(state); }
        @Override public void onEnabledVitalSigns(SessionEnabledVitalSigns enabled) { }
        @Override public void onError(ErrorData error) { errors.add(error); }
        @Override public void onWarning(WarningData warning) { }
        @Override public void onFallDetectionData(FallDetectionData data) { falls.add(data); }
        @Override public void onVitalSign(VitalSign vitalSign) { vitalSigns.add(vitalSign); }
        @Override public void onFinalResults(VitalSignsResults results) { }
    }
}
