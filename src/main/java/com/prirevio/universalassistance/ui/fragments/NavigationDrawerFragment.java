/*
 * Builds and runs the side navigation drawer. Each entry is a View inflated once in onCreate;
 * refreshMenu then attaches the entries named in a JSON id/value config to mainListView, as
 * headers before id 9 and footers after it, with the expandable Universal group held in
 * mainMenuItems. The configs come from ConfigurationManager per language, with built-in defaults,
 * and switch between logged-in and logged-out forms through reloadSession and resetSession. Clicks
 * navigate through the host's NavigationDrawerCallbacks, open custom tabs, or start location
 * permission flows answered in onRequestPermissionsResult.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.adapter.NavigationDrawerExpandableAdapter;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.domain.uses_case.LimitationByLocationUsesCase;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.MenuDrawer;
import com.prirevio.universalassistance.teleasistencia.TeleasistenciaManager;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.CustomTabsHelper;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.ReimbursementUrlProvider;
import com.prirevio.universalassistance.util.Utils;
import com.prirevio.universalassistance.wellnesscheck.WellnessCheckActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class NavigationDrawerFragment extends Base implements NavigationDrawerExpandableAdapter.NavigationDawerAdapterListener {

    /**
     * Menu ids matched against each config entry's "id" in applyMenuVisibility and populateMenu.
     * Id 9 is the expandable Universal group, and every entry after it in a config is placed as a
     * footer instead of a header.
     */
    final int homeMenuId = 1;
    final int coverageMenuId = 2;
    final int icovidMenuId = 3;
    final int requestAssistanceMenuId = 4;
    final int chatMenuId = 5;
    final int assistanceLinesMenuId = 6;
    final int vipDelayMenuId = 7;
    final int travelOrganizerMenuId = 8;
    final int universalMenuId = 9;
    final int refundsMenuId = 10;
    final int shareMenuId = 11;
    final int chatGptMenuId=12;
    final int profileMenuId=13;
    final int quoteCoverageMenuId=14;
    final int wellnessCheckMenuId=15;

    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key for selectedPosition; finding a saved state also sets hasSavedState, which stops
     * setUpDrawer from opening the drawer automatically.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Set in onAttach from the host activity and cleared in onDetach; navigation to app screens
     * goes through its navigateToScreen.
     */
    private NavigationDrawerCallbacks callbacks;
    private ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private View fragmentView;
    private View drawerContainer;

    private int selectedPosition = 0;
    /**
     * True after onCreate restored from a saved state; together with drawerLearned it decides the
     * automatic open in setUpDrawer.
     */
    private boolean hasSavedState;
    /**
     * Loaded in onCreate and set true on the first drawer open, which also persists it under
     * PREF_USER_LEARNED_DRAWER.
     */
    private boolean drawerLearned;

    /**
     * Adapter over mainMenuItems, which holds the Universal group as a MenuDrawer; the other
     * entries are header and footer views of mainListView rather than adapter rows.
     */
    public NavigationDrawerExpandableAdapter mainAdapter;
    /**
     * Adapter over logoutMenuItems; nothing in this class adds to that list, and the logout entry
     * is a header view of logoutListView instead.
     */
    public NavigationDrawerExpandableAdapter logoutAdapter;


    private ExpandableListView mainListView;
    private ExpandableListView logoutListView;


    /**
     * Created in onCreate; request assistance and wellness check read the sign of its
     * compareWithToday result, and request assistance also asks it whether the voucher's location
     * is restricted.
     */
    private LimitationByLocationUsesCase limitationUseCase;
    /**
     * When true, onOptionsItemSelected skips the drawer toggle and leaves the home button to the
     * superclass.
     */
    public boolean toggleDisabled;
    /**
     * Starts empty in onCreate and is re-read from Preferences on coverage clicks and session
     * reload or reset; onSaveInstanceState saves userLogged as whether it is non-empty.
     */
    private String documentNumber;
    /**
     * Index of the last expanded group in mainListView, collapsed when another group expands or
     * when navigateTo runs.
     */
    private int selectedGroup = 0;
    /**
     * Entry views, each inflated once in onCreate by its build method; refreshMenu detaches and
     * re-attaches them on mainListView, while logoutItem goes into logoutListView's header.
     */
    View changeCoverageItem, refundsItem, homeItem, shareItem, logoutItem, coverageItem,
            icovidItem, assistanceLinesItem, vipDelayItem, chatItem,
            requestAssistanceItem, travelOrganizerItem, chatGptItem,
            profileItem, quoteCoverageItem, wellnessCheckItem;

    private ConstraintLayout logoutLayout;
    /**
     * Stored Beneficios from DataStore, or null when none is stored. A non-null value sends the
     * coverage entry to NEW_COVERAGE, and the start-travel popups read its vouchers.
     */
    private Beneficios benefits;
    /**
     * The configured side-bar JSON read back from DataStore, and the per-language defaults built
     * by initDefaultMenuJson and used as fallbacks.
     */
    String loggedInConfig, loggedOutConfig, defaultLoggedInConfig, defaultLoggedOutConfig;
    ArrayList mainMenuItems, logoutMenuItems;
    /**
     * Cached by locationCallback when an update arrives; requestLocationAndQuote uses it before
     * asking the fused client.
     */
    Location lastLocation = null;
    private LocationCallback locationCallback;
    /**
     * Created at field initialisation from the application context, so it exists before onAttach
     * and onCreate.
     */
    FusedLocationProviderClient locationClient =
            LocationServices.getFusedLocationProviderClient(MainApplicationUbika.getAppContext());

    /**
     * iCovid entry. A click reads the per-language iCovid URL from configuration and, when a
     * custom-tab provider can open it, logs analytics and opens it there; otherwise it navigates
     * to the in-app iCOVID screen with comesFromSideBar set. A missing URL opens nothing, but the
     * drawer still closes.
     */
    private void buildICovidItem() {
        icovidItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        // The 10 px top padding spaces the entries; every build method applies the same value.
        icovidItem.setPadding(0, 10, 0, 0);
        TextView textView = icovidItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = icovidItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_icovid_menu);
        textView.setText(R.string.menu_drawer_icovid);
        icovidItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arguments = new Bundle();
                arguments.putBoolean("comesFromSideBar", true);
                // The key ends with the language code held in the cotizar_url string, the same
                // suffix used for the other per-language configuration keys.
                String url = ConfigurationManager.getInstance().getValue("Sections.iCovid.Access.Url." + getString(R.string.cotizar_url));

                if (url != null) {
                    // findCustomTabsPackage returning null means no custom-tab provider, so the
                    // in-app screen is used as the fallback.
                    if (CustomTabsHelper.findCustomTabsPackage(view.getContext(), url) != null) {
                        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "iCOVID");
                        FirebaseLogger.getInstance().logEvent2(view.getContext(), "i_covid");
                        Utils.openCustomTab(view.getContext(), url, getActivity());
                    } else {
                        callbacks.navigateToScreen(ScreenFactory.SCREEN.iCOVID, arguments);
                    }
                }
                closeDrawer();
            }
        });
    }


    /**
     * Home entry: logs menu_inicio and navigates to INICIO; this handler does not close the drawer
     * itself.
     */
    private void buildHomeItem() {
        homeItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        homeItem.setPadding(0, 10, 0, 0);
        TextView textView = homeItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = homeItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_home_menu);
        textView.setText(R.string.menu_drawer_inicio);
        homeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("menu_inicio");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.INICIO, null);
            }
        });
    }

    /**
     * My Coverage entry: closes the drawer first, then picks NEW_COVERAGE when benefits is loaded
     * and ACTIVATE_COVERAGE when it is null.
     */
    private void buildCoverageItem() {
        coverageItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        coverageItem.setPadding(0, 10, 0, 0);
        TextView textView = coverageItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = coverageItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_notes);
        textView.setText(R.string.menu_drawer_cobertura);
        coverageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                logMenuEvent("menu_micobertura");
                // Refreshing documentNumber here keeps the userLogged value in onSaveInstanceState
                // in step with the stored user.
                documentNumber = new Preferences(getContext()).get("documentNumber");

                if (benefits != null) {
                    callbacks.navigateToScreen(ScreenFactory.SCREEN.NEW_COVERAGE, null);
                } else {
                    callbacks.navigateToScreen(ScreenFactory.SCREEN.ACTIVATE_COVERAGE, null);
                }
            }
        });
    }

    /**
     * Assistance phone lines entry; navigates to LINEAS_ASISTENCIA and then closes the drawer.
     */
    private void buildAssistanceLinesItem() {
        assistanceLinesItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        assistanceLinesItem.setPadding(0, 10, 0, 0);
        TextView textView = assistanceLinesItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = assistanceLinesItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_assistance_line);
        textView.setText(R.string.menu_drawer_lineas_asistencia);
        assistanceLinesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.navigateToScreen(ScreenFactory.SCREEN.LINEAS_ASISTENCIA, null);
                closeDrawer();
            }
        });
    }

    /**
     * Profile entry. Its label starts as fixed text and is replaced by the config value when
     * populateMenu adds id 13.
     */
    private void buildProfileItem() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        profileItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        profileItem.setPadding(0, 10, 0, 0);
        TextView textView = profileItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = profileItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_mycoverage_menu);
        textView.setText("Profile");
        profileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("menu_miperfil");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.PROFILE, null);
                closeDrawer();
            }
        });
    }

    /**
     * Quote coverage entry: logs cotizar_menu, then requestLocationAndQuote either checks the
     * country and opens QUOTE or asks for location under code 501.
     */
    private void buildQuoteCoverageItem() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        quoteCoverageItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        quoteCoverageItem.setPadding(0, 10, 0, 0);
        TextView textView = quoteCoverageItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = quoteCoverageItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_icon_quote_coverage);
        textView.setText(getResources().getString(R.string.quote_coverage));
        quoteCoverageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("cotizar_menu");
                requestLocationAndQuote();
                closeDrawer();
            }
        });
    }


    /**
     * Refunds entry; the drawer stays open, and openReimbursements decides how the URL is opened.
     */
    private void buildRefundsItem() {
        refundsItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        refundsItem.setPadding(0, 10, 0, 0);
        TextView textView = refundsItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = refundsItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_refunds_menu);
        textView.setText(R.string.title_actionbar_reitegros);
        refundsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("menu_reintegros");
                openReimbursements(view.getContext());
            }
        });
    }

    /**
     * Request assistance entry. With location allowed and showPopUpLocation true, it loads the
     * stored voucher, shows the restriction dialog for a restricted location, and otherwise starts
     * location updates and chooses between the assistance screen and the start-travel popup from
     * the voucher date and the saved travel status.
     */
    private void buildRequestAssistanceItem() {
        requestAssistanceItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        requestAssistanceItem.setPadding(0, 10, 0, 0);
        TextView textView = requestAssistanceItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = requestAssistanceItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_request_assistance_menu);
        textView.setText(R.string.menu_drawer_solicitar_asistencia);
        requestAssistanceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("menu_solicitarasistencia");
                String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // Any result other than PERMISSION_DENIED counts as granted; the flow also
                // requires that no rationale is due, otherwise permissions are requested again.
                boolean existPermissionUbicacion = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED;
                boolean showRationaleLocation = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (existPermissionUbicacion && !showRationaleLocation) {
                    try {
                        if (showPopUpLocation()) {
                            // getObject throws when no voucher is stored; that and any later error
                            // land in the catch below, so the click then does nothing visible.
                            ConsultarVoucher voucher = DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
                            // The country list comes from the application resources and is passed
                            // with the voucher to the restriction check.
                            String[] countries = MainApplicationUbika.getAppContext().getResources().getStringArray(R.array.ArrayCountries);
                            if (limitationUseCase.isRestrictedLocation(voucher, countries)) {
                                DialogHelper dialogHelper = new DialogHelper(requireContext());
                                // The dialog is shown and the drawer closed only while the
                                // fragment is attached.
                                if (isAdded()) {
                                    closeDrawer();
                                    dialogHelper.show();
                                }
                            } else {
                                limitationUseCase.startLocationUpdates();
                                int comparison = limitationUseCase.compareWithToday(voucher);
                                SharedPreferences savedValues = Utils.getGeneralPreferences(getActivity());
                                String origen = savedValues.getString("ParticularViaje", "");
                                // comparison > 0 with ParticularViaje stored as the text "null"
                                // (what resetSession writes) or "estoy_viaje" opens
                                // SOLICITAR_ASISTENCIA. Trace: comparison 2 and "null" navigates;
                                // comparison 0 and "estoy_viaje" matches neither branch, so
                                // nothing is shown.
                                if (comparison > 0 && (origen.equals("null") || origen.equals("estoy_viaje"))) {
                                    callbacks.navigateToScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
                                    closeDrawer();
                                } else if (comparison < 0 || origen.isEmpty() || origen.equals("no_estoy_viaje")) {
                                    showStartTravelPopup(voucher);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                } else {
                    // Request code 500 is shared with the teleassistance flow, and
                    // onRequestPermissionsResult answers it by running teleassistance.
                    requestPermissions(mPermission, 500);

                }
            }
        });
    }


    /**
     * Useful tools entry; navigates to AYUDANTE_VIAJE and closes the drawer.
     */
    private void buildTravelOrganizerItem() {
        travelOrganizerItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        travelOrganizerItem.setPadding(0, 10, 0, 0);
        TextView textView = travelOrganizerItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = travelOrganizerItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_travel_organizer_menu);
        textView.setText(R.string.menu_drawer_organizador_viaje);
        travelOrganizerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("menu_herramientasutiles");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, null);
                closeDrawer();
            }
        });
    }

    /**
     * VIP Delay entry: closes the drawer, then shows a confirmation popup before anything opens.
     */
    private void buildVipDelayItem() {
        vipDelayItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        vipDelayItem.setPadding(0, 10, 0, 0);
        TextView textView = vipDelayItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = vipDelayItem.findViewById(R.id.navigation_drawer_imageView);

        imageView.setImageResource(R.drawable.ic_vipdelay_menu);
        textView.setText(R.string.menu_drawer_vip_delay);

        vipDelayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                // getValue returns null when no URL is configured for this language; the popup's
                // accept button then shows a connection error toast instead.
                String url = ConfigurationManager.getInstance().getValue("Sections.VipDelay.Access.Url." + getString(R.string.cotizar_url), null);
                showVipDelayPopup(url, view.getContext());
            }
        });
    }

    /**
     * Wellness check entry; the click goes to handleWellnessCheckClick, which applies the travel
     * date and status rule.
     */
    private void buildWellnessCheckItem() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        wellnessCheckItem = LayoutInflater.from(getActivity())
                .inflate(R.layout.navigation_drawer_item, null, false);
        wellnessCheckItem.setPadding(0, 10, 0, 0);

        TextView wellnessText = wellnessCheckItem.findViewById(R.id.navigation_drawer_textView);
        ImageView wellnessIcon = wellnessCheckItem.findViewById(R.id.navigation_drawer_imageView);
        wellnessText.setText(getString(R.string.menu_drawer_wellness_check));
        wellnessIcon.setImageResource(R.drawable.ic_wellness_check_menu);

        wellnessCheckItem.setOnClickListener(this::handleWellnessCheckClick);
    }

    /**
     * Every drawer event goes to FirebaseLogger with this fragment's context.
     */
    private void logMenuEvent(String eventName) {
        FirebaseLogger.getInstance().logEvent2(getContext(), eventName);
    }


    /**
     * Removes from the header list when isHeader is true and from the footer list otherwise. This
     * mirrors the placement that addMenuItem used.
     */
    private void removeListItem(View item, Boolean isHeader) {
        if (isHeader)
            mainListView.removeHeaderView(item);
        else
            mainListView.removeFooterView(item);
    }

    /**
     * The host must be an AppCompatActivity; the cast throws otherwise.
     */
    private ActionBar getActionBarCompat() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Wires the drawer: finds the container view by the given id in the activity, sets the shadow
     * and home-as-up icon, installs a toggle that refreshes the options menu on open and close,
     * and opens the drawer on a first run. closeDrawer and the toggle-based methods depend on the
     * fields set here, so the host calls this once its layout exists.
     */
    public void setUpDrawer(int fragment_drawer, DrawerLayout drawerLayout) {
        drawerContainer = getActivity().findViewById(fragment_drawer);
        this.drawerLayout = drawerLayout;


        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_menu);

        // The same platform string is given as both the open and close accessibility description.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.drawable.ic_action_navigation_menu,
                com.prirevio.ubika.platform.R.string.common_open_on_phone,
                com.prirevio.ubika.platform.R.string.common_open_on_phone) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can finish closing after the fragment is detached, when getActivity
                // would return null.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // The first open records that the drawer has been seen, so later setUpDrawer calls
                // do not open it automatically.
                if (!drawerLearned) {
                    drawerLearned = true;
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().supportInvalidateOptionsMenu();
            }
        };

        // Opens automatically only when the drawer was never marked as seen and the fragment was
        // not restored from saved state.
        if (!drawerLearned && !hasSavedState) {
            drawerLayout.openDrawer(drawerContainer);
        }

        // syncState is posted so it runs after the pending layout work and matches the indicator
        // to the drawer's state at that point.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Registers the toggle as the DrawerLayout's listener so its open and close callbacks run.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment receive onOptionsItemSelected, where the toggle handles the home
        // button.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a clearer message than
            // a later cast error.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change to the toggle so its indicator matches the new configuration;
        // drawerToggle comes from setUpDrawer.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Prepares state and builds every entry view before onCreateView creates the lists that hold
     * them: default menus, stored benefits, configured menus, restored selection and the location
     * callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read with a default of true, so the drawer opens automatically only when false is stored
        // under this key.
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, true);
        limitationUseCase = new LimitationByLocationUsesCase();
        documentNumber = "";

        // The defaults must exist before the getValue calls below use them as fallbacks.
        initDefaultMenuJson();

        try {
            // A missing Beneficios leaves benefits null, which later sends the coverage entry to
            // ACTIVATE_COVERAGE.
            benefits = DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }


        // Keys end with the language code; when no value is configured, the default for that
        // language is returned.
        String configuredLogInJSON = ConfigurationManager.getInstance().getValue("Inicio.MenuLateral.Logueado." + getString(R.string.cotizar_url), defaultLoggedInConfig);
        String configuredLogOutJSON = ConfigurationManager.getInstance().getValue("Inicio.MenuLateral.NoLogueado." + getString(R.string.cotizar_url), defaultLoggedOutConfig);

        // Stored in DataStore under sideBarConfigLogIn and sideBarConfigLogOut and read back into
        // the fields; if the read throws ObjectNotFoundException the fields stay null.
        DataStore.getInstance().saveObject("sideBarConfigLogIn", configuredLogInJSON);
        DataStore.getInstance().saveObject("sideBarConfigLogOut", configuredLogOutJSON);

        try {
            loggedInConfig = DataStore.getInstance().getObject("sideBarConfigLogIn", String.class);
            loggedOutConfig = DataStore.getInstance().getObject("sideBarConfigLogOut", String.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }

        // Restores the position and marks the restore so setUpDrawer does not open the drawer
        // automatically.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            hasSavedState = true;
        }

        // Each result with a non-null location replaces lastLocation and removes this callback, so
        // one fix ends the updates.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    lastLocation = location;
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };

        // Before setUpDrawer has run, drawerLayout is null and this only stores the position.
        setSelectedPosition(selectedPosition);
        // Every entry view must exist before onCreateView, whose refreshMenu and addLogoutHeader
        // attach them to the lists.
        buildRefundsItem();
        buildHomeItem();
        buildShareItem();
        buildCoverageItem();
        buildChangeCoverageItem();
        buildLogoutItem();
        buildICovidItem();
        buildVipDelayItem();
        buildChatItem();
        buildAssistanceLinesItem();
        buildRequestAssistanceItem();
        buildTravelOrganizerItem();
        buildChatGptItem();
        buildProfileItem();
        buildQuoteCoverageItem();
        buildWellnessCheckItem();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Inflates the two lists, attaches adapters, enforces one expanded group, adds the logout
     * header and builds the logged-out menu through resetCoverageState. The entry views come from
     * onCreate, which runs first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mainListView = fragmentView.findViewById(R.id.expandableListView);
        logoutListView = fragmentView.findViewById(R.id.expandableListViewCerrarSesion);
        // Removes the default expand arrow from the group rows.
        mainListView.setGroupIndicator(null);
        mainMenuItems = new ArrayList();
        logoutMenuItems = new ArrayList();
        logoutAdapter = new NavigationDrawerExpandableAdapter(getActivity(), logoutMenuItems, this);
        mainAdapter = new NavigationDrawerExpandableAdapter(getActivity(), mainMenuItems, this);
        mainAdapter.setListener(this);
        mainListView.setAdapter(mainAdapter);
        logoutListView.setAdapter(logoutAdapter);
        logoutAdapter.setListener(this);

        // Keeps one group expanded. Trace: selectedGroup 0, group 1 expands, group 0 collapses and
        // selectedGroup becomes 1. Expanding the same index logs menu_universalassistance when
        // isGroupExpanded reports it open.
        mainListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int idx) {
                if (selectedGroup != idx) {
                    mainListView.collapseGroup(selectedGroup);
                } else if (mainListView.isGroupExpanded(idx)) {
                    logMenuEvent("menu_universalassistance");
                }

                selectedGroup = idx;
            }
        });
        logoutLayout = fragmentView.findViewById(R.id.constraintLayout_cerrar_sesion);

        // logoutItem was built in onCreate; here it becomes the only header of logoutListView.
        addLogoutHeader();

        // Writes isCoverage false and builds the logged-out menu; any exception is caught so the
        // view is still returned.
        resetCoverageState();

        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host here makes navigateTo ignore adapter callbacks after detaching.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home press to open or close the drawer unless toggleDisabled is
        // set.
        if (!toggleDisabled && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 500:
            case 501: {
                // Only the first permission result is checked. A grant for the quote (501) resumes it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 501) {
                        requestLocationAndQuote();
                    } else {
                        TeleasistenciaManager.getInstance(getActivity()).consultarTeleasistencia();
                    }
                } else {

                    // On denial, a dialog explains why location is needed and can open this app's
                    // settings page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.importante));
                    builder.setMessage(getString(R.string.permiso_solicitar_ubicacion));
                    // Not cancelable, so the user must choose Activate or Cancel.
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.activar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI with this app's package name makes
                            // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own settings
                            // page.
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
                break;
            }
        }
    }

    /**
     * Saves the position for onCreate to restore, plus whether a document number is known.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);

        // documentNumber is set to "" in onCreate, so userLogged is false until a drawer action
        // reads a stored number.
        outState.putBoolean("userLogged", !documentNumber.isEmpty());
    }

    @Override
    public void navigateTo(ScreenFactory.SCREEN screen) {
        // Adapter callback: collapses the open group before navigating, and does nothing once
        // callbacks is cleared in onDetach.
        if (callbacks != null) {
            mainListView.collapseGroup(selectedGroup);
            callbacks.navigateToScreen(screen, null);
        }
    }

    /**
     * Reverse-geocodes one address. When its country name equals the configured quote country
     * (ignoring case), it stores that name under the quote-country key, logs an event and opens
     * QUOTE; any other country gets the not-available popup. An IOException leaves the list empty
     * and ends with the error toast.
     */
    private void handleLocation(Location location) {

        Geocoder geoCoder = new Geocoder(MainApplicationUbika.getAppContext(), Locale.getDefault());
        ArrayList<Address> list = new ArrayList<>();
        try {
            // maxResults is 1, so at most one address is examined.
            list = (ArrayList<Address>) geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list != null && !list.isEmpty()) {
            if (KeysPreference.INSTANCE.getQuoteCountry().equalsIgnoreCase(list.get(0).getCountryName())) {
                // The stored country name is the geocoder's text, which matched the configured
                // quote country ignoring case.
                new Preferences(requireContext()).set(KeysPreference.INSTANCE.getQuoteCountryKey(), list.get(0).getCountryName());
                FirebaseLogger.getInstance().logEvent2(getContext(), "cotizar_menú");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.QUOTE, null);
            } else {
                showPopupNotAvailableSale(list.get(0).getCountryName());
            }
        } else {
            // This branch runs only when the list is empty, so no country name is available.
            Toast.makeText(requireContext(), R.string.msg_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ChatGPT entry: logs the click, opens CHAT_GPT with comesFromSideBar set, then closes the
     * drawer.
     */
    private void handleChatGptClick(View view) {
        FirebaseLogger.getInstance().logEvent2(getContext(), "Travel_chatgpt_menu_clicks");
        openChatGptScreen();
        closeDrawer();
    }

    /**
     * Checks the stored voucher date and travel status before opening the wellness check. The
     * event is logged before the branch, so it is recorded even when neither branch runs, such as
     * comparison 0 with status estoy_viaje. A missing voucher or any other exception ends the
     * click silently.
     */
    private void handleWellnessCheckClick(View v) {
        try {
            ConsultarVoucher voucher = DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
            int comparison = limitationUseCase.compareWithToday(voucher);
            SharedPreferences savedValues = Utils.getGeneralPreferences(requireContext());
            // The status key comes from KeysPreference, and a missing value reads as the empty
            // string.
            String origen = savedValues.getString(KeysPreference.INSTANCE.getTravelStatusKey(), "");
            FirebaseLogger.getInstance().logEvent2(requireContext(), "menu_chequeodebienestar");
            // Uses the same date and travel-status rule as the request-assistance item.
            if (comparison > 0 && (origen.equals("null") || origen.equals("estoy_viaje"))) {
                openWellnessCheck();
                closeDrawer();
            } else if (comparison < 0 || origen.isEmpty() || origen.equals("no_estoy_viaje")) {
                showWellnessStartPopup();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets a lambda dismiss a dialog with the listener's (view) shape.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Starts WellnessCheckActivity directly instead of going through callbacks.
     */
    private void openWellnessCheck() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        startActivity(new Intent(requireContext(), WellnessCheckActivity.class));
    }

    /**
     * A null URL does nothing. With a custom-tab provider the URL opens there; otherwise any
     * ACTION_VIEW handler is asked, showing an application-not-found toast when none exists and a
     * generic error toast for other failures. The drawer is not closed here.
     */
    private void openReimbursements(Context ctx) {
        String url = getReimbursementUrl();
        if (url != null) {
            if (CustomTabsHelper.findCustomTabsPackage(ctx, url) != null) {
                Utils.openCustomTab(ctx, url, getActivity());
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireContext(), getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(requireContext(), R.string.msg_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Analytics and the vip_delay event are logged only when a custom tab opens; otherwise the
     * in-app VIP_DELAY screen is shown.
     */
    private void openVipDelayUrl(String url, Context context) {
        if (CustomTabsHelper.findCustomTabsPackage(context, url) != null) {
            AnalyticsUbika.getInstance().hitScreen("CUSTOM", "VIP_DELAY");
            FirebaseLogger.getInstance().logEvent2(getContext(), "vip_delay");
            Utils.openCustomTab(context, url, getActivity());
        } else {
            callbacks.navigateToScreen(ScreenFactory.SCREEN.VIP_DELAY, null);
        }


    }

    /**
     * Rebuilds the main list for the requested login state, using the logged-menu flag stored by
     * the previous call to choose which config's entries to detach first. Trace: isLoggedIn true,
     * flag false detaches the logged-out entries, adds the logged-in ones and stores true;
     * isLoggedIn false, flag true detaches the logged-in entries, adds the logged-out ones and
     * stores false. Matching states detach and re-add the same config, refreshing labels.
     */
    private void refreshMenu(boolean isLoggedIn) throws JSONException {
        Boolean isLoggedPreviuosly = Utils.getGeneralPreferences(getActivity()).getBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), false);
        // The logout area is shown in both logged-in and logged-out states.
        logoutLayout.setVisibility(View.VISIBLE);
        if (isLoggedIn && isLoggedPreviuosly) {
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), true).commit();
        }
        // When the user is still logged in and was logged in before, the logged-in menu is rebuilt.
        if (isLoggedIn && isLoggedPreviuosly) {
            // The Universal group is cleared so populateMenu appends exactly one fresh group for
            // this config.
            mainMenuItems.clear();
            applyMenuVisibility(loggedInConfig, defaultLoggedInConfig);
            this.populateMenu(loggedInConfig, loggedInConfig);
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), true).commit();
        } else if (isLoggedIn && !isLoggedPreviuosly) {
            mainMenuItems.clear();
            applyMenuVisibility(loggedOutConfig, defaultLoggedOutConfig);
            this.populateMenu(loggedInConfig, loggedInConfig);
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), true).commit();
        } else if (!isLoggedIn && isLoggedPreviuosly) {
            mainMenuItems.clear();
            applyMenuVisibility(loggedInConfig, defaultLoggedInConfig);
            this.populateMenu(loggedOutConfig, defaultLoggedOutConfig);
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), false).commit();
        } else {
            mainMenuItems.clear();
            applyMenuVisibility(loggedOutConfig, defaultLoggedOutConfig);
            this.populateMenu(loggedOutConfig, defaultLoggedOutConfig);
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean(KeysPreference.INSTANCE.getLoggedMenuKey(), false).commit();
        }

        // Needed because mainMenuItems, which backs the adapter, was cleared and refilled.
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Detaches the entry views a config names, using the same placement rule as populateMenu:
     * entries before id 9 are removed from the headers and later ones from the footers. Id 9
     * clears mainMenuItems. Trace for ids [1, 2, 9, 10]: home and coverage headers removed,
     * Universal group cleared, refunds footer removed. Any other error is logged and ends the
     * pass.
     */
    private void applyMenuVisibility(String sideBarJson, String defaultJson) {

        try {
            Boolean isUbikaMenu = true;
            JSONArray allMenus;
            try {
                // A JSONException from Utils.removeDuplicateJsonById switches to the default
                // config for this state.
                allMenus = Utils.removeDuplicateJsonById(sideBarJson);
            } catch (JSONException e) {
                // If the default also fails to parse, the outer catch logs it and nothing is
                // removed.
                allMenus = new JSONArray(defaultJson) {
                };
            }

            int jsonLength = allMenus.length();
            int menuId;
            String menuValue;
            for (int i = 0; i < jsonLength; i++) {
                menuId = allMenus.getJSONObject(i).getInt("id");
                // An entry without a "value" throws here and ends the pass, even though removal
                // does not use the label.
                menuValue = allMenus.getJSONObject(i).getString("value");
                switch (menuId) {
                    case homeMenuId:
                        removeListItem(homeItem, isUbikaMenu);
                        break;
                    case coverageMenuId:
                        removeListItem(coverageItem, isUbikaMenu);

                        break;
                    case icovidMenuId:
                        removeListItem(icovidItem, isUbikaMenu);
                        break;
                    case requestAssistanceMenuId:
                        removeListItem(requestAssistanceItem, isUbikaMenu);
                        break;
                    case chatMenuId:
                        removeListItem(chatItem, isUbikaMenu);
                        break;
                    case assistanceLinesMenuId:
                        removeListItem(assistanceLinesItem, isUbikaMenu);
                        break;
                    case vipDelayMenuId:
                        removeListItem(vipDelayItem, isUbikaMenu);
                        break;
                    case travelOrganizerMenuId:
                        removeListItem(travelOrganizerItem, isUbikaMenu);
                        break;
                    case universalMenuId:
                        // Items listed after the Universal group are footers
                        isUbikaMenu = false;
                        mainMenuItems.clear();
                        break;
                    case refundsMenuId:
                        removeListItem(refundsItem, isUbikaMenu);
                        break;
                    case shareMenuId:
                        removeListItem(shareItem, isUbikaMenu);
                        break;
                    case chatGptMenuId:
                        removeListItem(chatGptItem, isUbikaMenu);
                        break;
                    case profileMenuId:
                        removeListItem(profileItem, isUbikaMenu);
                        break;
                    case quoteCoverageMenuId:
                        removeListItem(quoteCoverageItem, isUbikaMenu);
                        break;
                    case wellnessCheckMenuId:
                        removeListItem(wellnessCheckItem, isUbikaMenu);
                        break;
                }
            }


        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Stores the position and, once the drawer is set up, closes the drawer on the container.
     */
    private void setSelectedPosition(int positionToSelect) {
        selectedPosition = positionToSelect;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerContainer);
        }
    }

    /**
     * Picks the default menus by the language code in cotizar_url (en, es or pt); any other value
     * leaves both defaults null. Logged-out defaults omit ids 4–7, and no default lists ids 12–15,
     * so those appear only when the configured menu includes them.
     */
    private void initDefaultMenuJson() {

        switch (getString(R.string.cotizar_url)) {

            case "en":
                defaultLoggedInConfig = "[ {\"id\": 1, \"value\": \"Home\"}, {\"id\": 2, \"value\": \"My Coverage\"}, {\"id\": 3, \"value\": \"iCovid\"}, {\"id\": 4, \"value\": \"Request Assistance\"},  {\"id\": 5, \"value\": \"Chat\"}, {\"id\": 6, \"value\": \"Assistance Phone Lines\"}, {\"id\": 7, \"value\": \"VIP Delay\"},{\"id\": 8, \"value\": \"Useful Tools\"}, {\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reimbursements\"}, {\"id\": 11, \"value\": \"Share This App\"}]";
                defaultLoggedOutConfig = "[{\"id\": 1, \"value\": \"Home\"},{\"id\": 1, \"value\": \"My Coverage\"}, {\"id\": 3, \"value\": \"iCovid\"}, {\"id\": 8, \"value\": \"Useful Tools\"},{\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reimbursements\"}, {\"id\": 11, \"value\": \"Share This App \"}]";
                break;
            case "es":
                defaultLoggedInConfig = "[ {\"id\": 1, \"value\": \"Inicio\"}, {\"id\": 2, \"value\": \"Mi Cobertura\"}, {\"id\": 3, \"value\": \"iCovid\"}, {\"id\": 4, \"value\": \"Solicitar Asistencia\"},  {\"id\": 5, \"value\": \"Chat\"}, {\"id\": 6, \"value\": \"Lineas de Asistencia\"}, {\"id\": 7, \"value\": \"Vip Delay\"},{\"id\": 8, \"value\": \"Herramientas Utiles\"}, {\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reintegros\"},{\"id\": 11, \"value\": \"Compartir\"}]";
                defaultLoggedOutConfig = "[{\"id\": 1, \"value\": \"Inicio\"},{\"id\": 2, \"value\": \"Mi Cobertura\"}, {\"id\": 3, \"value\": \"iCovid\"}, {\"id\": 8, \"value\": \"Herramientas Utiles\"},{\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reintegros\"}, {\"id\": 11, \"value\": \"Compartir \"}]";
                break;
            case "pt":
                defaultLoggedInConfig = "[ {\"id\": 1, \"value\": \"Inicio\"}, {\"id\": 2, \"value\": \"Minha Cobertura\"}, {\"id\": 3, \"value\": \"iCovid\"}, {\"id\": 4, \"value\": \"Solicitar Assistência\"},  {\"id\": 5, \"value\": \"Chat\"}, {\"id\": 6, \"value\": \"Linhas de assistência \"}, {\"id\": 7, \"value\": \"VIP Delay\"},{\"id\": 8, \"value\": \"Ferramentas Úteis\"}, {\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reembolsos\"}, {\"id\": 11, \"value\": \"Compartilhe este App\"}]";
                defaultLoggedOutConfig = "[ {\"id\": 1, \"value\": \"Inicio\"}, {\"id\": 2, \"value\": \"Minha Cobertura\"}, {\"id\": 3, \"value\": \"iCovid\"},{\"id\": 8, \"value\": \"Ferramentas Úteis\"}, {\"id\": 9, \"value\": \"Universal Assistance\"}, {\"id\": 10, \"value\": \"Reembolsos\"}, {\"id\": 11, \"value\": \"Compartilhe este App\"}]";
                break;
        }
    }


    /**
     * Attaches entry views to mainListView in config order, relabelling each with its "value";
     * entries before id 9 become headers above the adapter's rows, later ones footers, and id 9
     * appends a Universal group to mainMenuItems. Unknown ids are ignored. Any exception stops the
     * pass and keeps the entries added so far.
     */
    private void populateMenu(String sideBarJson, String defaultJson) {
        JSONArray allMenus;
        Boolean isUbikaMenu = true;
        try {
            try {
                allMenus = Utils.removeDuplicateJsonById(sideBarJson);
            } catch (JSONException e) {
                e.printStackTrace();
                allMenus = new JSONArray(defaultJson) {
                };
            }

            int jsonLength = allMenus.length();

            String menuValue;
            int menuId;
            Preferences preferences = new Preferences(requireContext());
            // The quote entry needs this configuration value to equal Y (any case).
            String config = ConfigurationManager.getInstance().getValue(KeysPreference.INSTANCE.getQuoteEnabledConfigKey(), "");
            // Read once before the loop; the wellness entry is added only when this preference is
            // true.
            boolean wellnessCheckAvailability = Utils.getGeneralPreferences(requireContext()).getBoolean("wellness_check_feature_availability", false);
            for (int i = 0; i < jsonLength; i++) {
                menuId = allMenus.getJSONObject(i).getInt("id");
                menuValue = allMenus.getJSONObject(i).getString("value");
                // Trace: [{1,"Home"},{9,"UA"},{10,"Refunds"}] adds Home as a header, a Universal
                // group labelled UA as the adapter row, and Refunds as a footer.
                switch (menuId) {
                    case homeMenuId:
                        TextView homeText = homeItem.findViewById(R.id.navigation_drawer_textView);
                        homeText.setText(menuValue);
                        addMenuItem(homeItem, isUbikaMenu);
                        break;
                    case coverageMenuId:
                        TextView coverageText = coverageItem.findViewById(R.id.navigation_drawer_textView);
                        coverageText.setText(menuValue);
                        addMenuItem(coverageItem, isUbikaMenu);
                        break;
                    case icovidMenuId:
                        TextView iCoText = icovidItem.findViewById(R.id.navigation_drawer_textView);
                        iCoText.setText(menuValue);
                        addMenuItem(icovidItem, isUbikaMenu);
                        break;
                    case requestAssistanceMenuId:
                        TextView requestAssistanceText = requestAssistanceItem.findViewById(R.id.navigation_drawer_textView);
                        requestAssistanceText.setText(menuValue);
                        addMenuItem(requestAssistanceItem, isUbikaMenu);
                        break;
                    case chatMenuId:
                        TextView chatText = chatItem.findViewById(R.id.navigation_drawer_textView);
                        chatText.setText(menuValue);
                        addMenuItem(chatItem, isUbikaMenu);
                        break;
                    case assistanceLinesMenuId:
                        TextView assistanceLinesText = assistanceLinesItem.findViewById(R.id.navigation_drawer_textView);
                        assistanceLinesText.setText(menuValue);
                        addMenuItem(assistanceLinesItem, isUbikaMenu);
                        break;
                    case vipDelayMenuId:
                        // VIP Delay is added only when its enabled flag is stored as true;
                        // otherwise the id is skipped.
                        if (Utils.getGeneralPreferences(requireContext()).getBoolean(KeysPreference.INSTANCE.getVipDelayEnabledKey(), false)) {
                            TextView vipDelayText = vipDelayItem.findViewById(R.id.navigation_drawer_textView);
                            vipDelayText.setText(menuValue);
                            addMenuItem(vipDelayItem, isUbikaMenu);
                        }
                        break;
                    case travelOrganizerMenuId:
                        TextView travelOrganizerText = travelOrganizerItem.findViewById(R.id.navigation_drawer_textView);
                        travelOrganizerText.setText(menuValue);
                        addMenuItem(travelOrganizerItem, isUbikaMenu);
                        break;
                    case universalMenuId:
                        // Items listed after the Universal group are added as footers
                        isUbikaMenu = false;
                        mainMenuItems.add(createUniversalItem(menuValue));
                        break;
                    case refundsMenuId:
                        TextView refundsText = refundsItem.findViewById(R.id.navigation_drawer_textView);
                        refundsText.setText(menuValue);
                        addMenuItem(refundsItem, isUbikaMenu);
                        break;
                    case shareMenuId:
                        TextView shareText = shareItem.findViewById(R.id.navigation_drawer_textView);
                        shareText.setText(menuValue);
                        addMenuItem(shareItem, isUbikaMenu);
                        break;
                    case chatGptMenuId:
                        TextView chatGptText = chatGptItem.findViewById(R.id.navigation_drawer_textView);
                        chatGptText.setText(menuValue);
                        addMenuItem(chatGptItem, isUbikaMenu);
                        break;
                    case profileMenuId:
                        TextView profileText = profileItem.findViewById(R.id.navigation_drawer_textView);
                        profileText.setText(menuValue);
                        addMenuItem(profileItem, isUbikaMenu);
                        break;
                    case quoteCoverageMenuId:
                        // Quote coverage also requires the quote-available preference to be true.
                        if (preferences.getBoolean(KeysPreference.INSTANCE.getQuoteAvailableKey()) &&
                                !config.isEmpty() && config.equalsIgnoreCase("Y")) {
                            TextView quoteCoverageText = quoteCoverageItem.findViewById(R.id.navigation_drawer_textView);
                            quoteCoverageText.setText(menuValue);
                            addMenuItem(quoteCoverageItem, isUbikaMenu);
                        }
                        break;
                    case wellnessCheckMenuId:
                        if (wellnessCheckAvailability) {
                            TextView wellnessCheckText = wellnessCheckItem.findViewById(R.id.navigation_drawer_textView);
                            wellnessCheckText.setText(menuValue);
                            addMenuItem(wellnessCheckItem, isUbikaMenu);
                        }
                        break;
                }
            }

        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * With location allowed, it uses the cached lastLocation, or asks the fused client for its
     * last known location and handles it when non-null; a null result does nothing. Without
     * permission it requests both permissions under 501, whose grant calls this method again.
     * Exceptions here are dropped.
     */
    private void requestLocationAndQuote() {
        String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // This uses the same permission rule as request assistance, with its own request code
        // 501.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            try {
                if (lastLocation != null)
                    handleLocation(lastLocation);
                else if (locationClient != null)
                    locationClient.getLastLocation().addOnSuccessListener(requireActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                handleLocation(location);
                                // Removing updates here also stops locationCallback when updates
                                // were started for it.
                                locationClient.removeLocationUpdates(locationCallback);
                            }
                        }
                    });
            } catch (Exception e) {
            }
        } else {
            requestPermissions(mPermission, 501);
        }
    }

    /**
     * Non-cancelable popup whose title shows the Source date of each Type "Voucher" entry in
     * benefits, so with several matches the last one is shown. Dates are read as month/day/year:
     * with Source "a/b/c", en shows "a/b/c" and other languages "b/a/c".
     */
    private void showStartTravelPopup(ConsultarVoucher itemBeneficios) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_start_travel);
        TextView txt_message = dialog.findViewById(R.id.txt_title);
        for (ConsultarVoucher v : benefits.consultarVouchers) {
            // Type is trimmed and compared ignoring case, so " voucher " also matches.
            if (v.Type.trim().equalsIgnoreCase("Voucher")) {
                if (getString(R.string.cotizar_url).equalsIgnoreCase("en")) {
                    txt_message.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(v.Source, "mm/dd/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txt_message.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(v.Source, "dd/mm/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                }

            }
        }
        dialog.show();
        View btn_accept = dialog.findViewById(R.id.btn_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Cancelable popup: accept opens the VIP Delay URL, or shows a connection error toast when the
     * URL is null; close only dismisses.
     */
    private void showVipDelayPopup(String url, Context context) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pop_up_vip_delay);

        dialog.show();
        View btn_accept = dialog.findViewById(R.id.btn_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (url != null)
                    openVipDelayUrl(url, context);
                else
                    Toast.makeText(context, getString(R.string.error_conexion), Toast.LENGTH_SHORT).show();
            }
        });
        View btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same title rule as showStartTravelPopup and the same title string, shown in the
     * wellness-start layout; accept only dismisses.
     */
    private void showWellnessStartPopup() {
        final Dialog dialog = new Dialog(requireActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pop_up_wellness_start);
        TextView txt_message = dialog.findViewById(R.id.txt_title_pop_up_wellness_start);
        for (ConsultarVoucher v : benefits.consultarVouchers) {
            if (v.Type.trim().equalsIgnoreCase("Voucher")) {
                if (getString(R.string.cotizar_url).equalsIgnoreCase("en")) {
                    txt_message.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(v.Source, "mm/dd/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txt_message.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(v.Source, "dd/mm/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                }
            }
        }
        dialog.show();
        View btn_accept = dialog.findViewById(R.id.btn_accept_pop_up_wellness_start);
        btn_accept.setOnClickListener(view -> dismissDialog(dialog, view));
    }

    /**
     * Shows the geocoded country name where quoting is not offered; accept and close both only
     * dismiss.
     */
    private void showPopupNotAvailableSale(String location) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pop_up_not_available_sale);

        dialog.show();
        TextView txt_country = dialog.findViewById(R.id.txt_name_country);
        txt_country.setText(location);
        View btn_accept = dialog.findViewById(R.id.btn_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Called from onCreateView; logoutItem comes from onCreate.
     */
    private void addLogoutHeader() {
        logoutListView.addHeaderView(logoutItem);
    }

    /**
     * Writes isCoverage false with commit, then builds the logged-out menu; any exception is
     * ignored.
     */
    private void resetCoverageState() {
        try {
            Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isCoverage", false).commit();
            refreshMenu(false);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Headers sit above the adapter's group rows and footers below, which is how id 9 splits the
     * drawer.
     */
    private void addMenuItem(View itemToAdd, Boolean isUbikaMenu) {
        if (isUbikaMenu) {
            mainListView.addHeaderView(itemToAdd);
        } else {
            mainListView.addFooterView(itemToAdd);
        }
    }

    /**
     * Change coverage entry. resetSession rebuilds the logged-out menu and clears travel state;
     * isFirstTime is written before returning to INICIO and kcheckVoucher after it, both with
     * commit.
     */
    private void buildChangeCoverageItem() {
        changeCoverageItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        changeCoverageItem.setPadding(0, 10, 0, 0);
        TextView textView = changeCoverageItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = changeCoverageItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_mycoverage_menu);
        textView.setText(R.string.menu_drawer_cambiar_cobertura);
        changeCoverageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                resetSession();
                Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isFirstTime", true).commit();
                callbacks.navigateToScreen(ScreenFactory.SCREEN.INICIO, null);
                Utils.getGeneralPreferences(getActivity()).edit().putBoolean("kcheckVoucher", true).commit();
            }

        });
    }

    /**
     * Logout entry: closes the drawer and opens NEW_LOGIN with the logout key set true; it does
     * not reset the menu itself.
     */
    private void buildLogoutItem() {
        logoutItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        logoutItem.setPadding(0, 10, 0, 0);
        TextView textView = logoutItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = logoutItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_exit_menu);
        textView.setText(R.string.menu_drawer_cerrar_sesion);
        logoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                Bundle arguments = new Bundle();
                arguments.putBoolean(KeysPreference.INSTANCE.getLogoutKey(), true);
                logMenuEvent("menu_cerrarsesion");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.NEW_LOGIN, arguments);
            }

        });
    }


    /**
     * Chat entry; passes an empty Bundle rather than null to CHAT_ASISTENCIAL.
     */
    private void buildChatItem() {
        chatItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        chatItem.setPadding(0, 10, 0, 0);
        TextView textView = chatItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = chatItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_chat_menu);
        textView.setText(R.string.menu_drawer_chat_asistencial);
        chatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuEvent("Chat_asistencial");
                callbacks.navigateToScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, new Bundle());
                closeDrawer();
            }
        });
    }

    /**
     * ChatGPT entry; its click goes to handleChatGptClick.
     */
    private void buildChatGptItem() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        chatGptItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        chatGptItem.setPadding(0, 10, 0, 0);
        TextView textView = chatGptItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = chatGptItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_travelwithchatgpt);
        textView.setText(R.string.menu_drawer_chat_GTP);
        chatGptItem.setOnClickListener(this::handleChatGptClick);
    }

    /**
     * Share entry: logs share_completed when clicked, before the share sheet opens, and leaves the
     * drawer open.
     */
    public void buildShareItem() {
        shareItem = LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_item, null, false);
        shareItem.setPadding(0, 10, 0, 0);
        TextView textView = shareItem.findViewById(R.id.navigation_drawer_textView);
        ImageView imageView = shareItem.findViewById(R.id.navigation_drawer_imageView);
        imageView.setImageResource(R.drawable.ic_share_menu);
        textView.setText(R.string.share_app);
        shareItem.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                FirebaseLogger.getInstance().logEvent2(getContext(), "share_completed");
                Utils.shareApplication(getActivity(), getString(R.string.share_title));
            }
        });
    }

    /**
     * drawerLayout is set only by setUpDrawer.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Builds the expandable Universal group with two fixed sub-items given as string resource ids;
     * only its title comes from the config.
     */
    public MenuDrawer createUniversalItem(String itemNameMenu) {

        MenuDrawer menui = new MenuDrawer();
        menui.subItemNameMenus = (new int[]{R.string.menu_drawer_oficinas_comerciales, R.string.menu_drawer_acerca_de});
        menui.drawable = R.drawable.ic_universsal_menu;
        menui.itemNameMenu = itemNameMenu;
        return menui;
    }

    /**
     * Implemented by the host activity, checked in onAttach.
     */
    public interface NavigationDrawerCallbacks {
        void navigateToScreen(ScreenFactory.SCREEN screen, Bundle arguments);
    }

    /**
     * Builds the URL from the stored Beneficios through ReimbursementUrlProvider, or returns null
     * when getObject returns null. If getObject or the provider throws, it falls back to the
     * configured "Sections.Reintegros.Access.Url." value for the language, which may also be null.
     */
    public String getReimbursementUrl() {
        String lang = getString(R.string.cotizar_url);
        try {
            Beneficios benefits = DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            return benefits == null ? null : ReimbursementUrlProvider.INSTANCE.getReimbursementUrl(lang, benefits);
        } catch (Exception e) {
            return ConfigurationManager.getInstance().getValue("Sections.Reintegros.Access.Url." + lang, null);
        }
    }

    /**
     * Returns false before setUpDrawer has set drawerLayout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
    }

    /**
     * Refreshes user data after login: re-reads documentNumber and benefits, then rebuilds the
     * logged-in menu. Unlike resetSession, a missing Beneficios keeps the previous value.
     */
    public void reloadSession() {
        documentNumber = new Preferences(getContext()).get("documentNumber");


        try {
            benefits = DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
        try {
            refreshMenu(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logoutLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the logged-out menu first, then reloads documentNumber and benefits, setting
     * benefits to null when none is stored, and resets the travel state.
     */
    public void resetSession() {
        try {
            refreshMenu(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        documentNumber = new Preferences(getContext()).get("documentNumber");
        try {
            benefits = DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
        } catch (DataStore.ObjectNotFoundException e) {
            benefits = null;
            e.printStackTrace();
        }
        // The text "null" is one of the two statuses the request-assistance check accepts for
        // opening the assistance screen.
        Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "null").commit();
        // Putting null into SharedPreferences removes the fecha key.
        Utils.getGeneralPreferences(getActivity()).edit().putString("fecha", null).commit();
    }

    /**
     * Marks the navigation as coming from the side bar.
     */
    public void openChatGptScreen() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("comesFromSideBar", true);
        callbacks.navigateToScreen(ScreenFactory.SCREEN.CHAT_GPT, arguments);
    }

    /**
     * Splits the input on "/" as month/day/year and reorders it into the requested pattern;
     * unknown patterns return the input unchanged. Missing parts keep the placeholder words mes,
     * dia and anio, and parts after the third are ignored.
     */
    public String formatFecha(String date, String format) {
        String[] parts = date.split("/");
        String mes = "mes";
        String dia = "dia";
        String anio = "anio";
        for (int i = 0; i < parts.length; i++) {
            if (i == 0) {
                mes = parts[i];
            } else if (i == 1) {
                dia = parts[i];
            } else if (i == 2) {
                anio = parts[i];
            }
        }

        // Trace: "a/b/cdef" gives "b/a/cdef" for dd/mm/aaaa and "b/a/ef" for dd/mm/aa; the
        // two-digit forms need a year part of at least four characters.
        if (format.equalsIgnoreCase("dd/mm/aaaa")) {
            date = dia + "/" + mes + "/" + anio;
        } else if (format.equalsIgnoreCase("mm/dd/aaaa")) {
            date = mes + "/" + dia + "/" + anio;
        } else if (format.equalsIgnoreCase("dd/mm/aa")) {
            date = dia + "/" + mes + "/" + anio.substring(2, 4);
        } else if (format.equalsIgnoreCase("mm/dd/aa")) {
            date = mes + "/" + dia + "/" + anio.substring(2, 4);
        }

        return date;
    }


}
