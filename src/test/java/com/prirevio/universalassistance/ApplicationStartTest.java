/*
 * Runs after Robolectric has created the manifest's Application and called its onCreate, so every
 * check here reads state that the start left behind. The first test checks that the framework
 * singletons hold the app's own subclasses and that the URL and tunnel statics carry the app's
 * values. The second test checks the SDK set-up and the empty lists, then calls onCreate a second
 * time on the same Application and checks that the SDKs are still running. Nothing in the tests
 * assigns these statics, so a failure points at the start itself.
 */
package com.prirevio.universalassistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.cyvazo.android.core.api.Smartlook;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.screenmanager.AbsScreenManager;
import com.prirevio.universalassistance.push.ActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts the framework with the app's own parts (screen manager, action
 * handler, tunnel descriptor, URLs) and the SDKs it records and reports with.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startWiresTheAppIntoTheFramework() {
        // This instanceof check also holds for HostedApplication, which extends this class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof UniversalAssistanceApplicaton);
        assertTrue(AbsScreenManager.getInstance() instanceof ScreenManagerUniversalAssistance);
        assertTrue(ActionManagerUbika.getInstance() instanceof ActionHandler);

        // These are plain static fields, so they read whatever the start last wrote into them.
        assertEquals("http://127.0.0.1:18733/", URLEnvironment.baseUrl);
        assertEquals("http://127.0.0.1:18733/catalogo", URLEnvironment.tunnelUrl);
        assertEquals("local-tunnel-key", URLEnvironment.catalogUrl);

        // the app's credentials (its name is "Universal Assistance") replace the framework's
        assertTrue(TunnelDescriptor.access.toXml().contains("UA_ANDROID"));
        assertEquals(54, TunnelDescriptor.timeout);
        assertEquals("3", TunnelDescriptor.service.productId);
        assertEquals("1", TunnelDescriptor.service.subProductId);
        assertEquals("1.0.0", TunnelDescriptor.baseUrl);
    }

    @Test
    public void startInitialisesTheSdksAndARepeatStartKeepsThem() {
        UniversalAssistanceApplicaton app = (UniversalAssistanceApplicaton) RuntimeEnvironment.getApplication();
        // The start pins the app to the light theme whatever the device setting is.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Smartlook.getInstance().getState().getStatus().isRecording());
        // the lists that exist only after the start
        assertTrue(app.getHistory().isEmpty() && app.getItems().isEmpty() && app.getExpenses().isEmpty());

        // A second onCreate on the same instance; through HostedApplication it also clears the
        // configuration and the data store and attaches the providers again. Recording and the
        // image loader must survive all of this.
        app.onCreate();
        assertTrue(Smartlook.getInstance().getState().getStatus().isRecording());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
