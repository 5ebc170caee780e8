// Stand-in for the Google Maps engine (a renderer that Robolectric cannot run): a shadow of
// SupportMapFragment whose map is ready once the main thread runs (as on a device, after the
// screen is up) and whose engine draws nothing but keeps the markers and polylines that the
// screen adds, so that a test can read them. Tests name it in @Config(shadows = ShadowSupportMapFragment.class).
package com.prirevio.universalassistance.stub.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    public static final List<MarkerOptions> markers = new ArrayList<>();
    public static final List<PolylineOptions> polylines = new ArrayList<>();

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's view is an empty FrameLayout, so no MapView is created here, unlike
        // SupportMapFragment.
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(engine(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza(engine(zzi.class, null));
        // as on a device, the map is handed over on the main thread once the screen is up
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(engine(IGoogleMapDelegate.class, null))));
    }

    /**
     * An engine part: records what is drawn, and answers every other call with a plain value or
     * another part; a marker's part answers its position. A map-loaded callback is called once the
     * main thread runs (the map has then drawn).
     */
    private static <T> T engine(Class<T> type, LatLng position) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "addMarker": markers.add((MarkerOptions) args[0]);
                    return engine(method.getReturnType(), ((MarkerOptions) args[0]).getPosition());
                case "addPolyline": polylines.add((PolylineOptions) args[0]); break;
                case "setOnMapLoadedCallback":
                    if (args[0] != null) {
                        Method loaded = method.getParameterTypes()[0].getDeclaredMethods()[0];
                        new Handler(Looper.getMainLooper()).post(() -> {
                            try {
                                loaded.invoke(args[0]);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    break;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName();
                default: break;
            }
            Class<?> result = method.getReturnType();
            if (result.isInterface()) return engine(result, null);
            if (result == LatLng.class) return position;
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result == float.class) return 0f;
            if (result == double.class) return 0d;
            return null;
        }));
    }
}
