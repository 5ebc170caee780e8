/*
 * Base activity for the app's screens, built on one shared screen manager. onCreate gets the
 * manager singleton, wraps the decor view in a UiManager, then runs prepareScreen,
 * createContentView and createScreen in that order. Subclasses give the layout through getLayout
 * and can override the header text, the logo and createScreen. Any exception during setup, or
 * inside runOnUi, goes to the manager's unexpected-error display. Each time the activity resumes
 * or gets an activity result, it registers itself again as the manager's context and running
 * activity.
 */
package com.prirevio.ubika.platform.ui.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.core.services.ClasificadoresService;
import com.prirevio.ubika.platform.R;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.UiManager;
import com.prirevio.ubika.platform.ui.fragments.UbikaFragment;
import com.prirevio.ubika.screenmanager.AbsScreenManager;

import java.util.Vector;

public abstract class UbikaScreen extends AppCompatActivity {
	
	/**
	 * Set in onCreate before any other setup step, so isTablet and getNavigationDrawerAdapter work
	 * only from then on.
	 */
	protected ScreenManagerUbika mScreenManager;
	public static int CLASIFICADOR_SELECTED;
	protected UiManager ui;
	
	protected void setImage(int id, int resId) {
		ImageView imageView = (ImageView) findViewById(id);
		imageView.setImageResource(resId);
	}
	
	protected void setText(@IdRes int id, int resId) {
		setText(id, getText(resId));
	}
	
	protected void setText(@IdRes int id, CharSequence text) {
		TextView tv = (TextView) findViewById(id);
		tv.setText(text);
	}
	
	/**
	 * Ion loads the URL into the view, keeping the current drawable both while loading and on
	 * error, and resizes to the view's width at the time of the call.
	 */
	protected void setImage(int id, String url) {
		ImageView imageView = (ImageView) findViewById(id);
		Ion.with(imageView)
	      .placeholder(imageView.getDrawable())
	      .error(imageView.getDrawable())
	      .resizeWidth(imageView.getWidth())
	      .load(url);
	}

	/**
	 * Written as true in onSaveInstanceState; finding it in a restored bundle means the activity
	 * is being recreated from saved state.
	 */
	private static final String APP_IS_RUNNING = "isRunning";
	
