/*
 * Checks configuration from the asset and what registration sends, by reading the device record
 * the local host keeps under this device's id. Every test starts from reset SDK singletons.
 * configure() must come before registerApp, and a registration reaches the host only after the
 * queued work runs. The failure test shows that without a configuration nothing is queued and no
 * request URL can be built.
 */
package com.evdenor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Configuration from the app's JSON asset, device registration, the signed-in user and a new push token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {EvdeNorTestHost.CapturingJobScheduler.class, EvdeNorTestHost.ForwardingResultReceiver.class})
public class EvdeNorRegistrationTest {

    private EvdeNorManager manager;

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
        manager = EvdeNorManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private void configure() {
        manager.configure("prd_evdenor_config.json", e -> fail("configuration failed: " + e));
    }

    private static JSONObject registration() throws Exception {
        // Gives null rather than throwing when this device was never registered.
        return EvdeNorTestHost.state().getJSONObject("devices").optJSONObject(PIODeviceProfiler.INSTANCE.getDeviceId());
    }

    @Test
    public void configuresFromTheAssetAndRegistersTheDevice() throws Exception {
        // Host settings are set before configuring so the fetch made during configuration returns
        // inApp false.
        EvdeNorTestHost.admin("settings", "{\"inApp\": false}");
        configure();
        manager.registerApp();
        EvdeNorTestHost.runQueuedWork();

        JSONObject device = registration();
        assertEquals(EvdeNorTestHost.API_KEY, device.getString("ak"));
        assertEquals("UA_ACCOUNT_TOKEN", device.getString("at"));
        assertEquals("Android", device.getString("os"));
        // No user is signed in yet, so the record has no uid.
        assertFalse(device.has("uid"));
        // the host's settings for this key were fetched and apply
        assertFalse(PIOConfigurationManager.INSTANCE.isInAppEnabled());
        // Crash reporting, absent from the settings, stays allowed.
        assertTrue(PIOConfigurationManager.INSTANCE.isCrashReportAllowed());
        // The host keeps its state for the whole class, so the settings are reset for the tests
        // that follow.
        EvdeNorTestHost.admin("settings", "{}");
    }

    @Test
    public void aFailedConfigurationReachesTheListenerAndNothingIsSent() throws Exception {
        List<String> failures = new ArrayList<>();
        // An empty file name fails with MISSING_CONFIG_FILENAME and an absent file with
        // FILE_UNREADABLE. The listener is called before configure returns, since the failures are
        // read straight after.
        manager.configure("", e -> failures.add(e.getMessage()));
        manager.configure("missing_config.json", e -> failures.add(e.getMessage()));
        assertEquals(PIOConfigurationFailureReason.MISSING_CONFIG_FILENAME.getDescription(), failures.get(0));
        assertEquals(PIOConfigurationFailureReason.FILE_UNREADABLE.getDescription(), failures.get(1));

        manager.registerApp();
        // Registering after a failed configuration queues no request.
        assertTrue(EvdeNorTestHost.CapturingJobScheduler.WORK.isEmpty());
        assertNull(PIOConfigurationManager.INSTANCE.getRequestUrl(RuntimeEnvironment.getApplication(), EvdeNorHttpRequestType.TYPE_DEVICE_TOKEN));
    }

    @Test
    public void registersTheSignedInUserAndANewTokenOnce() throws Exception {
        configure();
        manager.registerApp();
        EvdeNorTestHost.runQueuedWork();

        manager.registerUserId("CC12345678");
        EvdeNorTestHost.runQueuedWork();
        assertEquals("CC12345678", registration().getString("uid"));

        manager.setDeviceToken("token-1");
        EvdeNorTestHost.runQueuedWork();
        // A token update keeps the uid already registered.
        assertEquals("token-1", registration().getString("dt"));
        assertEquals("CC12345678", registration().getString("uid"));

        // the same user or token again sends nothing
        manager.registerUserId("CC12345678");
        manager.setDeviceToken("token-1");
        // The queue was emptied by the run above, so any request the repeated calls queued would
        // show here.
        assertTrue(EvdeNorTestHost.CapturingJobScheduler.WORK.isEmpty());
    }
}
