/*
 * Exercises the fence feature under Robolectric against a local test server that answers with the
 * two fences in DATA and records each request. A location update leads to a fence fetch stored in
 * FenceDAO and to an alarm for the trespass check; the test calls that check's receiver directly
 * to get a notification. Another test fetches a single fence by id. A fence sync push starts a
 * fetch only when it is far from the stored location. Fence's own containment and distance are
 * checked on coordinates. Fence settings live in the shared FencesController preferences, which
 * are set again before each test.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.prirevio.ubika.platform.fences.dao.FenceDAO;
import com.prirevio.ubika.platform.fences.dao.FencesPreferencesDAO;
import com.prirevio.ubika.platform.fences.implementation.FencesController;
import com.prirevio.ubika.platform.fences.model.Fence;
import com.prirevio.ubika.platform.fences.receiver.CheckTrespassBroadcastReceiver;
import com.prirevio.ubika.platform.fences.receiver.FencesLocationUpdateBroadcastReceiver;
import com.prirevio.ubika.platform.fences.task.GetFencesTask;
import com.prirevio.ubika.platform.fences.task.GetSingleFenceTask;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.push.UbikaFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A fence sync push (COMANDO 1); a location update fetches the fences (service 50) into the database and schedules the trespass check, which notifies a fence that holds the location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class FencesTest {

    /**
     * Both fences have radius 300 and a minute range of 0 to 1439, the 1440 minutes of a day.
     * Fence 11 sits at the point the location update and the last tests measure against.
     */
    private static final String DATA = "{\"program\": 54, \"serverTime\": \"20240105093000\", \"fences\": ["
            + "{\"id\": 11, \"accion\": \"MENSAJE Bienvenido\", \"latitud\": -34.6037, \"longitud\": -58.3816, \"radio\": 300,"
            + " \"descripcion\": \"Oficina centro\", \"minutoDesde\": 0, \"minutoHasta\": 1439, \"dias\": \"1234567\","
            + " \"vigenciaFechaDesde\": \"20200101\", \"vigenciaFechaHasta\": \"20991231\"},"
            + "{\"id\": 12, \"accion\": \"MENSAJE Bienvenido\", \"latitud\": -31.4201, \"longitud\": -64.1888, \"radio\": 300,"
            + " \"descripcion\": \"Oficina Córdoba\", \"minutoDesde\": 0, \"minutoHasta\": 1439, \"dias\": \"1234567\","
            + " \"vigenciaFechaDesde\": \"20200101\", \"vigenciaFechaHasta\": \"20991231\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void optIn() {
        // The preferences come from a singleton, so each test starts from opt-in, a 60 period, a
        // 500 m distance and no banning period; the trespass test raises the banning period
        // partway through.
        FencesPreferencesDAO preferences = FencesController.getInstance().getPreferences();
        preferences.setUserOptInFences(true);
        preferences.setFencesMobilePeriod(60);
        preferences.setFencesMobileDistance(500);
        preferences.setFencesBanningPeriod(0);
    }

    /**
     * Wraps one location in a LocationResult under the extra name the location library reads it
     * from, as a fused location update intent would carry it.
     */
    private static Intent locationUpdate(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Intent intent = new Intent();
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Arrays.asList(location)));
        return intent;
    }

    @Test
    public void enteringAFenceRaisesItsNotification() throws Exception {
        try (UbikaServer server = new UbikaServer(DATA)) {
            // The receiver is called directly with a point about 50 m from fence 11's centre:
            // 0.0003° of latitude is about 33 m, and 0.0004° of longitude at this latitude is
            // about 37 m.
            new FencesLocationUpdateBroadcastReceiver().onReceive(context, locationUpdate(-34.6040, -58.3820));
            FenceDAO dao = FenceDAO.getInstance(context);
            // The fetch runs off the test thread, so the test waits up to 10 s for both fences of
            // DATA to be stored; the first request recorded must be service 50.
            UbikaServer.waitFor(10000, () -> dao.list().size() == 2);
            assertEquals("Oficina centro", dao.get(11).getDescription());
            assertEquals("50", server.state().getJSONArray("requests").getJSONObject(0).getString("service"));

            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The trespass check is scheduled as an alarm. Its PendingIntent's saved intent shows
            // which receiver it targets, and the test then delivers that intent by hand instead of
            // waiting for the alarm.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(CheckTrespassBroadcastReceiver.class.getName(), fired.getComponent().getClassName());

            new CheckTrespassBroadcastReceiver().onReceive(context, fired);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The check posts the notification asynchronously; its text is the fence's
            // description.
            UbikaServer.waitFor(10000, () -> shadowOf(nm).getAllNotifications().size() == 1);
            Notification shown = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("Oficina centro", shadowOf(shown).getContentText().toString());

            // The fence is banned once notified, so the next check raises nothing new.
            FencesController.getInstance().getPreferences().setFencesBanningPeriod(60 * 60 * 1000);
            // With a one-hour banning period (3,600,000 ms), the same check runs again. The sleep
            // and the main-looper idle give it time to post anything before the count is checked.
            new CheckTrespassBroadcastReceiver().onReceive(context, fired);
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
        }
    }

    @Test
    public void aFenceAskedByItsIdReachesTheListener() throws Exception {
        try (UbikaServer server = new UbikaServer(DATA)) {
            List<Fence> retrieved = new ArrayList<>();
            List<Long> missing = new ArrayList<>();
            // Asks for fence 12 only. Either callback ends the wait, so a miss fails on the
            // assertions instead of timing out.
            new GetSingleFenceTask(context, 12, new GetSingleFenceTask.GetSingleFenceListener() {
                @Override public void onSingleFenceRetrieved(Fence fence) { retrieved.add(fence); }
                @Override public void onSingleFenceNotRetrieved(Long id) { missing.add(id); }
            }).execute();
            // The server holds fence 12, so the listener is told of the fence itself.
            UbikaServer.waitFor(10000, () -> !retrieved.isEmpty() || !missing.isEmpty());
            // The request carries the fence id as the string argument cerco.
            assertEquals("12", server.state().getJSONArray("requests").getJSONObject(0).getJSONObject("args").getString("cerco"));
            assertEquals(1, retrieved.size());
            assertEquals("Oficina Córdoba", retrieved.get(0).getDescription());
        }
    }

    /**
     * Builds a push with COMANDO 1, the fence sync command, carrying a location and a radius of 0
     * as strings.
     */
    private static RemoteMessage fenceSync(String latitude, String longitude) {
        Map<String, String> data = new HashMap<>();
        data.put("NOTIFICACION", "5");
        data.put("ACCION", "");
        data.put("COMANDO", "1");
        data.put("LATITUD", latitude);
        data.put("LONGITUD", longitude);
        data.put("RADIO", "0");
        return new RemoteMessage.Builder("device").setData(data).build();
    }

    /** The thread of a fence fetch that waits out its random delay, or null. */
    private static Thread waitingFetch() {
        // Walks every thread's stack for a frame in GetFencesTask.call and returns the first such
        // thread; a fetch that has finished or has not yet started is not found.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(GetFencesTask.class.getName()) && frame.getMethodName().equals("call")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    @Test
    public void aFenceSyncPushRefetchesOnlyAwayFromTheLastLocation() throws Exception {
        // The stored location is fence 11's centre, and both pushes are measured against it.
        Location last = new Location("t");
        last.setLatitude(-34.6037);
        last.setLongitude(-58.3816);
        FencesController.getInstance().getPreferences().setCurrentLocation(last);
        UbikaFirebaseMessagingService service = Robolectric.setupService(UbikaFirebaseMessagingService.class);

        service.onMessageReceived(fenceSync("-34.6040", "-58.3820")); // within the 500 m of the settings
        // Idling the main looper and sleeping give a fetch time to start, if one were going to,
        // before the test checks that none is waiting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertNull(waitingFetch());

        // This push is roughly 650 km away, far beyond 500 m, so a fetch starts.
        service.onMessageReceived(fenceSync("-31.4201", "-64.1888"));
        UbikaServer.waitFor(5000, () -> waitingFetch() != null);
        // The fetch waits up to ten minutes at random before it asks; the test does not wait it out.
        waitingFetch().interrupt();
    }

    @Test
    public void fenceContainsOnlyPointsWithinItsRadius() {
        // A bare Fence with only its centre and radius set.
        Fence fence = new Fence();
        fence.setLatitude(-34.6037);
        fence.setLongitude(-58.3816);
        fence.setRadius(300d);
        Location near = new Location("t");
        near.setLatitude(-34.6040);
        near.setLongitude(-58.3820);
        // near is about 50 m from the centre; far is 0.01° of latitude south, about 1112 m.
        Location far = new Location("t");
        far.setLatitude(-34.6137);
        far.setLongitude(-58.3816);
        assertEquals(true, fence.contains(near));
        assertEquals(false, fence.contains(far));
        // distanceTo is expected to give the distance past the edge: 1112 − 300 = 812 m, within 15
        // m.
        assertEquals(1112 - 300, fence.distanceTo(far), 15);
    }
}
