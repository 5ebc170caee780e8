/*
 * Screen that hosts the filter fragment and, in the place_list_fragment container, the list or map
 * of results. createScreen puts the fragment from ScreenManagerUbika into filter_fragment. The
 * onClick* methods named in the layout are forwarded to whichever fragment currently sits in the
 * matching container. Going back resets the shared CLASIFICADOR_SELECTED.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.fragments.FilterFragment;
import com.prirevio.ubika.platform.ui.fragments.PlaceListFragment;
import com.prirevio.ubika.platform.ui.fragments.PlaceMapFragment;

public class FilterScreen extends UbikaScreen {
  public static final String CLASIFICADOR_VALOR_SELECTED="clasificadorValorSelected" ;

  /**
   * Acts only on tablets, removing every fragment in the manager with one transaction per
   * fragment.
   */
  protected void clearScreen() {
    if (isTablet()) {
      final FragmentManager fm = this.getSupportFragmentManager();
      for (Fragment aMFragmentList : fm.getFragments())
      {
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(aMFragmentList);
        fragmentTransaction.commit();
      }
    }
  }

  @Override
  protected void createScreen() {
    super.createScreen();

    // replace makes a rebuilt screen hold one filter fragment instead of stacking a second.
    Fragment destinationFragment = ScreenManagerUbika.getInstance().getFilterFragment();
    getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.filter_fragment, destinationFragment)
            .commit();
  }

  @Override
  protected int getLayout() {
    return R.layout.filter_screen;
  }
  @Override
  public void onBackPressed() {
    // The shared selection is reset to 0 before the screen closes.
    UbikaScreen.CLASIFICADOR_SELECTED=0;
    super.onBackPressed();
  }


  public void onClickBuscar(View v) {
    ((FilterFragment)getSupportFragmentManager().findFragmentById(R.id.filter_fragment)).onClickBuscar(v);
  }

  /**
   * Cast to the map fragment: btn_mode_list is clickable only in map mode (see
   * PlaceMapFragment.createHeader), so that container holds the map then.
   */
  public void onClickModeList(View v) {
    ((PlaceMapFragment)getSupportFragmentManager().findFragmentById(R.id.place_list_fragment)).onClickModeList(v);
  }

  /**
   * PlaceMapFragment extends PlaceListFragment, so this cast holds whether the list or the map is
   * showing.
   */
  public void onClickModeMap(View v) {
    ((PlaceListFragment)getSupportFragmentManager().findFragmentById(R.id.place_list_fragment)).onClickModeMap(v);
  }

  public void onClickOrder(View v) {
    ((PlaceListFragment)getSupportFragmentManager().findFragmentById(R.id.place_list_fragment)).onClickOrder(v);
  }

  public void onClickOrderItem(View v) {
    ((PlaceListFragment)getSupportFragmentManager().findFragmentById(R.id.place_list_fragment)).onClickOrderItem(v);
  }
}
