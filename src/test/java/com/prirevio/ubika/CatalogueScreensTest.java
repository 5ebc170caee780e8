/*
 * Tests that ScreenManagerUbika starts the catalogue screens and that they show what they are
 * given. Each test reads the Intent that the manager started on the application and builds the
 * target activity from it. This is how the screen receives the extras the manager set. The terms
 * screen is built directly and is checked to open the main screen when accepted.
 */
package com.prirevio.ubika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.screens.MainScreen;
import com.prirevio.ubika.platform.ui.screens.TycScreen;
import com.prirevio.ubika.platform.ui.screens.WebScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen manager opens the catalogue screens, which show what they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplicationUbika.class)
public class CatalogueScreensTest {

    @Test
    public void webScreenLoadsTheUrlTheManagerOpensItWith() {
        // Only the URL and the title are given; the two null arguments are left empty.
        ScreenManagerUbika.getInstance().goToWebScreen("https://example.org/ayuda", null, null, "Ayuda");
        // getNextStartedActivity takes the Intent that was recorded on the application without
        // starting any activity, so the screen is built by hand below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebScreen.class.getName(), opened.getComponent().getClassName());

        // Building the screen from that Intent passes it the URL and the title extras.
        WebScreen screen = Robolectric.buildActivity(WebScreen.class, opened).setup().get();
        WebView browser = screen.findViewById(R.id.browser);
        assertEquals("https://example.org/ayuda", shadowOf(browser).getLastLoadedUrl());
        assertEquals("Ayuda", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void termsScreenShowsTheTermsAndAcceptingOpensTheMainScreen() {
        TycScreen screen = Robolectric.buildActivity(TycScreen.class).setup().get();
        String terms = ((TextView) screen.findViewById(R.id.tyc)).getText().toString();
        assertTrue(terms.contains("condiciones de uso"));

        // The handler is called directly with no view, as a click would call it.
        screen.onClickAccept(null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), opened.getComponent().getClassName());
    }
}
