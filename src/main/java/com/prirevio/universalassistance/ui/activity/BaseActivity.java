/*
 * Base for the app's activities: it inflates the subclass layout, adds the subclass's initial
 * fragment into R.id.container on a fresh start, binds the optional navigation drawer and installs
 * a custom action bar view that is shared through the application object. Screen changes go
 * through ScreenFactory, which builds a fragment for a SCREEN value that then replaces the
 * container content. The four navigation methods differ only in transition, back stack use and
 * commit mode. currentScreen, set by those methods, drives back handling. Toolbar helpers switch
 * the custom view between title text and logo.
 */
package com.prirevio.universalassistance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.implementation.ScreenManagerUbika;
import com.prirevio.ubika.platform.ui.screens.SplashScreen;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.ScreenFactory.SCREEN;
import com.prirevio.universalassistance.ui.fragments.NavigationDrawerFragment;

public abstract class BaseActivity extends AppCompatActivity
        implements
        NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Last screen shown through the navigation methods. It stays null until one of them runs, and
     * while null, back presses use the default system behaviour.
     */
    protected ScreenFactory.SCREEN currentScreen;

    /**
     * Drawer fragment found in the layout by R.id.navigation_drawer, or null when the subclass
     * layout has none. showLoading, hideLoading and refreshDrawer dereference it directly, so they
     * need a layout that contains it.
     */
    public NavigationDrawerFragment navigationDrawer;

    /**
     * Fragment most recently created by a navigation method, which is the one placed in
     * R.id.container.
     */
    private Fragment currentFragment;

    /**
     * Single handler for back presses on screens without a fixed rule. A new call to
     * setOnBackPressedListener replaces it, and null removes it.
     */
    private OnBackPressedListener backPressedListener;

    TextView titleView;
    ImageView logoView, logoEmpresarialView;
    LinearLayout logoLayout, logoEmpresarialLayout;
    UniversalAssistanceApplicaton application;
    ActionBar actionBar;

    /**
     * Finds the title, logo and company-logo views inside the action bar custom view stored on the
     * application, and hides both logo containers. Any exception is swallowed, so if the custom
     * view is not set yet the fields keep their old values and later helpers that use them can
     * fail.
     */
    private void initToolbarViews() {
        try {
            application = (UniversalAssistanceApplicaton) this.getApplicationContext();
            actionBar = application.getActionBar();
            titleView = actionBar.getCustomView().findViewById(R.id.tvTitle);
            logoView = actionBar.getCustomView().findViewById(R.id.ivLogo);
            logoLayout = actionBar.getCustomView().findViewById(R.id.layout_ivLogo);
            logoLayout.setVisibility(View.GONE);
            logoEmpresarialLayout = actionBar.getCustomView().findViewById(R.id.layout_ivLogoEmpresarial);
            logoEmpresarialLayout.setVisibility(View.GONE);
            logoEmpresarialView = actionBar.getCustomView().findViewById(R.id.ivLogoEmpresarial);
        } catch (Exception ex) {

        }
    }

    public void closeDrawer() {
        if (navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        }
    }

    public abstract int getLayout();

    public abstract Fragment getInitialFragment();

    /**
     * An open drawer is closed first and nothing else happens. Otherwise currentScreen picks the
     * action: INDICANOS_UBICACION goes to ASISTENCIA_SINTOMAS without the back stack, and INICIO
     * uses the system behaviour (pop the back stack or finish). Every other screen goes to the
     * listener, and with no listener set the press has no effect.
     */
    @Override
    public void onBackPressed() {

        if (isDrawerOpen()) {
            closeDrawer();
        } else if (currentScreen != null) {

            switch (currentScreen) {
                case INDICANOS_UBICACION:
                    navigateToScreen(SCREEN.ASISTENCIA_SINTOMAS, null);
                    break;
                case INICIO:
                    super.onBackPressed();
                    break;
                default:
                    if (backPressedListener != null) {
                        backPressedListener.onBackPressed(this);
                        break;
                    }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ConfigurationManager holds nothing and the activity is being recreated from saved
        // state, SplashScreen is started, and the rest of this setup still runs.
        if (ConfigurationManager.getInstance().isEmpty()) {
            if (savedInstanceState != null) {
                startActivity(new Intent(this.getApplicationContext(), SplashScreen.class));
            }
        }

        // ScreenManagerUbika keeps the most recently created activity as its context.
        ScreenManagerUbika.getInstance().setContext(this);

        setContentView(getLayout());

        // The FragmentManager restores fragments itself when savedInstanceState is present, so the
        // initial fragment is added only on a fresh start to avoid a second copy.
        // getInitialFragment is evaluated again for each use in this statement.
        if (null == savedInstanceState && getInitialFragment() != null) {

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getInitialFragment(), getInitialFragment().getClass().getName())
                    .commit();
        }

        application = (UniversalAssistanceApplicaton) this.getApplicationContext();
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        if (navigationDrawer != null) {
            // The drawer is bound to the DrawerLayout only when a drawer fragment exists.
            navigationDrawer.setUpDrawer(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        }

        // setDisplayOptions replaces all display flags, which leaves only the custom abs_layout
        // view shown on a fixed background colour.
        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#002447")));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.abs_layout);

        // The action bar is stored on the application before initToolbarViews, which reads it back
        // from there to find the title and logo views.
        application.setActionBar(actionBar);
        initToolbarViews();
    }

    @Override
    protected void onResume() {
        // An open drawer is closed each time the activity returns to the foreground.
        if (isDrawerOpen()) {
            closeDrawer();
        }
        super.onResume();
    }

    public boolean isDrawerOpen() {
        return navigationDrawer == null ? false : navigationDrawer.isDrawerOpen();
    }

    /**
     * Posted to the UI thread so it can be called from background threads. It reloads the drawer
     * session and needs a drawer fragment.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigationDrawer.reloadSession();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigationDrawer.resetSession();
            }
        });
    }

    /**
     * Shows only the app logo, hiding the title text, its container and the company logo. It
     * relies on initToolbarViews having found those views.
     */
    public void showLogo() {
        LinearLayout tv_title_layout = actionBar.getCustomView().findViewById(R.id.layout_textTitle);
        titleView.setVisibility(View.GONE);
        tv_title_layout.setVisibility(View.GONE);
        logoEmpresarialLayout.setVisibility(View.GONE);
        logoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the end margin of ivLogo back to 0. Nothing happens when the view is absent or its
     * layout params carry no margins, and setting the params again makes the view lay out with the
     * new margin.
     */
    public void resetLogoMargin() {
        View ivLogo = findViewById(R.id.ivLogo);
        if (ivLogo != null) {
            ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMarginEnd(0);
                ivLogo.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Uses the same lookup as resetLogoMargin. The value goes straight to setMarginEnd, which
     * takes pixels.
     */
    public void setLogoMargin(int dp) {
        View ivLogo = findViewById(R.id.ivLogo);
        if (ivLogo != null) {
            ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.setMarginEnd(dp);
                ivLogo.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Callback for back presses on screens without a fixed rule in onBackPressed. It receives this
     * activity as a Context.
     */
    public interface OnBackPressedListener {
        void onBackPressed(Context activity);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    /**
     * Re-runs initToolbarViews first, which also hides both logo containers, then compares the
     * resolved string with the home menu title and the terms title. Either match shows the logo
     * instead of text, and any other string is shown as the title. Example: a titleRes whose text
     * equals menu_drawer_inicio shows the logo. Errors such as an unknown resource id are
     * swallowed.
     */
    public void showTitleRes(final int titleRes) {
        try {
            initToolbarViews();

            LinearLayout tv_title_layout = actionBar.getCustomView().findViewById(R.id.layout_textTitle);

            String title = getString(titleRes);

            if (title.equals(getResources().getString(R.string.menu_drawer_inicio)) || title.equals(getResources().getString(R.string.title_actionbar_tyc))) {
                titleView.setVisibility(View.GONE);
                tv_title_layout.setVisibility(View.GONE);
                logoEmpresarialLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                tv_title_layout.setVisibility(View.VISIBLE);
                logoEmpresarialLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.GONE);
                titleView.setText(getString(titleRes));
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Sets the text without changing visibility, so it appears only once showTitleRes has made the
     * title container visible.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Notifies the drawer list adapter and runs setUpDrawer again. It needs a drawer fragment.
     */
    public void refreshDrawer() {
        navigationDrawer.mainAdapter.notifyDataSetChanged();
        navigationDrawer.setUpDrawer(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    /**
     * Replaces the container content and adds the change to the back stack under the fragment's
     * simple class name, with no transition. screen must be non-null, and commit throws
     * IllegalStateException after the activity state is saved.
     */
    public void showScreenWithBackStack(SCREEN screen, Bundle params) {
        if (screen.equals(SCREEN.INICIO) && isDrawerOpen()) {
            closeDrawer();
        }
        currentFragment = ScreenFactory.getInstance().createFragment(screen);

        if (params != null) {
            currentFragment.setArguments(params);
        }
        currentScreen = screen;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.container, currentFragment, currentFragment.getClass().getName());


        transaction.addToBackStack(currentFragment.getClass().getSimpleName());
        transaction.commit();

    }

    /**
     * Replaces the container content with a fade and no back stack entry, so back does not return
     * to the previous fragment. commitAllowingStateLoss lets this run after state is saved, but
     * the change may be lost on recreation. A null screen is ignored.
     */
    public void replaceScreen(SCREEN screen, Bundle params) {
        if (screen != null) {
            if (screen.equals(SCREEN.INICIO) && isDrawerOpen()) {
                closeDrawer();
            }
            currentFragment = ScreenFactory.getInstance().createFragment(screen);

            if (params != null) {
                currentFragment.setArguments(params);
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getName())
                    .commitAllowingStateLoss();

            currentScreen = screen;

        }

    }

    /**
     * Like replaceScreen, but adds a back stack entry and uses commit, so back pops to the
     * previous fragment.
     */
    public void pushScreen(SCREEN screen, Bundle params) {
        if (screen != null) {
            if (screen.equals(SCREEN.INICIO) && isDrawerOpen()) {
                closeDrawer();
            }
            currentFragment =
                    ScreenFactory.getInstance().createFragment(screen);

            if (params != null) {
                currentFragment.setArguments(params);
            }
            currentScreen = screen;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getName());

            transaction.addToBackStack(currentFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    /**
     * attachBaseContext runs before onCreate, so the override applies before any resources or
     * layouts are loaded.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Ignore the system font size setting
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = 1;
        applyOverrideConfiguration(config);
    }

    /**
     * The up arrow follows the same rules as the back key, and returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Drawer callback, also used by onBackPressed and subclasses. It replaces the container with
     * no transition and no back stack and allows state loss. A null screen is ignored.
     */
    @Override
    public void navigateToScreen(SCREEN screen, Bundle bundle) {
        if (screen != null) {
            if (screen.equals(SCREEN.INICIO) && isDrawerOpen()) {
                closeDrawer();
            }
            currentFragment =
                    ScreenFactory.getInstance().createFragment(screen);
            if (bundle != null) {
                currentFragment.setArguments(bundle);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.container, currentFragment, currentFragment.getClass().getName())
                    .commitAllowingStateLoss();

            currentScreen = screen;
        }
    }
}