	/**
	 * With CLEAR_TOP, if SplashScreen is already in the task, the activities above it are finished
	 * instead of a second splash being stacked.
	 */
	private void restartApp() {
		Intent intent = new Intent(this, SplashScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void checkMemoryLeak() {
		// Restarts from the splash screen only when memoryLeak reports no principal
		// clasificadores.
		if (memoryLeak()) {
			restartApp();
		}
	}

	protected void createContentView() {
		// A non-null drawer adapter picks the drawer layout; the screen's own layout is inflated
		// against the DrawerLayout without being attached, then added at index 0 so it sits under
		// the drawer.
		if (getNavigationDrawerAdapter() != null) {
			setContentView(R.layout.navigation_drawer_screen);
			
			DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.navigation_drawer_layout);
			View contentLayout = getLayoutInflater().inflate(getLayout(), drawerLayout, false);
			// The fixed id lets createNavigationDrawer find the content part again.
			contentLayout.setId(R.id.content_layout);
			drawerLayout.addView(contentLayout, 0);
		} else {
			setContentView(getLayout());
		}
	}
	
	protected void createHeader() {
		// Runs only when the layout has a header. A null title hides the title view and a logo of
		// 0 hides the logo; for example, WebScreen with a TITLE extra shows that title.
		if (findViewById(R.id.header) != null) {
			String headerText = getHeaderText();
			if (headerText != null) {
				setText(R.id.header_title, headerText);
				showView(R.id.header_title);
			} else {
				hideView(R.id.header_title);
			}

			int headerLogo = getHeaderLogo();
			if (headerLogo != 0) {
				setImage(R.id.header_logo, headerLogo);
				showView(R.id.header_logo);
			} else {				
				hideView(R.id.header_logo);
			}
		}
	}
	
	protected void createNavigationDrawer() {
		if (findViewById(R.id.navigation_drawer) != null) {
			ViewGroup contentLayout = ((ViewGroup)findViewById(R.id.content_layout));
			// If the header found from the window root is not the one inside content_layout, the
			// content's own header is removed, so only one header stays on screen.
			if (!findViewById(R.id.header).equals(contentLayout.findViewById(R.id.header))) {
				contentLayout.removeView(contentLayout.findViewById(R.id.header));
			}
			((AdapterView)findViewById(R.id.navigation_drawer_items)).setAdapter(getNavigationDrawerAdapter());
		}
	}
	
	/**
	 * Subclasses call this first and then add their own views, since the header and drawer must be
	 * ready.
	 */
	protected void createScreen() {
		createHeader();
		createNavigationDrawer();
	}
	
	protected void disableView(int id) {
		findViewById(id).setEnabled(false);
	}
	
	protected void enableView(int id) {
		findViewById(id).setEnabled(true);
	}
	
	/**
	 * Subclasses return 0 to hide the logo.
	 */
	protected int getHeaderLogo() {
		return R.drawable.header_logo;
	}
	
	protected String getHeaderText() {
        // Null when no clasificador is active, which hides the header title.
        if (Session.getInstance().getClasificadorActivo() != null) {
            return Session.getInstance().getClasificadorActivo().getName();
        }
        return null;
	}
	
	protected abstract int getLayout();
	
	protected Adapter getNavigationDrawerAdapter() {
		// A null adapter means no drawer: createContentView then sets the plain layout.
		return mScreenManager.getNavigationDrawerAdapter(this);
	}
	
	protected void ghostView(int id) {
		// INVISIBLE keeps the view's space in the layout; hideView uses GONE, which also removes
		// its space.
		findViewById(id).setVisibility(View.INVISIBLE);
	}
	
	protected void hideView(int id) {
		findViewById(id).setVisibility(View.GONE);
	}
	
	public boolean isTablet() {
		return mScreenManager.isTablet();
	}
	
	protected boolean memoryLeak() {
		// True when the principal clasificadores come back null or empty; a new service is made on
		// each call.
		ClasificadoresService clasificadoresService = new ClasificadoresService();
		Vector clasificadores = clasificadoresService.getClasificadoresPrincipales();
		return clasificadores == null || clasificadores.size() == 0; 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Coming back from another activity, this one becomes the manager's target again.
		mScreenManager.setContext(this);
		mScreenManager.setRunningActivity(this);
	}
	
	@Override
	public void onBackPressed() {
		// Fragments are asked first; the first UbikaFragment whose onBackPressed returns true
		// consumes the press, and otherwise the default back behaviour runs.
		if (getSupportFragmentManager().getFragments() != null) {
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f instanceof UbikaFragment) {
					if (((UbikaFragment)f).onBackPressed()) {
						return;
					}
				}
			}
		}

		super.onBackPressed();
	}
	
	public void onClickHeaderBack(View view) {
		onBackPressed();
	}
	
	public void onClickNavigationDrawer(View view) {
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.navigation_drawer_layout);
		
		// The drawer is attached at the left edge, so this toggles it open or closed.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			drawerLayout.openDrawer(Gravity.LEFT);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// The cast needs the singleton to be a ScreenManagerUbika.
			mScreenManager = (ScreenManagerUbika) AbsScreenManager.getInstance();
			mScreenManager.setContext(this);
			ui = new UiManager(getWindow().getDecorView());
			// prepareScreen reads state and may restart the app before any layout exists;
			// createContentView must come before createScreen, which looks up views in it.
			prepareScreen(savedInstanceState);
			createContentView();
			createScreen();
		} catch (Exception e) {
			showUnexpectedError(e);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
		
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The header is rebuilt on every resume so its title follows the current active
		// clasificador.
		mScreenManager.setContext(this);
		mScreenManager.setRunningActivity(this);
		
		createHeader();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The flag is put before super so it is part of the saved bundle.
		outState.putBoolean(APP_IS_RUNNING, true);
		super.onSaveInstanceState(outState);
	}
	
	protected void prepareScreen(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Only a restore from saved state with the flag set triggers the check.
			if (savedInstanceState.getBoolean(APP_IS_RUNNING)) {
				checkMemoryLeak();
			}
		}
		
		// Phones are locked to portrait; tablets keep their default orientation.
		if (!isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void runOnUi(Runnable action) {
		// The action runs on the UI thread, and its exceptions go to showUnexpectedError instead
		// of escaping.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					action.run();					
				} catch (Exception e) {
					showUnexpectedError(e);
				}
			}
		});
	}
	
	public void showUnexpectedError(Exception e) {
		ScreenManagerUbika.getInstance().showUnexpectedError(e);
	}
	
	protected void showView(int id) {
		findViewById(id).setVisibility(View.VISIBLE);
	}
}
