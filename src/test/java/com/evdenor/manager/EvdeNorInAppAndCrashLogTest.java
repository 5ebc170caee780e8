/*
 * Tests in-app message display and crash-log handling against the local EvdeNorTestHost server.
 * The server is started once per class and loaded with a welcome form and one in-app message tied
 * to the app-open event. Before each test the SDK is reset and reconfigured. Opening an Activity
 * counts as an app open, and runQueuedWork then runs the background work that the captured job
 * scheduler has collected. The assertions read dialogs through ShadowDialog, crash files from the
 * app's files directory, and the server's recorded state.
 */
package com.evdenor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** In-app messages fetched and shown when the app opens; crash logs kept and sent on the next open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class EvdeNorInAppAndCrashLogTest {

    private Application app;
    private EvdeNorManager manager;

    @BeforeClass
    public static void startHost() throws Exception {
        EvdeNorTestHost.startServer();
        // The welcome form is served as HTML whose text the first test looks for in the dialog.
        EvdeNorTestHost.admin("forms", "{\"welcome\": \"<h1>Bienvenido a bordo</h1>\"}");
        // One in-app message, triggered on $ExplicitAppOpen with an expiry far in the future,
        // whose action URI points at the welcome form on the local server.
        EvdeNorTestHost.admin("inapp", new JSONArray().put(new JSONObject().put("ei", "iam-1").put("p_event_action",
                new JSONObject().put("event_type", "$ExplicitAppOpen").put("expiry_ts", "2099-01-01T00:00:00Z")
                        .put("action_uri", "pio-ua://iam?url=http%3A%2F%2F127.0.0.1%3A18607%2Fforms%2Fwelcome"))).toString());
    }

    @AfterClass
    public static void stopHost() throws Exception {
        EvdeNorTestHost.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // The SDK is reset before getInstance so that each test gets a fresh manager. The
        // configure callback fails the test if configuration reports an error, and the queued
        // configuration work is run right away.
        EvdeNorTestHost.resetSdk();
        app = RuntimeEnvironment.getApplication();
        manager = EvdeNorManager.getInstance(app);
        manager.configure("prd_evdenor_config.json", e -> fail("configuration failed: " + e));
        EvdeNorTestHost.runQueuedWork();
    }

    private static void openApp() {
        // setup takes a launcher Activity through create, start and resume, which the SDK counts
        // as an app open.
        Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    // Depends on the dialog's layout: the content view's first child is a container whose child 0
    // is the WebView. The tests also click that container's child 1 to close the dialog.
    private static WebView webViewOf(Dialog dialog) {
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        return (WebView) root.getChildAt(0);
    }

    @Test
    public void showsTheInAppMessageOfTheAppOpenOnce() throws Exception {
        // With fetching on, the app open queues a fetch, and only runQueuedWork makes it run and
        // show the dialog.
        manager.setInAppFetchEnabled(true);
        openApp();
        EvdeNorTestHost.runQueuedWork();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(webViewOf(dialog)).getLastLoadData().data.contains("Bienvenido a bordo"));
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());

        openApp();
        EvdeNorTestHost.runQueuedWork();
        // The latest dialog is still the first one, so the second app open showed nothing new.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void showsTheInAppMessageThatAPushCarries() throws Exception {
        manager.setInAppFetchEnabled(false);
        manager.registerApp();
        EvdeNorTestHost.runQueuedWork();
        // The message carries its HTML in the URL-encoded html parameter instead of a URL to
        // fetch.
        String action = new JSONObject().put("event_type", "$ExplicitAppOpen")
                .put("action_uri", "pio-ua://iam?html=" + URLEncoder.encode("<p>Oferta de viaje</p>", "UTF-8")).toString();
        Map<String, String> data = new HashMap<>();
        data.put("rsys_src", "orcl");
        data.put("p_event_action", action);
        // AsyncTasks now run on the calling thread, so handleMessage has finished its work before
        // the assertions. Even so, the pushed message waits for the next app open instead of
        // showing at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        manager.handleMessage(new RemoteMessage.Builder("ua@fcm.googleapis.com").setData(data).build());
        assertNull(ShadowDialog.getLatestDialog());

        openApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(webViewOf(dialog)).getLastLoadData().data.contains("Oferta de viaje"));
    }

    @Test
    public void fetchesNoInAppMessagesWhenTurnedOff() throws Exception {
        manager.setInAppFetchEnabled(false);
        openApp();
        // No work was captured, so the app open scheduled no fetch.
        assertTrue(EvdeNorTestHost.CapturingJobScheduler.WORK.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private File[] crashFiles() {
        return app.getFilesDir().listFiles((dir, name) -> name.endsWith(".piotrace"));
    }

    @Test
    public void sendsTheCrashLogOnTheNextOpen() throws Exception {
        manager.setInAppFetchEnabled(false);
        // Handling an exception writes one .piotrace file before anything is sent.
        PIOCrashLogManager.getInstance(app).handleException(new IllegalStateException("boom"), Thread.currentThread());
        assertEquals(1, crashFiles().length);

        openApp();
        EvdeNorTestHost.runQueuedWork();
        JSONArray logs = EvdeNorTestHost.state().getJSONArray("crashlogs");
        // The newest report is taken, because the host keeps crash logs across tests.
        JSONObject report = logs.getJSONObject(logs.length() - 1);
        assertEquals(PIODeviceProfiler.INSTANCE.getDeviceId(), report.getString("deviceId"));
        JSONObject crash = report.getJSONArray("crashLogs").getJSONObject(0);
        assertTrue(crash.getString("stackTrace").contains("IllegalStateException: boom"));
        assertEquals(EvdeNorManager.getSdkVersion(), crash.getString("sdkVer"));
        // The file is deleted once the log has been sent.
        assertEquals(0, crashFiles().length);
    }

    @Test
    public void keepsNoCrashLogWhenTurnedOffAndAtMostTen() throws Exception {
        PIOCrashLogManager crashLogs = PIOCrashLogManager.getInstance(app);
        // Twelve crashes leave only ten files, so at most ten are kept.
        for (int i = 0; i < 12; i++) {
            crashLogs.handleException(new IllegalStateException("crash " + i), Thread.currentThread());
        }
        assertEquals(10, crashFiles().length);

        // Turning crash logging off deletes the stored files, and later exceptions write none.
        manager.setCrashLoggingEnabled(false);
        assertEquals(0, crashFiles().length);
        crashLogs.handleException(new IllegalStateException("ignored"), Thread.currentThread());
        assertEquals(0, crashFiles().length);
    }
}
