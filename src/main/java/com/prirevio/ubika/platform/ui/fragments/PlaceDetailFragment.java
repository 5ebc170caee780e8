/*
 * Shows the details of one promotion and its branch: name, address, distance, phone, HTML
 * description, legal terms and a map with a pin. The promotion comes from saved state or from the
 * fragment arguments or activity extras. When it has no legal text, the controller fetches the
 * full detail, and onSuccess copies any non-empty description or legal text back and redraws those
 * two sections. The map is configured only after getMapAsync delivers it, and it recenters as the
 * user's location changes. Click handlers open a dialer, a share chooser, an HTML dialog or the
 * full map screen.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prirevio.ubika.controllers.PlaceDetailsController;
import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.listeners.DetallePromocionListener;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.catalogo.common.Functions;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;

import java.util.Vector;

public class PlaceDetailFragment extends UbikaFragment implements DetallePromocionListener {

	/**
	 * Set by prepareFragment and read by nearly every method, so the fragment expects it to be
	 * non-null from then on.
	 */
	protected PromocionParcelable promo;
	protected PlaceDetailsController controller;
	/**
	 * Last user location used for centering; it is replaced only when a new fix is more than 10
	 * meters away.
	 */
	protected Location lastLoc;
	/**
	 * Stays null until onMapReady fires, so only createMap and the callbacks it installs use it.
	 */
	protected GoogleMap map;
	
	
	@Override
	protected void prepareFragment(Bundle savedInstanceState) {
		super.prepareFragment(savedInstanceState);
		// The controller is created before the detail request below, which runs on it.
		controller = new PlaceDetailsController();
		if (savedInstanceState != null) {
			promo = savedInstanceState.getParcelable("promocion_selected");
		} else {
			getExtras();
		}
		
		// The detail request is skipped when legal text is already present; its result arrives
		// later through onSuccess or onFailed.
		if (Functions.isEmpty(promo.getLegal())) {
			controller.getDetallePromocion(promo.getSucursal().getSucursalId(), this);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.place_detail_fragment;
	}

	@Override
	public void createFragment() {
		super.createFragment();
		
		
		
		// Everything here is in one try, so an exception logs and leaves the remaining views as
		// the layout defines them.
		try {
			SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
					.findFragmentById(R.id.map);
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					map = googleMap;
					createMap();
				}
			});
			
			setImage(R.id.thumbnail, promo.getThumbnailBig());
			setTextOrHide(R.id.name, promo.getName());
			setTextOrHide(R.id.address, promo.getSucursal().getDireccion().toString());
			setTextOrHide(R.id.description, promo.getDescription());
			setTextOrHide(R.id.description2, promo.getDescription2());
			
			if (promo.getDistance() > 0) {
				setText(R.id.distance, Functions.distanceToString(promo.getDistance()));
				View view = findViewById(R.id.distance);
				// Screen readers get the units spelled out: any "km" becomes "kilómetros" and
				// "mts" becomes "metros" in the spoken text.
				view.setContentDescription(Functions.distanceToString(promo.getDistance()).replace("km", "kilómetros").replace("mts", "metros"));
			} else {
				hideView(R.id.distance);
			}
			
			if (!Functions.isEmpty(promo.getSucursal().getTelefono())) {
				setText(R.id.call, "Tel. " + promo.getSucursal().getTelefono().trim());
			} else {
				hideView(R.id.call);
			}

			createDescription();
			createLegales();
			
			// Sharing is hidden unless both the controller and the promotion allow it.
			if (!controller.isShareEnable() || !promo.allowShare()) {
				hideView(R.id.share);
			}
		} catch (Exception e) {
			Log.e(e.toString());
		}
	}
	
	@SuppressLint("MissingPermission")
	protected void createMap() {
		// Without Google Play services the map is left unconfigured.
		int rc = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
		if (rc != ConnectionResult.SUCCESS) {
			return;
		}
		
		// A branch without coordinates gets no map at all, and the button that opens the full map
		// is hidden too.
		if (promo.getSucursal() == null || !promo.getSucursal().hasLocation()) {
			hideFragment(R.id.map);
			hideView(R.id.map_btn);
			return;
		}		
		
		try {
			// Location permission may not be granted, so a failure here is logged and the map
			// still shows the pin.
			map.setMyLocationEnabled(true);
		} catch (Exception e) {
			Log.e("PlaceDetailFragment.createMap " + e.toString());
		}
		
		Drawable pin_drawable = getResources().getDrawable(R.drawable.map_pin);
		
		map.getUiSettings().setZoomControlsEnabled(false);
		
		MarkerOptions pin = new MarkerOptions();
		pin.position(new LatLng(promo.getSucursal().getLatitud(), promo.getSucursal().getLongitud()));
		pin.title(promo.getName());
		pin.snippet(promo.getSucursal().getDireccion().toString());
		// The cast requires map_pin to resolve to a bitmap drawable.
		pin.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) pin_drawable).getBitmap()));
		map.addMarker(pin);
		
		// Bounds-based camera updates need a laid-out map, so the first centering and the location
		// listener wait until the map has loaded.
		map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			
			@Override
			public void onMapLoaded() {
				map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
					
					@Override
					public void onMyLocationChange(Location location) {
						// Fixes under 10 meters from the last one are ignored so GPS jitter does
						// not keep re-animating the camera.
						if (location != null && 
								(lastLoc == null || location.distanceTo(lastLoc) > 10)) {
							lastLoc = location;
							centerMap();
						}
					}
				});
				centerMap();
			}
		});
		
		// Al pulsar sobre la dirección centramos el mapa en la sucursal
		findViewById(R.id.address).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				centerMapInAddress();
			}
		});
	}
	
	/**
	 * Fits the camera to the branch plus, when known, the user's last location; with no location
	 * the bounds hold a single point.
	 */
	private void centerMap() {
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		// La sucursal
		boundsBuilder.include(new LatLng(promo.getSucursal().getLatitud(), promo.getSucursal().getLongitud()));
		
		// La ultima ubicación conocida
		if (lastLoc != null) {
			boundsBuilder.include(new LatLng(lastLoc.getLatitude(), lastLoc.getLongitude()));
		}
		// The 70 is padding in pixels around the bounds, so neither marker sits on the map edge.
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 70);
		map.animateCamera(cu);
	}
	
	private void centerMapInAddress() {
		
		// Zoom level 14 centered on the branch, ignoring the user's position.
		CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(promo.getSucursal().getLatitud(), promo.getSucursal().getLongitud()), 14);
		map.animateCamera(cu);
	}

	/**
	 * Called again from onSuccess once the description arrives, so it must leave the views
	 * consistent on repeated calls.
	 */
	protected void createDescription() {
		
		// The link is always hidden; the HTML itself is shown inline when present.
		hideView(R.id.description_html_link);
		
		if (Functions.isEmpty(promo.getDescHtml())) {
			hideView(R.id.description_html);
		} else {
			
			WebView web = (WebView) findViewById(R.id.description_html);
			loadWebView(web, promo.getDescHtml(), 14, R.color.place_detail_description_html);
			
			showView(R.id.description_html);
		}
	}
	
	/**
	 * The inline legal view is always hidden; only the link shows, and tapping it opens the text
	 * in a dialog via onClickLegales.
	 */
	protected void createLegales() {
		
		hideView(R.id.legales);
		
		if (Functions.isEmpty(promo.getLegal())) {
			hideView(R.id.legales_link);
		} else {
			showView(R.id.legales_link);
		}
	}
	
	protected void loadWebView(WebView web, String html, int size, int resColor) {
		// tamaño de fuente por defecto para el html cargado en el webView
		web.getSettings().setDefaultFontSize(size);
		
		// Subtracting 0xFF000000 drops the alpha byte of an opaque color, so 0xFF336699 becomes
		// "336699" for the CSS color.
		String color = Integer.toHexString(getResources().getColor(resColor) - 0xFF000000);
		
		String padding = "padding-left: " + Functions.pxToDp(web.getPaddingLeft()) + "; "
				+ "padding-right: " + Functions.pxToDp(web.getPaddingRight()) + "; "
				+ "padding-top: " + Functions.pxToDp(web.getPaddingTop()) + "; "
				+ "padding-bottom: " + Functions.pxToDp(web.getPaddingBottom());
		
		// Wraps the fragment in a body with zero margin and the view's own padding, so the HTML
		// lines up with the native views.
		html = "<body style='margin: 0; " + padding + "'> " 
				+ "<font color='#" + color + "'>" + html + "</font> "
				+ "</body>";
		
		web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		// A color of 0 is fully transparent, letting the layout background show through.
		web.setBackgroundColor(0);
	}
	
	public void onClickDescription(View v) {
		showDetailsDialog("Descripción", promo.getDescHtml());
	}
	
	public void onClickLegales(View v) {
		showDetailsDialog("Legales", promo.getLegal());
	}
	
	public void onClickCuponClear(View v) {
	}
	
	public void onClickCuponGet(View v) {
	}
	
	/**
	 * Builds a one-off dialog from the place_detail_html layout; INVISIBLE hides the back button
	 * but keeps its space in the header.
	 */
	protected void showDetailsDialog(String title, String html) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.place_detail_html, null);
		v.findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
		WebView web = (WebView) v.findViewById(R.id.html);
		loadWebView(web, html, 14, R.color.place_detail_description_html);
		TextView headerTitle = (TextView) v.findViewById(R.id.header_title);
		headerTitle.setText(title);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(v);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void onClickCall(View v) {
		try {
			String telefono = Functions.cleanPhoneNumber(promo.getSucursal().getTelefono());
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telefono));
			startActivity(intent);
			
			// The analytics event is recorded only after the dialer starts; if anything throws,
			// both steps are skipped without notice.
			AnalyticsUbika.getInstance().promoCall(promo, "TEL");
		} catch (Exception e) {
		}
	}
	
	public void onClickShare(View v) {
		Intent sharingIntent = new Intent();
	    sharingIntent.setAction(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, controller.getShareSubject(promo));
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, controller.getShareBody(promo));
	    
	    // The chooser notifies this IntentSender when the user picks a target; the flag makes the
	    // pending intent immutable.
	    PendingIntent callback = PendingIntent.getBroadcast(getContext(), 0, sharingIntent, PendingIntent.FLAG_IMMUTABLE);
	    
	    startActivity(Intent.createChooser(sharingIntent, getActivity().getResources().getString(R.string.place_detail_share_dialog), callback.getIntentSender()));
	    
	    AnalyticsUbika.getInstance().promoShare(promo, "ANDROID");
	}

	/**
	 * The map screen takes a list, so the single promotion is wrapped as a one-element list and
	 * also marked selected.
	 */
	public void onClickMap(View v) {	
		PlaceListDto dto = new PlaceListDto();
		Vector<PromocionParcelable> places = new Vector<PromocionParcelable>();
		places.add(promo);
		dto.setPlaceList(places);
		dto.setSelectedPromocion(promo);
		ScreenManagerUbika.getInstance().goToPlaceMapScreen((dto));
		AnalyticsUbika.getInstance().promoMap(promo);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that prepareFragment reads back after recreation.
		outState.putParcelable("promocion_selected", promo);
	}
	
	/**
	 * Fragment arguments take priority over the activity's intent extras; if neither exists, promo
	 * stays unchanged.
	 */
	private void getExtras() {
		Bundle b = getArguments();
		if (b == null) {
			b = getActivity().getIntent().getExtras();
		}
		if (b != null) {
			promo = b.getParcelable("promocion_selected");
		}
	}
	
	
	@Override
	public void onFailed(){
	}
	/**
	 * The parameter shadows the field, so the fragment's own promotion is reached as
	 * PlaceDetailFragment.this.promo; the work runs through runOnUi because it updates views.
	 */
	@Override
	public void onSuccess(final Promocion promo){
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (promo != null) {
					if (!Functions.isEmpty(promo.getDescHtml())) {
						PlaceDetailFragment.this.promo.setDescHtml(promo.getDescHtml());
						createDescription();
					}
					if (!Functions.isEmpty(promo.getLegal())) {
						PlaceDetailFragment.this.promo.setLegal(promo.getLegal());
						createLegales();
					}
				}
			}
		});
	}
}
