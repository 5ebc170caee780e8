/*
 * Picks one of three fragments from the launching intent and puts it into place_list_fragment. A
 * promotion extra wins over the map flag, and with neither the list shows. The handlers below
 * forward each button to whichever fragment sits in that container, casting it to the one fragment
 * type whose screen offers that button, so each handler is valid only while that fragment is
 * shown.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.ui.fragments.PlaceDetailFragment;
import com.prirevio.ubika.platform.ui.fragments.PlaceListFragment;
import com.prirevio.ubika.platform.ui.fragments.PlaceMapFragment;

/**
 * Shows the places that the screen manager hands it: as a list, on a map (MAP extra), or the
 * detail of one promotion (PROMOCION_SELECTED extra). The fragments read the same extras.
 */
public class PlaceListScreen extends UbikaScreen {

	/**
	 * Intent extra keys; only the presence of PROMOCION_SELECTED is checked here, its value is
	 * left to the detail fragment.
	 */
	public static final String PROMOCION_SELECTED = "promocion_selected";
	public static final String MAP = "map";

	@Override
	protected void createScreen() {
		super.createScreen();
		Fragment fragment;
		if (getIntent().hasExtra(PROMOCION_SELECTED)) {
			fragment = new PlaceDetailFragment();
		} else if (getIntent().getBooleanExtra(MAP, false)) {
			fragment = new PlaceMapFragment();
		} else {
			fragment = new PlaceListFragment();
		}
		// replace rather than add, so a repeated createScreen leaves one fragment in the
		// container, not two.
		getSupportFragmentManager().beginTransaction().replace(R.id.place_list_fragment, fragment).commit();
	}

	@Override
	protected int getLayout() {
		return R.layout.place_list_screen;
	}

	/**
	 * The list, map or detail in place_list_fragment, whose buttons (android:onClick) land here.
	 */
	private Fragment shown() {
		return getSupportFragmentManager().findFragmentById(R.id.place_list_fragment);
	}

	/**
	 * The mode buttons of the list and map fragments (android:onClick) land here.
	 */
	public void onClickModeList(View v) {
		((PlaceMapFragment) shown()).onClickModeList(v);
	}

	/**
	 * Switching to the map starts from the list, so the shown fragment must be a
	 * PlaceListFragment; any other fragment makes the cast throw ClassCastException.
	 */
	public void onClickModeMap(View v) {
		((PlaceListFragment) shown()).onClickModeMap(v);
	}

	/**
	 * The list's order button and the items of its order menu (android:onClick) land here.
	 */
	public void onClickOrder(View v) {
		((PlaceListFragment) shown()).onClickOrder(v);
	}

	public void onClickOrderItem(View v) {
		((PlaceListFragment) shown()).onClickOrderItem(v);
	}

	/**
	 * The buttons and links of a place's detail.
	 */
	public void onClickDescription(View v) {
		((PlaceDetailFragment) shown()).onClickDescription(v);
	}

	/**
	 * Like the handlers around it, this requires the detail fragment to be the one shown.
	 */
	public void onClickLegales(View v) {
		((PlaceDetailFragment) shown()).onClickLegales(v);
	}

	public void onClickCall(View v) {
		((PlaceDetailFragment) shown()).onClickCall(v);
	}

	public void onClickShare(View v) {
		((PlaceDetailFragment) shown()).onClickShare(v);
	}

	public void onClickMap(View v) {
		((PlaceDetailFragment) shown()).onClickMap(v);
	}
}
