/*
 * Starts MainActivity twice against EvdeNorTestHost's local server and reads which devices the
 * server recorded. setUp resets the SDK, clears JobIntentService's static enqueuer map and makes
 * AsyncTask run inline, so each test sees only its own registrations. The first start leaves no
 * device. The second leaves exactly one, whose ak is UA_ANDROID_KEY and which carries a di field.
 */
package com.prirevio.universalassistance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdenor.manager.EvdeNorTestHost;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * MainActivity configures the push SDK from prd_evdenor_config.json; the device is
 * registered with the SDK's API host (its stand-in on 127.0.0.1) once configured, which the
 * activity's registration call finds on its next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class MainActivityPushTest {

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
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void theActivityConfiguresTheSdkAndRegistersTheDevice() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        EvdeNorTestHost.runQueuedWork();
        // the first start registers before it configures: nothing is sent yet
        assertEquals(0, EvdeNorTestHost.state().getJSONObject("devices").length());

        // This is a second, separate activity, and only now, with the SDK configured by the first
        // start, does registration send a device.
        Robolectric.buildActivity(MainActivity.class).setup();
        EvdeNorTestHost.runQueuedWork();
        JSONObject devices = EvdeNorTestHost.state().getJSONObject("devices");
        assertEquals(1, devices.length());
        // There is exactly one device, so the first key from keys() is its key.
        JSONObject device = devices.getJSONObject(devices.keys().next());
        assertEquals("UA_ANDROID_KEY", device.getString("ak"));
        assertTrue(device.has("di"));
    }
}
