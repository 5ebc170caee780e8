/*
 * Robolectric tests of SplashScreen against the stub server. data() builds the server's answer
 * with a minimum and a latest version and two remote settings. With versions equal to the app's,
 * the settings reach ConfigurationManager and MainScreen starts. A higher minimum shows a dialog
 * with no way past it. A higher latest alone shows a dialog whose negative button continues to
 * MainScreen. A closed port shows the connection error.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.ui.screens.MainScreen;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash checks the app's version (1.0.0) with the catalogue API, loads the remote
 * configuration into ConfigurationManager and opens the main screen; an update blocks or offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class SplashTest {

    private static String data(String minimum, String latest) {
        // The app is at 1.0.0, so minimum above it forces the update and latest above it only
        // offers one.
        return "{\"program\": 54, \"minimum\": \"" + minimum + "\", \"latest\": \"" + latest + "\","
                + " \"store\": \"https://store.example/app\","
                + " \"configurations\": {\"Push.Fences.Mobile.Distance\": \"500\", \"MainScreen.Layout\": \"2\"}}";
    }

    private static Intent nextStarted() {
        // Unlike the search tests, intents here are read as Robolectric hands them, without
        // parcelling.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void upToDateLoadsConfigurationThenOpensMainScreen() throws Exception {
        try (UbikaServer server = new UbikaServer(data("1.0.0", "1.0.0"))) {
            Robolectric.buildActivity(SplashScreen.class).setup();
            final Intent[] started = new Intent[1];
            // The splash waits on the version check and the configuration load before starting
            // anything, hence the longer 20 s wait.
            UbikaServer.waitFor(20000, () -> (started[0] = nextStarted()) != null);
            assertEquals(MainScreen.class.getName(), started[0].getComponent().getClassName());
            assertEquals("500", ConfigurationManager.getInstance().getValue("Push.Fences.Mobile.Distance", ""));
            assertEquals("2", ConfigurationManager.getInstance().getValue("MainScreen.Layout", ""));
        }
    }

    @Test
    public void requiredUpdateBlocksTheApp() throws Exception {
        try (UbikaServer server = new UbikaServer(data("2.0.0", "2.0.0"))) {
            Robolectric.buildActivity(SplashScreen.class).setup();
            UbikaServer.waitFor(10000, () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Hay una nueva versión de la aplicación. Debe actualizarla para continuar.", message(dialog));
            // Hiding the negative button leaves the user no way to skip the required update.
            assertEquals(android.view.View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            // The sleep and idle let any delayed navigation run; null afterwards shows the splash
            // never moved on.
            Thread.sleep(6000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(nextStarted());
        }
    }

    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        try (UbikaServer server = new UbikaServer(data("1.0.0", "1.1.0"))) {
            Robolectric.buildActivity(SplashScreen.class).setup();
            UbikaServer.waitFor(10000, () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Hay una nueva versión de la aplicación disponible.", message(dialog));
            // The negative button skips the optional update, and the splash then goes on to
            // MainScreen.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            final Intent[] started = new Intent[1];
            UbikaServer.waitFor(20000, () -> (started[0] = nextStarted()) != null);
            assertEquals(MainScreen.class.getName(), started[0].getComponent().getClassName());
        }
    }

    @Test
    public void unreachableServerShowsTheConnectionError() throws Exception {
        // Nothing listens on port 9 of the loopback address, so the connection fails fast.
        com.prirevio.core.configuration.URLEnvironment.baseUrl = "http://127.0.0.1:9/";
        // No server is built here, so appStart must be called directly to set the key and
        // credentials the constructor would have set.
        UbikaServer.appStart();
        Robolectric.buildActivity(SplashScreen.class).setup();
        UbikaServer.waitFor(15000, () -> ShadowDialog.getLatestDialog() != null);
        // Only the start of the message is checked.
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("No es posible establecer la conexión"));
    }
}
