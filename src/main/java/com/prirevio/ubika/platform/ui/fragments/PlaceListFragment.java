/*
 * Lists promotions or places page by page, loading the next page when the list is scrolled to the
 * bottom and appending it in place. Starting data, filters, position, grouping, ordering and
 * selected promotion come from arguments or activity extras. The saved page and ordering override
 * them after recreation, and all of it seeds a PlaceListController that tracks paging. Controller
 * callbacks arrive off the UI thread and are posted to it before touching the list. Choosing a new
 * order replaces the list contents, and tapping an item opens either the list by promotion or the
 * detail screen, depending on grouping and device.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirevio.ubika.controllers.PlaceListController;
import com.prirevio.ubika.core.ws.PromocionesV2Request;
import com.prirevio.ubika.model.OrderBy;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.model.PromocionFieldsFilterToRequest;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.parcelables.ClasificadorValorParcelable;
import com.prirevio.ubika.platform.parcelables.FiltroPromocionParcelable;
import com.prirevio.ubika.platform.parcelables.PositionParcelable;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;
import com.prirevio.ubika.platform.ui.adapters.PlaceListAdapter;
import com.prirevio.ubika.platform.ui.adapters.PlaceListByPromoAdapter;
import com.prirevio.ubika.platform.ui.screens.FilterScreen;
import com.prirevio.ubika.platform.ui.screens.PlaceListScreen;
import com.prirevio.ubika.util.location.Position;

import java.util.ArrayList;
import java.util.Vector;

public class PlaceListFragment extends UbikaFragment implements PlaceListController.MasPromocionesListener {
	
	/**
	 * The adapter is built on this same list, so adding or clearing items plus
	 * notifyDataSetChanged is enough to refresh the view.
	 */
	protected ArrayList<PromocionParcelable> places;
	protected ListView placeList;
	protected PopupWindow orderPopup;
	protected PlaceListAdapter placeListAdapter;
	protected PromocionParcelable promocionSelected;
	protected PlaceListController controller;
	private int page;
	private int totalPages;
	protected String agrupamiento;
	protected String[] orderBy;
	/**
	 * True while a page request is in flight, so repeated scroll events at the bottom do not start
	 * more requests.
	 */
	private  boolean flag_loading;
	private  View loading;
	protected ArrayList<ClasificadorValorParcelable> clasificadoresValoresSelected;
	protected PromocionesV2Request.FiltroPromocion filtroPromocion;
	protected PositionParcelable positionParcelable;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Arguments are read first so that saved state below can overwrite page and order.
		getExtras();
		if (savedInstanceState != null && 
				savedInstanceState.containsKey("page")) {
			page = savedInstanceState.getInt("page");
			orderBy = savedInstanceState.getStringArray("orderby");
		}
		// The controller keeps the paging state from here on, and onSaveInstanceState asks it for
		// the current page.
		controller = new PlaceListController(page, totalPages, filtroPromocion, new Vector(clasificadoresValoresSelected), 
				positionParcelable, agrupamiento, orderBy);
	}
	
	@Override
	protected void createFragment() {
		super.createFragment();
		createOrderPopup();
		// Each request also asks for the legal field, so detail screens opened from this list need
		// not fetch it again.
		PromocionFieldsFilterToRequest fieldToRequest = new PromocionFieldsFilterToRequest(false);
		fieldToRequest.setLegal(true);
		controller.setFieldsFilterToRequest(fieldToRequest);

		placeList = (ListView) findViewById(R.id.place_list);
		loading = findViewById(R.id.place_list_loading);
		loading.setVisibility(View.GONE);
		placeList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView v, int state) {
			}

			@Override
			public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (controller.isLastPage()) {
					return;
				}
				// Fires when the last row is visible, e.g. first 5 + visible 5 == total 10; an
				// empty list never triggers a load.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
					if (!flag_loading) {
						loading.setVisibility(View.VISIBLE);
						flag_loading = true;
						controller.getMorePromotions(PlaceListFragment.this);
					}
				} else if (loading.getVisibility() == View.GONE) {
					flag_loading = false;
				}
			}
		});

		// The adapter is created only when starting data exists, so the selection code below
		// relies on a non-empty list.
		if (places.size() > 0) {
			fillData();
		}

		if (promocionSelected != null) {
			int position = placeListAdapter.getPosition(promocionSelected);
			
			placeList.setItemChecked(position, true);
			placeList.setSelection(position);
			
			// On tablets the selected promotion is opened at once, so the second pane is filled
			// without a tap.
			if (isTablet()) {
				onClickPromocion(promocionSelected);
			}
		}
	}
	
	@Override
	protected int getLayout() {
		return R.layout.place_list_fragment;
	}
	
	@Override
	protected void createHeader() {
		super.createHeader();
		createHeaderPromo();
		if (getActivity() instanceof FilterScreen) {
			getActivity().findViewById(R.id.btn_mode_list).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.btn_mode_list).setSelected(true);
			getActivity().findViewById(R.id.btn_mode_list).setClickable(false);
			
			getActivity().findViewById(R.id.btn_mode_map).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.btn_mode_map).setSelected(false);
			getActivity().findViewById(R.id.btn_mode_map).setClickable(true);
			hideView(R.id.modes);
		} else if (getActivity() instanceof PlaceListScreen && isTablet()) {
			hideView(R.id.place_list_header);
		} else {
			hideView(R.id.place_list_header_title);
			findViewById(R.id.mode_list).setSelected(true);
			findViewById(R.id.mode_list).setClickable(false);
		}
	}
	
	/**
	 * When listing branches of one promotion, the header shows that promotion; the thumbnail is
	 * dropped on tablet list screens.
	 */
	protected void createHeaderPromo() {
		if (isListByPromo()) {
			setText(R.id.name, promocionSelected.getName());
			setText(R.id.description, promocionSelected.getDescription());
			
			setImage(R.id.thumbnail, promocionSelected.getThumbnailBig());
			if (getActivity() instanceof PlaceListScreen && isTablet()) {
				hideView(R.id.thumbnail);
			}
		} else {
			hideView(R.id.place_list_by_promo_header);
		}
	}
	
	protected void createOrderPopup() {
		orderPopup = new PopupWindow(getActivity());
		orderPopup.setContentView(getActivity().getLayoutInflater().inflate(R.layout.place_list_order_menu, null));
		orderPopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		orderPopup.setOutsideTouchable(true);
	}
	
	protected PlaceListAdapter getPlaceListAdapter(ArrayList<PromocionParcelable> places){
		if (isListByPromo()) {
			return new PlaceListByPromoAdapter(getActivity(), places);
		} else {
			return new PlaceListAdapter(getActivity(), places);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The page comes from the controller because scrolling advances it there, not in this
		// fragment's field.
		outState.putInt("page", controller.getActualPage());
		outState.putStringArray("orderby", orderBy);
	}
	
	public void onClickPromocion(Promocion promo) {
		// Promotion grouping with more than one unit, or any tablet, leads to the list by
		// promotion; everything else goes straight to the detail with a copy of the current list.
		if ("promocion".equals(agrupamiento) && (promo.getCantidad() > 1 || isTablet())) {
			controller.goToPlaceListByPromoScreen(promo);
		} else {
			controller.goToPlaceDetailScreen(promo, new Vector<PromocionParcelable>(places));
		}
	}
	
	/**
	 * Fragment arguments win over the activity's intent extras; with neither, all fields keep
	 * their defaults.
	 */
	private void getExtras() {
		Bundle b = getArguments();
		if (b == null) {
			b = getActivity().getIntent().getExtras();
		}
		if (b != null) {
			clasificadoresValoresSelected = b.getParcelableArrayList("clasificadoresValoresSelected");
			places = b.getParcelableArrayList("places");
			page = b.getInt("page");
			totalPages = b.getInt("totalPages");
			filtroPromocion = (FiltroPromocionParcelable) b.getParcelable("filtroPromocion");
			positionParcelable = b.getParcelable("position");
			
			agrupamiento = b.getString("agrupamiento");
			orderBy = b.getStringArray("orderby");
			promocionSelected = (PromocionParcelable) b.getParcelable("promocionSelected");
		}
	}
	
	/**
	 * Creates the adapter and click listener once; later calls just notify it, since it already
	 * holds the places list.
	 */
	private void fillData() {
		if (places == null) {
			places = new ArrayList<PromocionParcelable>();
		}
		if (placeListAdapter != null) {
			placeListAdapter.notifyDataSetChanged();
		} else {
			placeListAdapter = getPlaceListAdapter(places);
			placeList.setAdapter(placeListAdapter);
			placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					placeList.setItemChecked(position, true);
					placeList.setSelection(position);
					onClickPromocion((Promocion) parent.getItemAtPosition(position));
				}
			});
		}
	}
	
	public void onClickOrder(View v) {
		orderPopup.showAsDropDown(v);
	}
	
	public void onClickOrderItem(View v) {
		int id = v.getId();
		// agregardo para texto del ordenamiento
		TextView orderText = (TextView) getActivity().findViewById(R.id.order_text);
		// The label copies the clicked menu item's own text.
		orderText.setText(((TextView)v).getText());

		// The OrderBy constants are passed on to OrderBy.orderBy as they are.
		if (id == R.id.order_abc) {
			orderBy(OrderBy.ABC);
		} else if (id == R.id.order_beneficio) {
			orderBy(OrderBy.BENEFICIO);
		} else if (id == R.id.order_distance) {
			orderBy(OrderBy.DISTANCIA);
		}
		orderPopup.dismiss();
	}
	
	
	
	
	/**
	 * The second argument is true only when a position is known.
	 */
	public void orderBy(int orderId) {
		if (Position.isEmpty(positionParcelable)) {
			orderBy = OrderBy.orderBy(orderId, false);
		} else {
			orderBy = OrderBy.orderBy(orderId, true);
		}
		// Results replace the whole list on the UI thread; a failure leaves the current list
		// untouched.
		controller.getPromotionsOrderBy(orderBy, new PlaceListController.PromocionesGroupByListener() {
			@Override
			public void promocionesGroupBy(Vector promociones) {
				Runnable worker = new Runnable() {
					public void run() {
						places.clear();
						places.addAll(PromocionParcelable.toParcelable(promociones));
						fillData();
						// para que todas las promos no aparezcan como seleccionadas
						placeList.setSelectionAfterHeaderView();
					}
				};
				getActivity().runOnUiThread(worker);
			}

			@Override
			public void promocionesGroupByFailed() {
				
			}
		});
	}
	
	public void onClickModeMap(View v) {
		controller.goToPlaceMapScreen(new Vector<PromocionParcelable>(places));
	}
	
	/**
	 * True only when a selected promotion and a filter with a non-zero promotion id are both
	 * present.
	 */
	protected boolean isListByPromo() {
		return promocionSelected != null && filtroPromocion != null 
				&& filtroPromocion.getPromocionId() != 0;
	}

	@Override
	public void masPromociones(final Vector promociones) {
		Runnable worker = new Runnable() {
			public void run() {
				for(int i=0; i < promociones.size(); i++){
					Promocion p = (Promocion)promociones.get(i);
					places.add(new PromocionParcelable(p));
				}
				placeListAdapter.notifyDataSetChanged();
				flag_loading = false;
				loading.setVisibility(View.GONE);
			}
		};
		getActivity().runOnUiThread(worker);
	}
	
	@Override
	public void masPromocionesFailed() {
		Runnable worker = new Runnable() {
			public void run() {
				loading.setVisibility(View.GONE);

			}
		};
		
		getActivity().runOnUiThread(worker);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any OK result carrying data opens the detail of the promotion the other screen returned.
		if (resultCode == Activity.RESULT_OK && data != null) {
			// Recuperamos la promocion que se nos ha seleccionado
			PromocionParcelable proSelect = (PromocionParcelable) data.getParcelableExtra("promocionSelected");
			
			controller.goToPlaceDetailScreen(proSelect, new Vector<PromocionParcelable>(places));
		}
	}
}
