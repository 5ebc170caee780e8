/*
 * Serves as the Android application object that plugs platform-specific implementations into the
 * shared application core. On creation it stores the application context in a static field, starts
 * the core through main(), and then creates the analytics and action-manager helpers. Each getter
 * builds a fresh instance bound to this application. The set methods fill static configuration on
 * the tunnel and URL holders, including a location and a version name read at call time.
 */
package com.prirevio.ubika.platform.implementation;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.tunnel.Access;
import com.prirevio.core.tunnel.Service;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.core.interfaces.ClasificadorCache;
import com.prirevio.ubika.core.services.Geolocation;
import com.prirevio.ubika.main.MainApplication;
import com.prirevio.ubika.main.MainApplicationImpl;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.action.ActionManagerUbika;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.cache.CacheManager;
import com.prirevio.ubika.platform.cache.ClasificadorCacheImpl;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.fences.implementation.FencesControllerUbika;
import com.prirevio.ubika.platform.fences.implementation.FencesManager;
import com.prirevio.ubika.platform.parcelables.AndroidDevice;
import com.prirevio.ubika.platform.push.PushManagerUbika;

import java.util.List;

public class MainApplicationUbika extends Application implements MainApplicationImpl {

    /**
     * Assigned in onCreate before main() runs, so anything the core starts from there can already
     * read it. Until then it is null, which getAppContext and setTunnelDescriptor both depend on.
     */
    private static Context context;

    public MainApplicationUbika() {
    }

    @Override
    public CacheManager getCacheManager() {
        // Returns a new instance on every call, so callers never share one cache manager object
        // through this getter.
        return new CacheManager();
    }

    public static Context getAppContext() {
        return MainApplicationUbika.context;
    }

    // Most accurate last known fix among the enabled providers.
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
           // The permission check is repeated for each provider. If neither fine nor coarse
           // location is granted, every provider is skipped and null is returned.
           if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Accuracy is an estimated radius in meters, so the smaller value wins. For
                // example, fixes of 50 m and 12 m leave the 12 m one.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        }
        return bestLocation;
    }

    @Override
    public ClasificadorCache getClasificadoresCache() {
        return new ClasificadorCacheImpl(MainApplicationUbika.this);
    }

    @Override
    public FencesManager getFencesManager() {
        return new FencesControllerUbika(MainApplicationUbika.this);
    }

    @Override
    public Geolocation getGeolocation() {
        return new com.prirevio.ubika.platform.parcelables.LocationManager(MainApplicationUbika.this);
    }

    @Override
    public PreferencesManager getPreferencesManager() {
        return new Preferences(MainApplicationUbika.this);
    }

    @Override
    public void main() {
        new MainApplication(MainApplicationUbika.this)
                .start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MainApplicationUbika.context = getApplicationContext();
        // The core starts before analytics and the action manager are created, so those two
        // helpers are built only after main() returns.
        main();
        setAnalytics();
        setActionManager();
    }

    protected void setActionManager() {
        // The created object is not stored here.
        new ActionManagerUbika(this);
    }

    protected void setAnalytics() {
        new AnalyticsUbika(this);
    }

    @Override
    public void setPushManager() {
        new PushManagerUbika(MainApplicationUbika.this)
                .start();
    }

    @Override
    public void setScreenManager() {
        new ScreenManagerUbika();
    }

    @Override
    public void setTunnelDescriptor() {
        TunnelDescriptor.access = new Access("UBIKA_USER", "<PASSWORD>");
        TunnelDescriptor.timeout = Integer.parseInt(getString(R.string.program_id));

        Location location = getLastKnownLocation();
        // With no last known fix, the descriptor gets a location built by the no-argument
        // constructor. Otherwise latitude and longitude are passed as decimal strings.
        TunnelDescriptor.location = location == null ? new com.prirevio.core.tunnel.Location() :
                new com.prirevio.core.tunnel.Location(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        TunnelDescriptor.device = new AndroidDevice(MainApplicationUbika.context);
        String versionName;
        try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
        // If the package lookup fails, a fixed version name is used so the service descriptor
        // still receives a value.
        versionName = packageInfo.versionName;}catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            versionName = "1.0.0";
        }
        // Product and subproduct identifiers come from string resources and are combined with the
        // resolved version name and an empty fourth value.
        TunnelDescriptor.service = new Service(getString(R.string.product_id), getString(R.string.subproduct_id),versionName,"");
        TunnelDescriptor.baseUrl = versionName;
    }

    @Override
    public void setUrlEnviroment() {
        // Both values are read from string resources, so they change with the resources packaged
        // in the build rather than with code.
        URLEnvironment.baseUrl = getString(R.string.url_tunnel);
        URLEnvironment.tunnelUrl = getString(R.string.url_catalogo);
    }
}
