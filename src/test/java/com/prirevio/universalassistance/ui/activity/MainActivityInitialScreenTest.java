/*
 * Checks which fragment MainActivity places in R.id.container on start, given configuration values
 * and stored data. firstScreen builds and sets up a fresh activity on each call, so calling it
 * twice in one test acts as a second start that sees whatever the first one saved. clear empties
 * the configuration and removes any stored UserInfo after each test, because both singletons
 * outlive a test.
 */
package com.prirevio.universalassistance.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.universalassistance.HostedApplication;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.service_login.model.UserInfo;
import com.prirevio.universalassistance.ui.fragments.ApplicationNotAvailableFragment;
import com.prirevio.universalassistance.ui.fragments.InicioFragment;
import com.prirevio.universalassistance.ui.fragments.NewLogin;
import com.prirevio.universalassistance.ui.fragments.OnBoardingFragment;
import com.prirevio.universalassistance.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;

/**
 * MainActivity's first screen follows the configuration and the stored session:
 * onboarding, app not available, login, or home.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityInitialScreenTest {

    /**
     * Each call starts a new activity; the fragment is read right after setup, so only a screen
     * added during start-up counts.
     */
    private static Fragment firstScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Hands the ConfigurationManager singleton a table with one key; clear passes an empty table
     * after the test.
     */
    private static void configure(String key, String value) {
        Hashtable<String, String> values = new Hashtable<>();
        values.put(key, value);
        ConfigurationManager.getInstance().update(values);
    }

    @After
    public void clear() {
        ConfigurationManager.getInstance().update(new Hashtable<String, String>());
        DataStore.getInstance().removeAll(UserInfo.class);
    }

    @Test
    public void withoutASessionTheLoginComesFirst() {
        assertTrue(firstScreen() instanceof NewLogin);
    }

    @Test
    public void anUnavailableAppSaysSo() {
        configure("appNotAvailable", "Y");
        assertTrue(firstScreen() instanceof ApplicationNotAvailableFragment);
    }

    @Test
    public void enabledVideosShowTheOnboarding() {
        configure("VideoInicio.Habilitado.es", "Y");
        // onboardingSeen is set to true, yet the test expects the onboarding, so the
        // enabled-videos value decides here regardless of that flag.
        Utils.getGeneralPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("onboardingSeen", true).commit();
        assertTrue(firstScreen() instanceof OnBoardingFragment);
    }

    @Test
    public void aNewUserSeesTheOnboardingOnlyOnTheFirstStart() {
        configure("VideoInicio.Habilitado.es", "Y");
        // On the first start the onboarding shows; the second start, built after it, must show the
        // login, so the first start has to record that the onboarding was seen.
        assertTrue(firstScreen() instanceof OnBoardingFragment);
        assertTrue(firstScreen() instanceof NewLogin);
    }

    @Test
    public void aSessionStoredBeforeARestartOpensHome() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.set("access_token", "access");
        preferences.set("refresh_token", "refresh");
        DataStore.getInstance().saveObject(UserInfo.class.getName(), new UserInfo("sub", "Ana Pérez", "Ana", "Pérez",
                "01/01/1990", "DNI", "30111222", "", "", "id", "ana@example.com", "", "email"));
        // The session can come only from the access and refresh tokens in Preferences and the
        // UserInfo in DataStore written above, since newProcess runs after they are stored.
        HostedApplication.newProcess();
        assertTrue(firstScreen() instanceof InicioFragment);
    }
}
