/*
 * Home screen. prepareScreen creates the MainController and adds one to the APP_EXECUTIONS
 * preference. createScreen then builds the main menu from the controller's main classifiers,
 * followed by the featured-promotions section. Tapping a menu item opens the filter screen for
 * that classifier. The header hides back, shows settings and makes the logo inert, and Contact,
 * FAQ and Settings are reached through click handlers named in the layout.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.configuration.PreferencesManager;
import com.prirevio.ubika.controllers.MainController;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.adapters.DestacadasAdapter;
import com.prirevio.ubika.platform.ui.adapters.MainMenuAdapter;
import com.prirevio.ubika.platform.ui.adapters.UbikaAdapter;

import java.util.List;

public class MainScreen extends UbikaScreen {
  protected MainController controller;
  /**
   * Last page index reported by the pager listener; it is only written here.
   */
  private int mPositionSelected;
  /**
   * Package-private so NextPageClickListener and PreviousPageClickListener can page it. It stays
   * null unless the featured container is a ViewPager.
   */
  ViewPager mViewPager;

  protected void createDestacadas() {
    // Layouts without a featured section skip it entirely.
    if (findViewById(R.id.main_destacados) != null) {
      final DestacadasAdapter destacadasAdapter = getDestacadasAdapter();
      ViewGroup listItems = findViewById(R.id.main_destacados_items);
      if(listItems instanceof ViewPager){
        mViewPager = (ViewPager) listItems;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
          @Override
          public void onPageScrolled(int i, float v, int i1) {

          }
          @Override
          public void onPageSelected(int i) {
            mPositionSelected = i;
          }
          @Override
          public void onPageScrollStateChanged(int i) {

          }
        });
      }




      UbikaAdapter.setAdapter(listItems, destacadasAdapter);
      // The comma-separated resource becomes an identifier array, so "a,b" gives {"a", "b"}. The
      // controller is handed the adapter to fill.
      String[] identificadores = getString(R.string.main_destacados_cv).split(",");
      controller.getPromocionesDestacadas(0, identificadores, destacadasAdapter);
    }
  }

  @Override
  protected void createHeader() {
    super.createHeader();
    // ghostView keeps the back button's space, so the header does not shift.
    ghostView(R.id.btn_back);
    showView(R.id.btn_settings);
    findViewById(R.id.header_logo).setClickable(false);
  }

  protected void createMainMenu() {
    if (findViewById(R.id.main_menu) != null) {
      AdapterView adapterView = (AdapterView) findViewById(R.id.main_menu_items);

      adapterView.setAdapter(getMainMenuAdapter(controller
              .getClasificadoresPrincipales()));
      adapterView.setOnItemClickListener(getMainMenuAdapterListener());
      // Called after setAdapter, because the height is based on the adapter's children.
      UbikaAdapter.setAdapterViewHeightBasedOnChildren(adapterView);

    }
  }

  @Override
  protected void createScreen() {
    super.createScreen();
    // The menu is built before the featured section; both use the controller made in
    // prepareScreen.
    createMainMenu();
    createDestacadas();
  }

  protected DestacadasAdapter getDestacadasAdapter() {
    return new DestacadasAdapter(this);
  }

  @Override
  protected String getHeaderText() {
    // The home header shows no title text.
    return "";
  }

  @Override
  protected int getLayout() {
    return R.layout.main_screen;
  }

  protected Adapter getMainMenuAdapter(List items) {
    return new MainMenuAdapter(this, items);
  }

  @NonNull
  protected AdapterView.OnItemClickListener getMainMenuAdapterListener() {
    return new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        // The menu adapter must hold ClasificadorValor items for this cast.
        ClasificadorValor clasificadorValor = (ClasificadorValor) adapterView
                .getItemAtPosition(i);
        mScreenManager.goToFilterScreen(clasificadorValor);
      }
    };
  }

  public void onClickContact(View v) {
    startActivity(new Intent(this, ContactScreen.class));
  }

  public void onClickFaq(View v) {
    startActivity(new Intent(this, FaqScreen.class));
  }

  public void onClickSettings(View v) {
    ScreenManagerUbika.getInstance().goToSettingsScreen();
  }

  @Override
  protected void prepareScreen(Bundle savedInstanceState) {
    super.prepareScreen(savedInstanceState);
    controller = new MainController();
    PreferencesManager preferences = Session.getInstance().getPreferences();
    // Each run of prepareScreen raises the stored count by one, for example 3 to 4.
    preferences.set("APP_EXECUTIONS", preferences.getInt("APP_EXECUTIONS") + 1);
  }

}
