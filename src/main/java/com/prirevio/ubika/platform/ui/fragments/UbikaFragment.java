/*
 * Base for the app's fragments. onCreateView inflates getLayout(), wraps the view in a UiManager,
 * then calls prepareFragment and createFragment, and createFragment calls createHeader by default.
 * Subclasses override these hooks, while the view helpers route lookups and text through that
 * UiManager. Any exception during setup is reported through the hosting UbikaScreen instead of
 * crashing.
 */
package com.prirevio.ubika.platform.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.prirevio.ubika.platform.catalogo.common.Functions;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.UiManager;
import com.prirevio.ubika.platform.ui.screens.UbikaScreen;

public abstract class UbikaFragment extends Fragment {
  protected View contextView;
  protected UiManager ui;
  protected void setImage(int id, int src) {
    ((ImageView) findViewById(id)).setImageResource(src);
  }
  protected void setText(int id, int txt) {
    ui.setText(id, txt);
  }
  protected void setText(int id, String txt) {
    ui.setText(id, txt);
  }

  protected void setImage(int id, String src) {
    Ion.with((ImageView) findViewById(id)).load(src);
  }

  protected void createFragment() {
    createHeader();
  }

  protected void createHeader() { }

  protected void disableView(int id) {
    findViewById(id).setEnabled(false);
  }

  protected void enableView(int id) {
    findViewById(id).setEnabled(true);
  }

  /**
   * ui is only assigned in onCreateView, so this lookup and every helper built on it must run
   * after that.
   */
  protected View findViewById(int id) {
    return ui.findViewById(id);
  }

  protected abstract int getLayout();

  /**
   * INVISIBLE keeps the view's space in the layout; hideView uses GONE, which removes it.
   */
  protected void ghostView(int id) {
    findViewById(id).setVisibility(View.INVISIBLE);
  }

  /**
   * id must name a child fragment of this fragment; the hide is committed as its own transaction.
   */
  protected void hideFragment(int id) {
    Fragment fr = getChildFragmentManager().findFragmentById(id);
    getChildFragmentManager().beginTransaction().hide(fr).commit();
  }

  protected void hideView(int id) {
    findViewById(id).setVisibility(View.GONE);
  }

  /**
   * Orientation is read from ScreenManagerUbika here, but isPortrait reads the resource
   * configuration directly.
   */
  public boolean isLandscape() {
    return ScreenManagerUbika.getInstance().isLandscape();
  }

  public boolean isPortrait() {
    return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
  }

  public boolean isTablet() {
    return ScreenManagerUbika.getInstance().isTablet();
  }

  /**
   * Default of false lets the host handle back; subclasses return true when they consume it.
   */
  public boolean onBackPressed() {
    return false;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    try {
      // prepareFragment runs before createFragment, so subclasses can read saved state before
      // building the views. If any step throws, the host shows the error, and the returned view
      // may be only partly set up.
      contextView = inflater.inflate(getLayout(), container, false);
      ui = new UiManager(contextView);
      prepareFragment(savedInstanceState);
      createFragment();
    } catch (final Exception e) {
      ((UbikaScreen)this.getActivity()).showUnexpectedError(e);
    }
    return contextView;
  }

  protected void prepareFragment(Bundle savedInstanceState) { }

  protected void runOnUi(Runnable something) {
    ((UbikaScreen)this.getActivity()).runOnUi(something);
  }

  /**
   * Text that Functions.isEmpty rejects makes the view GONE; other text is shown trimmed, so "
   * Av. 1 " becomes "Av. 1".
   */
  protected void setTextOrHide(int id, String text) {
    if(Functions.isEmpty(text))
      hideView(id);
    else
      setText(id, text.trim());
  }

  protected void showView(int id) {
    findViewById(id).setVisibility(View.VISIBLE);
  }
}
