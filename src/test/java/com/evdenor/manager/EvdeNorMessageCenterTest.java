/*
 * Drives the message-centre flow against the local HTTP host started once per class. The class
 * setup seeds two messages. Before each test the SDK singletons are reset, the SDK is configured
 * from the asset, user CC111 is signed in, the message centre is enabled and a listener collecting
 * updated centre names is registered. Opening a launcher activity starts the fetch, which is
 * queued as background work that the test host then runs. stored() reads the result back through
 * the listener. The second test checks that the view-visible and view-finished calls throw
 * PIOMCMessageException when called out of order.
 */
package com.evdenor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evdenor.manager.exception.PIOMCMessageException;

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

import java.util.ArrayList;
import java.util.List;

/** Message centre: fetched from the API host when the app opens, stored in SQLite, listed, with its engagements. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class EvdeNorMessageCenterTest {

    private EvdeNorManager manager;
    // Collects every centre name passed to the update listener. The list belongs to the test
    // instance and setUp registers the listener once, so after one fetch the first test expects
    // exactly one entry, Primary.
    private final List<String> updatedCenters = new ArrayList<>();

    @BeforeClass
    public static void startHost() throws Exception {
        EvdeNorTestHost.startServer();
        // Seeds m1 for user CC111 and m2 for CC222, both under Primary. setUp signs in as CC111,
        // so only m1 is expected back, which is why both tests expect a single stored message.
        EvdeNorTestHost.admin("messages", new JSONArray()
                .put(new JSONObject().put("id", "m1").put("subject", "Bienvenido").put("message", "Su viaje comienza")
                        .put("deeplink_url", "https://ua.example/viaje").put("message_center_name", "Primary")
                        .put("user_id", "CC111").put("sent_ts", "2026-01-02T10:00:00Z"))
                .put(new JSONObject().put("id", "m2").put("subject", "Cupón").put("message", "10% menos")
                        .put("message_center_name", "Primary").put("user_id", "CC222")).toString());
    }

    @AfterClass
    public static void stopHost() throws Exception {
        EvdeNorTestHost.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        EvdeNorTestHost.resetSdk();
        manager = EvdeNorManager.getInstance(RuntimeEnvironment.getApplication());
        // Any configuration failure fails the test at once through the listener.
        manager.configure("prd_evdenor_config.json", e -> fail("configuration failed: " + e));
        manager.registerUserId("CC111");
        manager.setMessageCenterEnabled(true);
        manager.addMessageCenterUpdateListener(updatedCenters::addAll);
        // Runs the queued user registration now. Otherwise it would still sit in the queue, and
        // awaitAndRunQueuedWork, which only waits while the queue is empty, would return before
        // the fetch was queued.
        EvdeNorTestHost.runQueuedWork();
    }

    private static void openApp() {
        // Building a launcher activity up to its resumed state counts as the app opening, which
        // makes the SDK queue the message fetch from its own thread.
        Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    // Returns the list straight after the fetch call, so it only sees messages the listener
    // delivered before fetchMessagesForMessageCenter returned. An error callback fails the test
    // instead of returning an empty list.
    private List<PIOMCMessage> stored(String center) throws Exception {
        List<PIOMCMessage> result = new ArrayList<>();
        manager.fetchMessagesForMessageCenter(center, new PIOMCMessageListener() {
            @Override
            public void onMessagesReceived(String messageCenterName, List messages) {
                result.addAll(messages);
            }

            @Override
            public void onMessageError(String messageCenterName, PIOMCMessageError error) {
                fail(error.getErrorMessage());
            }
        });
        return result;
    }

    @Test
    public void fetchesOnOpenStoresListsAndReportsEngagements() throws Exception {
        openApp();
        // The fetch is queued from another thread, so this polls for up to five seconds before
        // running it.
        EvdeNorTestHost.awaitAndRunQueuedWork();
        assertEquals(List.of("Primary"), updatedCenters);

        // A null centre name still returns the Primary message, the only centre seeded.
        List<PIOMCMessage> messages = stored(null);
        assertEquals(1, messages.size());
        PIOMCMessage message = messages.get(0);
        assertEquals("m1", message.getId());
        assertEquals("Bienvenido", message.getSubject());
        assertEquals("Su viaje comienza", message.getMessage());
        assertEquals("https://ua.example/viaje", message.getDeeplinkUrl());
        // The sent_ts ending in Z must equal the same instant parsed with an explicit +00:00
        // offset, so the zone is taken into account rather than dropped.
        assertEquals(PIOCommonUtils.parseDate("2026-01-02T10:00:00+00:00", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"), message.getSentTimestamp());

        // Display is tracked inside a visible-to-finished session and open after that session
        // ends. Both reach the host only once the queued work runs.
        manager.onMessageCenterViewVisible();
        manager.trackMessageCenterDisplayEngagement("m1");
        manager.onMessageCenterViewFinished();
        manager.trackMessageCenterOpenEngagement("m1");
        EvdeNorTestHost.runQueuedWork();

        JSONArray engagements = EvdeNorTestHost.state().getJSONArray("engagements");
        // The last two recorded engagements are used because the host keeps everything it received
        // since the class started.
        JSONObject display = engagements.getJSONObject(engagements.length() - 2);
        JSONObject open = engagements.getJSONObject(engagements.length() - 1);
        assertEquals("display", display.getString("type"));
        assertEquals("open", open.getString("type"));
        for (JSONObject engagement : new JSONObject[]{display, open}) {
            // Each payload holds an events array whose first entry carries the message id as ei
            // and the user as usr, with the device id as di beside the array.
            JSONObject event = engagement.getJSONObject("payload").getJSONArray("events").getJSONObject(0);
            assertEquals("m1", event.getString("ei"));
            assertEquals("CC111", event.getString("usr"));
            assertEquals(PIODeviceProfiler.INSTANCE.getDeviceId(), engagement.getJSONObject("payload").getString("di"));
        }
    }

    @Test
    public void refusesCallsOutOfOrderAndForgetsMessagesWhenDisabled() throws Exception {
        try {
            // Finishing before the view was ever made visible must throw.
            manager.onMessageCenterViewFinished();
            fail("finished without being visible");
        } catch (PIOMCMessageException expected) {
        }
        manager.onMessageCenterViewVisible();
        try {
            manager.onMessageCenterViewVisible();
            fail("visible twice");
        } catch (PIOMCMessageException expected) {
        }
        try {
            // A null listener is refused by throwing, so the fetch cannot run without a receiver
            // for its result.
            manager.fetchMessagesForMessageCenter(null, null);
            fail("no listener");
        } catch (PIOMCMessageException expected) {
        }

        openApp();
        EvdeNorTestHost.awaitAndRunQueuedWork();
        assertEquals(1, stored("Primary").size());
        // A centre with nothing seeded must give an empty list, not an error, because
        // onMessageError would fail the test.
        assertTrue(stored("Promociones").isEmpty());

        // a display engagement outside a finished session is not sent on its own
        int sent = EvdeNorTestHost.state().getJSONArray("engagements").length();
        manager.trackMessageCenterDisplayEngagement("");
        // The view is still visible from the call earlier in this test, so this finish closes that
        // session.
        manager.onMessageCenterViewFinished();
        EvdeNorTestHost.runQueuedWork();
        assertEquals(sent, EvdeNorTestHost.state().getJSONArray("engagements").length());

        // Disabling the centre must make later reads empty even though Primary had a stored
        // message a moment before.
        manager.setMessageCenterEnabled(false);
        assertTrue(stored("Primary").isEmpty());
    }
}
