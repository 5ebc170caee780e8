/*
 * Makes every test start look like a fresh process launch. onCreate first empties the in-memory
 * configuration and data store, then creates and attaches each content provider the manifest
 * declares, and only then runs the app's own onCreate. This matches the order Android uses, where
 * providers exist before the Application starts. newProcess is public and static, so other tests
 * can also simulate a restart.
 */
package com.prirevio.universalassistance;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app's Application as Android starts it: the content providers that the manifest declares
 * (Firebase's start-up provider) are installed before the Application's onCreate, which Robolectric
 * leaves out. The tests of this package and the start command run the app through it
 * (robolectric.properties of this package). A new process also starts with the in-memory
 * configuration and data store empty, which the test JVM would otherwise carry from test to test.
 */
public class HostedApplication extends UniversalAssistanceApplicaton {

    @Override
    public void onCreate() {
        // Runs first, so an earlier test in the same JVM cannot leave configuration or stored
        // objects for the app's start to read.
        newProcess();
        try {
            // providers is null when the manifest declares no provider, hence the empty array
            // below.
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // Each provider is created through its public no-argument constructor;
            // ContentProvider.attachInfo also calls the provider's onCreate.
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                ((ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance())
                        .attachInfo(this, provider);
            }
        } catch (Exception e) {
            // A missing class, a missing constructor or a failing provider stops the start right
            // here instead of letting it run half-prepared.
            throw new IllegalStateException(e);
        }
        // The app's start runs only after every provider is attached.
        super.onCreate();
    }

    /** Empties what a process keeps in memory, as a restart does (the app's files stay). */
    public static void newProcess() {
        // Clears the map that getAllValue returns.
        com.prirevio.ubika.logic.ConfigurationManager.getInstance().getAllValue().clear();
        try {
            // store is a private field, so it is reached by reflection; renaming it makes this
            // throw IllegalStateException when the Application starts.
            java.lang.reflect.Field store = com.prirevio.universalassistance.dao.DataStore.class.getDeclaredField("store");
            store.setAccessible(true);
            ((java.util.Map<?, ?>) store.get(com.prirevio.universalassistance.dao.DataStore.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
