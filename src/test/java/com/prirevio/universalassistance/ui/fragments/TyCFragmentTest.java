/*
 * Drives the app from a cold start against a local UbikaServer loaded with
 * AppLauncher.SERVER_DATA, and checks that the terms screen gates the way to MainActivity. The
 * first activity must be TyCActivity. A click on continue with the checkbox unticked only shows
 * the reminder text. A click with it ticked starts MainActivity, finishes the terms activity and
 * writes show_tyc as false. The try-with-resources block closes the server when the test ends,
 * even when an assertion fails.
 */
package com.prirevio.universalassistance.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.prirevio.ubika.UbikaServer;
import com.prirevio.universalassistance.AppLauncher;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.activity.TyCActivity;
import com.prirevio.universalassistance.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The terms come first from the app's start; once accepted, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TyCFragmentTest {

    @Test
    public void termsComeFirstAndOnceAcceptedOpenTheMainActivity() throws Exception {
        try (UbikaServer server = new UbikaServer(AppLauncher.SERVER_DATA)) {
            Activity first = AppLauncher.startApp();
            assertTrue(first instanceof TyCActivity);
            View continueButton = first.findViewById(R.id.btn_continue);

            // without the box ticked, continue only reminds
            continueButton.performClick();
            assertEquals(View.VISIBLE, first.findViewById(R.id.txt_remember_accept).getVisibility());
            // Nothing is started while the box is unticked. show_tyc is read with true as its
            // fallback, so this check passes whether the key is absent or stored as true.
            assertNull(shadowOf(first).getNextStartedActivity());
            assertTrue(Utils.getGeneralPreferences(first).getBoolean("show_tyc", true));

            ((CheckBox) first.findViewById(R.id.check_TyC)).setChecked(true);
            continueButton.performClick();
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Since show_tyc is read with a fallback of true, a false here proves that the
            // accepted click wrote it.
            assertTrue(first.isFinishing());
            assertFalse(Utils.getGeneralPreferences(first).getBoolean("show_tyc", true));
        }
    }
}
