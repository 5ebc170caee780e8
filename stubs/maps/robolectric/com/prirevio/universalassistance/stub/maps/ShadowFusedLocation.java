// Stand-in for Play services' fused location provider (which needs the Play services app, absent
// under Robolectric): a shadow of LocationServices whose client answers the platform's last known
// GPS location (the one a test sets on Robolectric's LocationManager), for the last location and
// as the one fix of a location-updates request; its nested Api answers the older
// FusedLocationApi.getLastLocation(client) the same way. Tests name them in @Config(shadows = ...).
package com.prirevio.universalassistance.stub.maps;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

@Implements(LocationServices.class)
public class ShadowFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    /** LocationServices.FusedLocationApi, whose class in this library is internal.location.zzau. */
    @Implements(className = "com.google.android.gms.internal.location.zzau")
    public static class Api {
        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return lastFix(RuntimeEnvironment.getApplication());
        }
    }

    /** The platform's last known GPS location, which every answer of this stand-in gives. */
    private static Location lastFix(Context context) {
        return context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    private static FusedLocationProviderClient client(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    Location last = lastFix(context);
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "fused location stand-in";
                        case "getLastLocation":
                        // getCurrentLocation also answers the stored last GPS location, where the
                        // real client asks for a fresh fix.
                        case "getCurrentLocation": return Tasks.forResult(last);
                        case "requestLocationUpdates":
                            // Only one update is posted, and none when no last location is set,
                            // whereas the real client keeps delivering fixes until the updates are
                            // removed.
                            for (Object arg : args) {
                                if (arg instanceof LocationCallback && last != null) {
                                    new Handler(Looper.getMainLooper()).post(() ->
                                            ((LocationCallback) arg).onLocationResult(LocationResult.create(Collections.singletonList(last))));
                                }
                            }
                            return Tasks.forResult(null);
                        // Other calls, such as removeLocationUpdates, do nothing and answer a Task
                        // with a null result, or null.
                        default: return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                    }
                });
    }
}
