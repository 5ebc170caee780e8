/*
 * Drives the push library's flow under Robolectric against a local test server that keeps
 * per-token opt-in flags, per-notification states and the list of requests. Opt-in and opt-out go
 * through PushManager. Received pushes pass through the Firebase messaging service, which reports
 * each state to the server and shows a notification unless the push has expired. The message of a
 * tapped notification or button is left for the next screen to show in PushDialog. The tests wait
 * on the server state and the shadowed NotificationManager because the work runs off the test
 * thread.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.prirevio.tbs.push.activity.PushDialog;
import com.prirevio.tbs.push.implementation.PushManager;
import com.prirevio.tbs.push.receiver.NotificationActionReceiver;
import com.prirevio.tbs.push.ws.opt.OptDto;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.push.UbikaFirebaseMessagingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push over the tunnel: opt-in (service 51), a received message shown as a notification, its tap (service 52) and its message in PushDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void optInIsRegisteredWithTheServer() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            List<OptDto> results = new ArrayList<>();
            // The callback gets the OptDto result, and the server records the flag under the push
            // token.
            PushManager.getInstance().invokeOpt(true, "push-token-1", results::add);
            UbikaServer.waitFor(10000, () -> !results.isEmpty());
            assertTrue(results.get(0).optIn);
            assertEquals("push-token-1", results.get(0).pushToken);
            assertTrue(server.state().getJSONObject("optIn").getBoolean("push-token-1"));

            // Opting out with the same token flips the stored flag; the wait is for a second
            // result, since results already holds the first.
            PushManager.getInstance().invokeOpt(false, "push-token-1", results::add);
            UbikaServer.waitFor(10000, () -> results.size() == 2);
            assertFalse(server.state().getJSONObject("optIn").getBoolean("push-token-1"));
        }
    }

    /**
     * Builds push data as strings: the id, a MENSAJE action whose text PushDialog later shows, the
     * command, an expiry and the description used as the notification text.
     */
    private static RemoteMessage message(String command, String id, String expires) {
        Map<String, String> data = new HashMap<>();
        data.put("NOTIFICACION", id);
        data.put("ACCION", "MENSAJE Gracias por viajar con nosotros");
        data.put("COMANDO", command);
        data.put("FECHA_VENCIMIENTO", expires);
        data.put("DESCRIPCION", "Su asistencia fue confirmada");
        return new RemoteMessage.Builder("device").setData(data).build();
    }

    @Test
    public void receivedMessageIsShownAndItsTapReported() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            UbikaFirebaseMessagingService service = Robolectric.setupService(UbikaFirebaseMessagingService.class);
            // Command 2 with an expiry not yet reached, so the message is shown.
            service.onMessageReceived(message("2", "77", "20991231235959"));

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // optString returns an empty string while the server has no state for 77, so the wait
            // can poll before the first report arrives.
            UbikaServer.waitFor(10000, () -> shadowOf(nm).getAllNotifications().size() == 1
                    && "M".equals(server.state().getJSONObject("notifications").optString("77")));
            Notification shown = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("Universal Assistance", shadowOf(shown).getContentTitle().toString());
            assertEquals("Su asistencia fue confirmada", shadowOf(shown).getContentText().toString());
            // Received (R) is reported first, then shown (M).
            assertEquals("[R, M]", states(server, "77").toString());

            // The tap goes to NotificationActionReceiver, which reports the notification as opened.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            // Delivering the saved content intent to the receiver acts as the user's tap; the
            // server state then moves to A.
            new NotificationActionReceiver().onReceive(context, tap);
            UbikaServer.waitFor(10000, () -> "A".equals(server.state().getJSONObject("notifications").getString("77")));

            // No screen was in front: the message waits for the next one, which shows it in PushDialog.
            assertEquals("Gracias por viajar con nosotros", messageShownOnTheNextScreen());
        }
    }

    @Test
    public void aButtonTapShowsTheButtonsMessage() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            // Received data carries no buttons, so the push library's notification is built with one here.
            com.prirevio.tbs.push.model.Notification pushed =
                    new com.prirevio.tbs.push.model.Notification("MENSAJE Gracias por viajar con nosotros", "79", "PUSH");
            // Expires one day ahead: 24 × 60 × 60 × 1000 = 86,400,000 ms.
            pushed.setExpiration(new java.util.Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
            // Button 1 has its own label and its own MENSAJE action, different from the body's.
            pushed.setButton1("Ver reintegro", "MENSAJE Su reintegro fue aprobado");
            // create posts the notification with the description as its text.
            pushed.create(context, "Su asistencia fue confirmada");

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            UbikaServer.waitFor(10000, () -> shadowOf(nm).getAllNotifications().size() == 1);
            Notification shown = shadowOf(nm).getAllNotifications().get(0);
            // The button appears as the notification's first action.
            assertEquals("Ver reintegro", shown.actions[0].title.toString());

            // The button's tap runs the button's action, not the body's.
            new NotificationActionReceiver().onReceive(context, shadowOf(shown.actions[0].actionIntent).getSavedIntent());
            // optString keeps the wait from throwing before the server has any state for 79.
            UbikaServer.waitFor(10000, () -> "A".equals(server.state().getJSONObject("notifications").optString("79")));
            assertEquals("Su reintegro fue aprobado", messageShownOnTheNextScreen());
        }
    }

    /** Opens a screen; the pending message starts PushDialog, whose message is returned. */
    private static String messageShownOnTheNextScreen() {
        // Starting any activity lets the pending message launch PushDialog; other started intents
        // are skipped until one targets PushDialog.
        Robolectric.buildActivity(Activity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && (started.getComponent() == null || !PushDialog.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // That intent builds PushDialog itself, and its message TextView holds the action's text
        // after MENSAJE.
        PushDialog dialog = Robolectric.buildActivity(PushDialog.class, started).setup().get();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** The states that service 52 received for a notification, in order. */
    private static List<String> states(UbikaServer server, String id) throws Exception {
        List<String> states = new ArrayList<>();
        // Requests are read in the order the server stored them, so the list follows that order.
        JSONArray requests = server.state().getJSONArray("requests");
        for (int i = 0; i < requests.length(); i++) {
            JSONObject call = requests.getJSONObject(i);
            // optString lets requests of other services, which lack these fields, be skipped
            // without an exception.
            if ("52".equals(call.optString("service")) && id.equals(call.getJSONObject("args").optString("notificacion"))) {
                states.add(call.getJSONObject("args").getString("estado"));
            }
        }
        return states;
    }

    @Test
    public void expiredMessageIsNotShown() throws Exception {
        try (UbikaServer server = new UbikaServer("{\"program\": 54}")) {
            UbikaFirebaseMessagingService service = Robolectric.setupService(UbikaFirebaseMessagingService.class);
            // An expiry already past: the push is still reported as received, but no shown report
            // follows.
            service.onMessageReceived(message("2", "78", "20000101000000"));
            UbikaServer.waitFor(10000, () -> server.state().getJSONObject("notifications").has("78"));
            assertEquals("[R]", states(server, "78").toString());
            // The sleep and idle give a late notification time to post before the test asserts
            // that none exists.
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
        }
    }
}
