// Stand-in for the Places service's client (Google's web service; the SDK's own client does not
// start on this Java runtime): a shadow of Places whose client answers every request as failed,
// no service being reachable here. Tests name it in @Config(shadows = ShadowPlaces.class).
package com.prirevio.universalassistance.stub.maps;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Proxy;

@Implements(Places.class)
public class ShadowPlaces {

    @Implementation
    protected static PlacesClient createClient(Context context) {
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[]{PlacesClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "PlacesClient";
                        default: break;
                    }
                    // Every Task-returning request fails with an IOException and other methods
                    // return null, unlike the SDK client, which contacts the Places service.
                    return method.getReturnType() == Task.class ? Tasks.forException(new IOException("no Places service here")) : null;
                });
    }
}
