/*
 * Shared fixture for the SDK tests. An external Python process serves the API on a fixed port,
 * records what it receives and exposes that through admin endpoints. Two Robolectric shadows make
 * the SDK's background requests visible and let replies reach their receivers. Tests call
 * startServer once per class and resetSdk before each test, then use runQueuedWork or
 * awaitAndRunQueuedWork to push captured work through PIOAPIConnectorService on the test thread,
 * and state() to read what the host stored. WORK is the state shared by the scheduler shadow, the
 * runner loop and the tests that assert nothing was queued.
 */
package com.evdenor.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Test host for the push SDK: starts the API host stand-in (stubs/evdenor/server.py) on the port
 * that assets/prd_evdenor_config.json names, runs the SDK's queued background requests (Robolectric
 * keeps JobIntentService work without running it), and clears the SDK's singletons between tests.
 */
public final class EvdeNorTestHost {
    static final int PORT = 18607;
    /**
     * Passed to the server and expected back as the ak of a registered device, so it must match
     * the key in the asset.
     */
    static final String API_KEY = "UA_ANDROID_KEY";
    private static Process server;

    private EvdeNorTestHost() {
    }

    /** Keeps the intent of each JobIntentService work item, which Robolectric drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class CapturingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * A copy-on-write list, because the SDK may queue work from its own threads while the test
         * thread polls and removes entries.
         */
        static final List<Intent> WORK = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(work.getIntent());
            // Still delegates, so the normal shadow's handling of the job continues.
            return super.enqueue(job, work);
        }
    }

    /**
     * Robolectric's ResultReceiver shadow answers a receiver read from a Parcel itself, where Android
     * forwards to the receiver that was written; this one forwards, as the SDK's connector needs.
     */
    @Implements(ResultReceiver.class)
    public static class ForwardingResultReceiver {
        @RealObject
        private ResultReceiver realReceiver;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            Object target = ReflectionHelpers.getField(realReceiver, "mReceiver");
            ClassParameter<Integer> code = ClassParameter.from(int.class, resultCode);
            ClassParameter<Bundle> data = ClassParameter.from(Bundle.class, resultData);
            // Forwards only when a target exists and the object is not marked local. Otherwise the
            // object's own onReceiveResult runs, as it does for a receiver created in this
            // process.
            if (target != null && !(Boolean) ReflectionHelpers.getField(realReceiver, "mLocal")) {
                ReflectionHelpers.callInstanceMethod(target, "send", code, data);
            } else {
                ReflectionHelpers.callInstanceMethod(realReceiver, "onReceiveResult", code, data);
            }
        }
    }

    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/evdenor/server.py", String.valueOf(PORT), API_KEY)
                .redirectErrorStream(true).start();
        // Blocks until the process prints its first line. Stderr is merged into that stream, so an
        // early error or exit (null) fails the class setup with that output.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!"ready".equals(line)) {
            throw new IllegalStateException("API host stand-in did not start: " + line);
        }
    }

    public static void stopServer() throws Exception {
        if (server != null) {
            // Waits for the process to exit after destroying it, so the next class can bind the
            // same port.
            server.destroy();
            server.waitFor();
        }
    }

    /**
     * Posts the JSON to /admin/<what>, which the tests use to seed messages and settings.
     */
    public static void admin(String what, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/admin/" + what).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code makes the request complete before the method returns.
        connection.getResponseCode();
    }

    /** What the stand-in has stored so far. */
    public static JSONObject state() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/admin/state").openConnection();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return new JSONObject(in.lines().collect(Collectors.joining("\n")));
        }
    }

    /** Runs queued requests (and those their replies queue) until none is left. */
    public static void runQueuedWork() throws Exception {
        // Capped at 50 rounds so requests that keep queuing others cannot loop forever. Whatever
        // remains after the cap stays queued.
        for (int round = 0; round < 50; round++) {
            // Idles first so main-thread posts that queue more work run before the queue is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (CapturingJobScheduler.WORK.isEmpty()) {
                return;
            }
            Intent intent = CapturingJobScheduler.WORK.remove(0);
            // Only work for the connector service is run. Other captured intents are removed and
            // dropped.
            if (PIOAPIConnectorService.class.getName().equals(intent.getComponent().getClassName())) {
                // A fresh service is created for each item, and onHandleWork runs on the test
                // thread, so the request and its reply finish before the next round.
                Robolectric.buildService(PIOAPIConnectorService.class).create().get().onHandleWork(intent);
            }
        }
    }

    /** Waits for a request queued from one of the SDK's own threads, then runs the queue. */
    static void awaitAndRunQueuedWork() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to five seconds, then runs the queue whether or not anything
        // arrived.
        while (CapturingJobScheduler.WORK.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        runQueuedWork();
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        // Looks the field up on the given class, which may be a superclass of the target. A null
        // target sets a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Object get(Object target, String name) throws Exception {
        // Unlike set(), this looks the field up on the target's runtime class.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Each test gets a new application; the SDK's singletons must not keep the last one's. */
    public static void resetSdk() throws Exception {
        // Nulling each static instance makes the next getInstance build a new object bound to the
        // current application.
        for (Class<?> type : new Class<?>[]{EvdeNorManager.class, PIOMessageCenterManager.class, PIOInAppMessageManager.class,
                PIOCrashLogManager.class, PIODBStore.class, PIOEngagementManager.class, EvdeNorLocalEventProcessor.class,
                PIOBadgeManager.class, PIOConfigurationRequestManager.class, PIODeviceProfileRequestManager.class,
                PIOEngagementRequestManager.class, PIOCrashLogRequestManager.class}) {
            set(null, type, "instance", null);
        }
        set(PIOConfigurationManager.INSTANCE, PIOConfigurationManager.class, "persistenceManager", null);
        set(PIOConfigurationManager.INSTANCE, PIOConfigurationManager.class, "configuration", null);
        set(PIODeviceProfiler.INSTANCE, PIODeviceProfiler.class, "context", null);
        set(PIOUserManager.INSTANCE, PIOUserManager.class, "persistenceManager", null);
        set(PIOAppConfigManager.INSTANCE, PIOAppConfigManager.class, "persistenceManager", null);
        set(PIONotificationManager.INSTANCE, PIONotificationManager.class, "context", null);
        ((List) get(PIOEventManager.INSTANCE, "listeners")).clear();
        ((List) get(EvdeNorPushHandler.INSTANCE, "processors")).clear();
        set(PIOAppLifecycleManager.INSTANCE, PIOAppLifecycleManager.class, "registered", false);
        ((Map) get(PIOAppLifecycleManager.INSTANCE, "activityStates")).clear();
        // Clears captured work so assertions that the queue is empty refer only to the current
        // test.
        CapturingJobScheduler.WORK.clear();
    }
}
