/*
 * Drives the app's UAFirebaseMessagingService under Robolectric against EvdeNorTestHost's local
 * server, which is started once per class and shared by both tests. setUp resets the SDK,
 * configures and registers it, and runs the queued work before it creates the service, so each
 * test starts from a registered device. One test sends two data messages that differ only in their
 * rsys_src value and expects exactly one notification, carrying the alert text. The other hands
 * the service a new token and reads the devices the server recorded.
 */
package com.prirevio.universalassistance.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.EvdeNorTestHost;
import com.google.firebase.messaging.RemoteMessage;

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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/**
 * Push through the app's own messaging service: the SDK's pushes are shown, others are
 * left alone, and a new token reaches the SDK's registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class UAFirebaseMessagingServiceTest {

    private UAFirebaseMessagingService service;
    private NotificationManager notifications;

    @BeforeClass
    public static void startHost() throws Exception {
        EvdeNorTestHost.startServer();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        EvdeNorTestHost.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        EvdeNorTestHost.resetSdk();
        // JobIntentService keeps each service's enqueuer (and its job scheduler) across tests
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer")).clear();
        // Runs every AsyncTask on the calling thread, so the SDK's background steps finish inside
        // the call that starts them instead of on a pool the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        EvdeNorManager manager = EvdeNorManager.getInstance(app);
        // Any configuration error fails the test at once, as an AssertionError wrapping it,
        // instead of being passed over.
        manager.configure("prd_evdenor_config.json", e -> { throw new AssertionError(e); });
        manager.registerApp();
        // Runs the work that registerApp queued before the service is created, so a later token
        // change starts from a completed registration.
        EvdeNorTestHost.runQueuedWork();
        service = Robolectric.buildService(UAFirebaseMessagingService.class).create().get();
    }

    // Builds a data-only message in which only rsys_src varies, so the first test isolates that
    // key as what decides whether a notification appears.
    private static RemoteMessage message(String source) {
        return new RemoteMessage.Builder("ua@fcm.googleapis.com")
                .addData("rsys_src", source).addData("alert", "Su viaje empieza mañana").addData("title", "Universal")
                .build();
    }

    // Idles the main looper every 20 ms until a notification is posted or millis run out, then
    // returns what is posted. It returns on the first notification, so a second one could go
    // unseen, and an empty list means nothing was shown within the window.
    private List<Notification> shownWithin(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = shadowOf(notifications).getAllNotifications();
        }
        return shown;
    }

    @Test
    public void theSdksPushIsShownAndAnotherIsLeftAlone() throws Exception {
        service.onMessageReceived(message("other"));
        // An empty list never ends the loop early, so this always waits the full 1000 ms before
        // passing.
        assertTrue(shownWithin(1000).isEmpty());

        service.onMessageReceived(message("orcl"));
        // The first message is already known to show nothing, so any notification here comes from
        // this one.
        List<Notification> shown = shownWithin(5000);
        assertEquals(1, shown.size());
        assertEquals("Su viaje empieza mañana", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheSdk() throws Exception {
        service.onNewToken("token-2");
        EvdeNorTestHost.runQueuedWork();
        JSONObject devices = EvdeNorTestHost.state().getJSONObject("devices");
        // this device is the only one registered
        assertEquals(1, devices.length());
        // With one device, keys().next() picks it whatever its key, and its dt must be the token
        // passed to onNewToken.
        assertEquals("token-2", devices.getJSONObject(devices.keys().next()).getString("dt"));
    }
}
