/*
 * Hands push payloads straight to the manager's handleMessage, as the app's messaging service
 * would. It then checks the notifications Robolectric records, the values the SDK persists and
 * what the local host logged. setUp resets the SDK, makes AsyncTask run inline, configures the
 * SDK, registers the app and runs that queued registration, so assertions on the work queue start
 * from empty. push() builds a data-only message tagged rsys_src orcl, the source the SDK treats as
 * its own. Notifications are built on another thread, so tests poll for them. The carousel test
 * drives PIORemoteViewClickReceiver directly with the intents its buttons would send.
 */
package com.evdenor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** A push handed on by the app's Firebase messaging service: recognised, shown, confirmed, or left to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class EvdeNorPushTest {

    // Holds the PNG files whose file URIs are passed as image URLs in the picture and carousel
    // pushes.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EvdeNorManager manager;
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
        // AsyncTask work runs on the calling thread, so steps the SDK starts through AsyncTask
        // finish within handleMessage.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager = EvdeNorManager.getInstance(app);
        manager.configure("prd_evdenor_config.json", e -> fail("configuration failed: " + e));
        manager.registerApp();
        EvdeNorTestHost.runQueuedWork();
    }

    private static RemoteMessage push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Every push gets the source key first, so a later pair with the same key replaces it.
        data.put("rsys_src", "orcl");
        // Arguments alternate key and value. An odd count throws an index error when the last key
        // has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage.Builder("ua@fcm.googleapis.com").setData(data).build();
    }

    /** The notification is built on a thread of its own once the app's broadcast has run. */
    private Notification awaitNotification() throws Exception {
        // Polls every 20 ms for up to five seconds. Each round idles the main looper so posted
        // work runs, then returns the newest notification, or null on timeout.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            if (!shown.isEmpty()) {
                return shown.get(shown.size() - 1);
            }
            Thread.sleep(20);
        }
        return null;
    }

    private String image(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        // A blank PNG of the requested size is enough for the SDK to download and decode. The file
        // URI is what the push carries.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    @Test
    public void showsItsOwnPushAndConfirmsDelivery() throws Exception {
        // pcd set to y asks for a delivery confirmation, which is sent with pcd_api_ver v1 as its
        // version. ei becomes the engagement id in both the delivery and the conversion records.
        RemoteMessage message = push("alert", "Su cobertura está activa", "title", "Universal", "ei", "eng-1",
                "pcd", "y", "pcd_api_ver", "v1");
        assertTrue(manager.isResponsysPush(message));
        manager.handleMessage(message);

        Notification notification = awaitNotification();
        assertEquals("Universal", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Su cobertura está activa", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No channel is named in the push, so the notification uses the SDK's default channel.
        assertEquals("RSYS_Default_Channel", notification.getChannelId());
        // Tapping the notification goes through EvdeNorActivityLauncher, marked with the launch
        // source pushNotification.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EvdeNorActivityLauncher.class.getName(), opens.getComponent().getClassName());
        assertEquals("pushNotification", opens.getStringExtra("evdeNorLaunchSource"));

        // The delivery confirmation and the conversion are queued as background work and reach the
        // host only when it runs.
        EvdeNorTestHost.runQueuedWork();
        JSONObject state = EvdeNorTestHost.state();
        JSONArray deliveries = state.getJSONArray("deliveries");
        // The last entry is taken because the host keeps deliveries from earlier tests in this
        // class.
        JSONObject delivered = deliveries.getJSONObject(deliveries.length() - 1);
        assertEquals("v1", delivered.getString("version"));
        assertEquals("eng-1", delivered.getJSONObject("payload").getString("engagementId"));
        assertEquals(PIODeviceProfiler.INSTANCE.getDeviceId(), delivered.getJSONObject("payload").getString("deviceId"));
        JSONArray conversions = state.getJSONArray("conversions");
        assertEquals("eng-1", conversions.getJSONObject(conversions.length() - 1).getJSONObject("query").getString("ei"));
    }

    @Test
    public void leavesOtherMessagesToTheApp() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("alert", "from another sender");
        RemoteMessage other = new RemoteMessage.Builder("ua@fcm.googleapis.com").setData(data).build();
        data.put("rsys_src", "other");
        RemoteMessage otherSource = new RemoteMessage.Builder("ua@fcm.googleapis.com").setData(data).build();
        // Rejected both without the source key and with a source other than orcl.
        assertFalse(manager.isResponsysPush(other));
        assertFalse(manager.isResponsysPush(otherSource));

        // A foreign message must show nothing and queue no request.
        manager.handleMessage(otherSource);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(EvdeNorTestHost.CapturingJobScheduler.WORK.isEmpty());

        // without text the push shows nothing, and without "pcd" no delivery is confirmed
        int deliveries = EvdeNorTestHost.state().getJSONArray("deliveries").length();
        // Recognised by its source but without alert or pcd, so it must show nothing and confirm
        // nothing.
        manager.handleMessage(push("ei", "eng-2"));
        assertNull(awaitNotificationBriefly());
        EvdeNorTestHost.runQueuedWork();
        assertEquals(deliveries, EvdeNorTestHost.state().getJSONArray("deliveries").length());
    }

    // Absence cannot be polled for, so this sleeps a fixed 200 ms, idles the main looper once and
    // returns the first notification, if any.
    private Notification awaitNotificationBriefly() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void addsTheButtonsOfAKnownCategoryOnly() throws Exception {
        // With the known YES_NO category, the button titles come from the category (Sí, No), not
        // from the ids in orcl_btns. Each action intent carries its button's action URL.
        manager.handleMessage(push("alert", "¿Confirma su viaje?", "orcl_category", "YES_NO",
                "orcl_btns", "[{\"id\":\"yes\",\"action\":\"ua://trip/yes\"},{\"id\":\"no\",\"action\":\"ua://trip/no\"}]"));
        Notification notification = awaitNotification();
        assertEquals(2, notification.actions.length);
        assertEquals("Sí", notification.actions[0].title.toString());
        assertEquals("No", notification.actions[1].title.toString());
        Intent yes = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals("ua://trip/yes", yes.getStringExtra("action"));

        // Clears the first notification so the next wait sees only the new one.
        notifications.cancelAll();
        // An unknown category drops the buttons even though orcl_btns lists one.
        manager.handleMessage(push("alert", "Otra", "orcl_category", "UNKNOWN",
                "orcl_btns", "[{\"id\":\"yes\",\"action\":\"ua://trip/yes\"}]"));
        Notification unknown = awaitNotification();
        // A notification without buttons may report its actions as null or as an empty array, so
        // both count.
        assertTrue(unknown.actions == null || unknown.actions.length == 0);
    }

    @Test
    public void showsAPictureAndACarousel() throws Exception {
        // A single p_img image is shown as a big picture.
        manager.handleMessage(push("alert", "Mire esta foto", "p_img", image("photo.png", 400, 200)));
        Notification picture = awaitNotification();
        assertTrue(picture.extras.containsKey(Notification.EXTRA_PICTURE));

        notifications.cancelAll();
        // Three images, the third without a dl link.
        String carousel = new JSONObject().put("images", new JSONArray()
                .put(new JSONObject().put("url", image("a.png", 300, 150)).put("dl", "ua://a"))
                .put(new JSONObject().put("url", image("b.png", 300, 150)).put("dl", "ua://b"))
                .put(new JSONObject().put("url", image("c.png", 300, 150)))).toString();
        manager.handleMessage(push("alert", "Destinos", "rsys_acar", carousel));
        Notification turning = awaitNotification();
        // The carousel is drawn in a custom expanded view rather than a standard style.
        assertNotNull(turning.bigContentView);
        // the image without a link is left out
        assertEquals(2, new EvdeNorPersistenceManager(RuntimeEnvironment.getApplication()).getInt("carousel_image_count"));
    }

    @Test
    public void badgeCountFollowsThePush() throws Exception {
        EvdeNorPersistenceManager stored = new EvdeNorPersistenceManager(RuntimeEnvironment.getApplication());
        // mc_badge is stored as the message-centre badge count.
        manager.handleMessage(push("mc_badge", "3"));
        assertEquals(3, stored.getInt("msg_center_badge_count"));

        // A value that is not a number leaves the stored count at 3.
        manager.handleMessage(push("mc_badge", "tres"));
        assertEquals(3, stored.getInt("msg_center_badge_count"));

        // With badging disabled, a valid count is ignored too.
        manager.setMessageCenterBadgingEnabled(false);
        manager.handleMessage(push("mc_badge", "5"));
        assertEquals(3, stored.getInt("msg_center_badge_count"));
    }

    @Test
    public void turnsTheCarouselAndOpensTheLinkOfAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String carousel = new JSONObject().put("images", new JSONArray()
                .put(new JSONObject().put("url", image("a.png", 300, 150)).put("dl", "ua://a"))
                .put(new JSONObject().put("url", image("b.png", 300, 150)).put("dl", "ua://b"))).toString();
        manager.handleMessage(push("alert", "Destinos", "rsys_acar", carousel));
        awaitNotification();
        // The receiver finds the notification to update or cancel through this id.
        int id = notifications.getActiveNotifications()[0].getId();
        EvdeNorPersistenceManager stored = new EvdeNorPersistenceManager(app);
        PIORemoteViewClickReceiver receiver = new PIORemoteViewClickReceiver();

        Intent right = new Intent().putExtra("click_src", "nav").putExtra("nav_id", R.id.notification_nav_right).putExtra("notificationId", id);
        Intent left = new Intent().putExtra("click_src", "nav").putExtra("nav_id", R.id.notification_nav_left).putExtra("notificationId", id);
        // With two images the position wraps: right from 0 gives 1, right again gives 0, and left
        // from 0 wraps back to 1.
        receiver.onReceive(app, right);
        assertEquals(1, stored.getInt("carousel_position"));
        receiver.onReceive(app, right);
        assertEquals(0, stored.getInt("carousel_position"));
        receiver.onReceive(app, left);
        assertEquals(1, stored.getInt("carousel_position"));

        receiver.onReceive(app, new Intent().putExtra("click_src", "image").putExtra("notificationId", id).putExtra("dl", "ua://b"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("ua://b", opened.getDataString());
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
