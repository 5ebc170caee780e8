/*
 * Shows the inherited list of places as pins on a Google map, on top of the list fragment's data
 * and header handling. createFragment sets up the header and asks for the map asynchronously. When
 * the map arrives, createMap wires an info-window adapter, a load callback and a click listener.
 * Once the map has loaded, createMarkers fills the markers table from places, and centerMap fits
 * the camera around those pins. The markers table links each drawn Marker back to its promotion,
 * and the info window, the click handler and the centering all share it.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;
import com.prirevio.ubika.platform.ui.screens.FilterScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class PlaceMapFragment extends PlaceListFragment {
    private GoogleMap map;
    private Drawable promoIcon;
    /**
     * Created in createMap, so it is null until the map is ready. Filled only by createMarkers;
     * the info window, the info-window click and centerMap all resolve a Marker to its promotion
     * through it.
     */
    private HashMap<Marker,PromocionParcelable> markers;
    /**
     * One view inflated once and reused for every info window; getInfoContents overwrites its
     * texts on each call.
     */
    private View customInfoWindow;
    /**
     * Runs only from the getMapAsync callback, after map is assigned. The icon, the popup view and
     * the markers table are created before the callbacks are registered, so they exist when
     * onMapLoaded or a click fires.
     */
    @SuppressLint("MissingPermission")
    private void createMap() {
        customInfoWindow = getActivity().getLayoutInflater().inflate(R.layout.place_map_popup,null);
        promoIcon = getResources().getDrawable(R.drawable.map_pin);
        markers = new HashMap();
        // Enabling the location layer throws without location permission; the exception is logged
        // so the rest of the map setup still runs.
        try {
            map.setMyLocationEnabled(true);
        } catch (Exception e) {
            Log.e("PlaceMapFragment.createMap " + e.toString());
        }
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                Promocion prom = markers.get(marker);
                TextView title = (TextView) customInfoWindow.findViewById(R.id.name);
                TextView  address = (TextView) customInfoWindow.findViewById(R.id.address);
                title.setText(prom.getName());
                address.setText(prom.getSucursal().getDireccion().toString());
                // The detail link is shown only when there is more than one place; with a single
                // place it is INVISIBLE, so it keeps its space in the popup.
                if (places.size() > 1 ){
                    customInfoWindow.findViewById(R.id.detalle_link).setVisibility(View.VISIBLE);
                } else {
                    customInfoWindow.findViewById(R.id.detalle_link).setVisibility(View.INVISIBLE);
                }
                return customInfoWindow;
            }
        });
        // Markers and the camera move wait until the map has loaded, because newLatLngBounds
        // without a size needs a laid-out map.
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                createMarkers(places);
                centerMap();
            }
        });
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                PromocionParcelable promo = markers.get(marker);
                onClickPromocion(promo);
            }
        });
    }


    /**
     * Includes every marker position plus the user's position when known, then animates to those
     * bounds with 70 px of padding. With one marker and no location fix, the bounds shrink to that
     * single point, and the camera zooms in on it.
     */
    public void centerMap(){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoints = false;
        for (Marker marker: markers.keySet()){
            builder.include(marker.getPosition());
            hasPoints = true;
        }
        // getMyLocation is null when the location layer is off (for example, no permission) or
        // there is no fix yet.
        if(map.getMyLocation() != null ) {
            builder.include(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));
            hasPoints = true;
        }
        // Bounds cannot be built without at least one point
        if (!hasPoints) {
            return;
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 70);
        map.animateCamera(cu);
    }
    @Override
    protected void createFragment() {
        createHeader();
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map object is delivered later, on the main thread; any code that uses map must run
        // after this callback.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                createMap();
            }
        });
    }

    @Override
    protected void createHeader() {
        // Inside FilterScreen the mode buttons belong to the activity layout. Map is marked
        // selected and not clickable, list stays clickable, and the fragment's own modes bar is
        // hidden. Elsewhere only the fragment's mode_map button is set.
        if (getActivity() instanceof FilterScreen) {
            getActivity().findViewById(R.id.btn_mode_list).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.btn_mode_list).setSelected(false);
            getActivity().findViewById(R.id.btn_mode_list).setClickable(true);

            getActivity().findViewById(R.id.btn_mode_map).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.btn_mode_map).setSelected(true);
            getActivity().findViewById(R.id.btn_mode_map).setClickable(false);
            hideView(R.id.modes);
        } else {
            findViewById(R.id.mode_map).setSelected(true);
            findViewById(R.id.mode_map).setClickable(false);
        }
        hideView(R.id.order);
        hideView(R.id.place_list_header_title);
        // The list header appears only when there is more than one place, matching the detail-link
        // rule in the info window.
        if (places.size() > 1) {
            showView(R.id.place_list_header);
        } else {
            hideView(R.id.place_list_header);
        }
    }

    /**
     * Clears every drawn marker, then adds one centered pin per place whose branch has a non-zero
     * coordinate. A place at exactly (0, 0) is skipped as having no position; a place with only
     * one coordinate at zero is still drawn. A null list leaves the map empty.
     */
    public void createMarkers(ArrayList<PromocionParcelable> places) {
        map.clear();
        if (places != null) {
            for (Iterator i = places.iterator(); i.hasNext(); ) {
                PromocionParcelable promo = (PromocionParcelable) i.next();
                if(promo.getSucursal().getLatitud() != 0 ||
                        promo.getSucursal().getLongitud() != 0) {
                    MarkerOptions mOpt = new MarkerOptions();
                    mOpt.position(new LatLng(
                        promo.getSucursal().getLatitud(),
                        promo.getSucursal().getLongitud()
                    ));
                    mOpt.title(promo.getName());
                    mOpt.snippet("Snippet");
                    // The pin drawable is turned into a bitmap for the icon, so map_pin must
                    // resolve to a BitmapDrawable for this cast to succeed.
                    mOpt.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) promoIcon).getBitmap()));
                    // An anchor of (0.5, 0.5) puts the icon's center on the coordinate instead of
                    // its bottom edge.
                    mOpt.anchor(0.5f, 0.5f);
                    Marker m = map.addMarker(mOpt);
                    markers.put(m, promo);
                }
            }
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.place_map_fragment;
    }

    public void onClickModeList(View v) {
        // The list screen receives a new Vector copy of the current places.
        controller.goToPlaceListScreen(new Vector<PromocionParcelable>(places));
    }
}
