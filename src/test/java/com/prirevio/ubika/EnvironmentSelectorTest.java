/*
 * Tests EnvironmentSelectorActivity, which sets the URLEnvironment service URLs and then opens the
 * splash screen. With the app's own controller the build is production: opening the selector sets
 * the production URLs and goes on at once. The DevelopmentBuild shadow makes the controller answer
 * DESARROLLO, so the selector shows its list instead. Picking a listed environment loads its URLs,
 * while "Otro" shows one field per service, whose URL is picked in a dialog by choose(...).
 * nextStarted idles the main looper first, because the splash is started from posted work.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prirevio.controller.EnvironmentController;
import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.controllers.BaseEnvironmentController.Environment;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.screens.EnvironmentSelectorActivity;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The environment selector. The app's controller fixes the build to production; a
 * development build (its controller answering DESARROLLO) shows the list and the "other" entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class EnvironmentSelectorTest {

    /** A development build: the same controller, answering DESARROLLO. */
    @Implements(EnvironmentController.class)
    public static class DevelopmentBuild {
        /**
         * While this shadow is active, every EnvironmentController answers DESARROLLO, whatever
         * the build.
         */
        @Implementation
        public Environment getEnvironment() {
            return Environment.DESARROLLO;
        }
    }

    /**
     * Runs posted work so the splash start is recorded; without this the Intent would be null and
     * reading its component would throw.
     */
    private static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void productionLoadsTheProductionUrlsAndOpensTheSplash() {
        ScreenManagerUbika.getInstance().goToSettingsScreen();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnvironmentSelectorActivity.class.getName(), opened.getComponent().getClassName());

        // Setting up the selector is enough: in production it sets the URLs and opens the splash
        // without any input.
        Robolectric.buildActivity(EnvironmentSelectorActivity.class, opened).setup();
        assertEquals("https://prod.shopfront.example/WsTunnel/tunnel", URLEnvironment.tunnelUrl);
        assertEquals("http://prod.shopfront.example/WsTunnel/catalogo", URLEnvironment.catalogUrl);
        assertEquals(SplashScreen.class.getName(), nextStarted());
    }

    @Test
    @Config(shadows = DevelopmentBuild.class)
    public void developmentListsTheEnvironmentsAndOnePickedLoadsItsUrls() {
        EnvironmentSelectorActivity selector = Robolectric.buildActivity(EnvironmentSelectorActivity.class).setup().get();
        ListView list = selector.findViewById(R.id.environmentListView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(list.getAdapter().getItem(i)).append(';');
        }
        // The list order matters, because the tests click position 0 for Desarrollo and position 2
        // for Otro.
        assertEquals("Desarrollo;Producción;Otro;", names.toString());
        // The OK button stays hidden until "Otro" is chosen.
        assertEquals(View.GONE, selector.findViewById(R.id.environment_selector_ok_button).getVisibility());

        list.performItemClick(null, 0, 0);
        assertEquals("http://dev.shopfront.example/WsTunnel/tunnel", URLEnvironment.tunnelUrl);
        assertEquals("http://dev.shopfront.example/WsTunnel/catalogo", URLEnvironment.catalogUrl);
        assertEquals(SplashScreen.class.getName(), nextStarted());
    }

    /** Opens the field's URL dialog; a listed URL is ticked, any other one is typed. */
    private static void choose(EditText field, String url) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.environmentDialogUrlContainer);
        // Records whether a row matched, so the URL is typed only when none did.
        boolean listed = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            // Each row shows its URL in child 0 and the control that selects it in child 1.
            if (((TextView) row.getChildAt(0)).getText().toString().equals(url)) {
                row.getChildAt(1).performClick();
                listed = true;
            }
        }
        if (!listed) {
            ((EditText) dialog.findViewById(R.id.environmentOtherUrlEditText)).setText(url);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted dismissal so the field has its new value before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = DevelopmentBuild.class)
    public void otherTakesEachServiceUrlFromItsDialog() {
        EnvironmentSelectorActivity selector = Robolectric.buildActivity(EnvironmentSelectorActivity.class).setup().get();
        ((ListView) selector.findViewById(R.id.environmentListView)).performItemClick(null, 2, 2);
        // Runs posted work so the per-service fields exist before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View fields = selector.findViewById(R.id.environmentServicesExternalContainer);
        // The tunnel URL is one of the listed rows, so it is ticked; the catalogue URL is not
        // listed, so choose types it.
        choose(fields.findViewWithTag("Tunnel"), "http://dev.shopfront.example/WsTunnel/tunnel");
        choose(fields.findViewWithTag("Catalogo"), "http://127.0.0.1:8080/WsTunnel/catalogo");

        // OK applies the URLs picked in the two dialogs and then opens the splash.
        selector.findViewById(R.id.environment_selector_ok_button).performClick();
        assertEquals("http://dev.shopfront.example/WsTunnel/tunnel", URLEnvironment.baseUrl);
        assertEquals("http://127.0.0.1:8080/WsTunnel/catalogo", URLEnvironment.tunnelUrl);
        assertEquals(SplashScreen.class.getName(), nextStarted());
    }
}
