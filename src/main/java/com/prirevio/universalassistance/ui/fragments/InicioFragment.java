/*
 * Runs the home screen: it builds the welcome area, the quote, assistance, reimbursement and
 * travel-tool buttons, and chooses which of them to show for the signed-in user's coverage.
 * onCreate makes the view model and the location-limit use case, and onCreateView binds views,
 * applies colours from remote configuration and registers LiveData observers. Each onResume starts
 * location updates, reloads the stored voucher and benefits, and then either queries the voucher
 * service, shows the stored coverage, or asks the view model whether sales are enabled. Service
 * results arrive in onSuccess or onFailed and view-model results in the observers. Most steps
 * share currentVoucher, benefits, userInfo and general preference keys such as "Type",
 * "ParticularViaje", "isFirstTime" and the wellness keys.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prirevio.common.debug.DebugTools;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.Listener.Listener;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.domain.uses_case.LimitationByLocationUsesCase;
import com.prirevio.universalassistance.dto.Atributos;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Producto;
import com.prirevio.universalassistance.dto.WellnessCheckAvailability;
import com.prirevio.universalassistance.model.dto.AdditionalProduct;
import com.prirevio.universalassistance.network.quote.model.responseSaleAvailable.UAIdentityElegible;
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson;
import com.prirevio.universalassistance.service.ConsultarVoucherField;
import com.prirevio.universalassistance.service.ConsultarVoucherService;
import com.prirevio.universalassistance.service_login.model.UserInfo;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.dialog.ActionSaleInAppListener;
import com.prirevio.universalassistance.ui.dialog.SaleInAppDialogFragment;
import com.prirevio.universalassistance.ui.viewmodel.HomeViewModel;
import com.prirevio.universalassistance.util.AppReviewManager;
import com.prirevio.universalassistance.util.CustomTabsHelper;
import com.prirevio.universalassistance.util.Event;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.ReimbursementUrlProvider;
import com.prirevio.universalassistance.util.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class InicioFragment extends BaseFragment implements View.OnClickListener,
        ConsultarVoucherService.ConsultarVoucherServiceListener {

    /**
     * Created in onCreateView. It keeps the first non-null fix in lastLocation and then removes
     * itself from fusedLocationClient, so updates stop after one fix.
     */
    private LocationCallback locationCallback;
    /**
     * Obtained in onCreate with this fragment as owner. Its LiveData is observed with the view
     * lifecycle owner in observeViewModel.
     */
    private HomeViewModel homeViewModel;
    String userName;
    String welcomeText;
    private UserInfo userInfo;
    private OnInicioFragmentInteractionListener interactionListener;
    View rootView;
    private TextView welcomeUserText;
    private TextView welcomeOtherUserText;
    private TableLayout welcomeUserTable;
    private ViewGroup newUserContainer;
    private ProgressDialog progressDialog;
    /**
     * Reloaded from DataStore by loadStoredData and onSuccess. checkVoucherDate can replace it
     * with the first eligible voucher in benefits and save that voucher back.
     */
    private ConsultarVoucher currentVoucher;
    /**
     * Many methods loop over consultarVouchers without a null check, so they rely on
     * loadStoredData, onSuccess or showCoverageChoice having loaded this first.
     */
    private Beneficios benefits;
    /**
     * Created in onCreateView. It holds the sale-available flag and the detected sale country.
     */
    private Preferences preferences;
    private ConstraintLayout solicitarCotizacionLayout;
    /**
     * Created in onCreate and used only by the assistance button, which checks for a restricted
     * location and compares the trip date.
     */
    private LimitationByLocationUsesCase limitationUseCase;
    private ConstraintLayout delayLayout;
    private ConstraintLayout vipDelayLayout;
    private ConstraintLayout travelGptLoggedLayout;
    private ConstraintLayout usefulToolsLayout;
    private ConstraintLayout solicitarAsistenciaLayout;

    private ImageView inicioImage;
    /**
     * Built at construction time with the application context. startLocationUpdates replaces it
     * with a client bound to the activity.
     */
    FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(MainApplicationUbika.getAppContext());
    /**
     * Shared by showCoverageChoice and showStartTravelPopup. Their click listeners read this field
     * when they run, so they dismiss whichever dialog it holds at click time.
     */
    Dialog dialog = null;
    /**
     * Set by locationCallback. requestLocation uses it before it asks the client for the last
     * known location.
     */
    Location lastLocation = null;
    UniversalAssistanceApplicaton app;
    private ImageView logoEmpresarial;
    private LinearLayout layoutLogoEmpresarial;
    private ActionBar actionBar;
    private TextView cambiarCoberturaText;
    /**
     * Copy of the "wellness_check_feature_availability" preference, refreshed by
     * updateWellnessVisibility.
     */
    boolean wellnessCheckAvailable = false;

    /**
     * A voucher counts as eligible when any main product or any additional product has an
     * attribute whose name contains either eligible key. Both outcomes store the reimbursement
     * flag as true, and the eligible flag follows the result. An exception, such as a null product
     * list throwing on stream(), returns false before any flag is written.
     */
    private boolean isVoucherEligible(ConsultarVoucher voucher) {
        try {
            List<Producto> saleProducts = voucher.Product.stream().filter(producto -> hasSaleProduct(producto)).collect(Collectors.toList());
            List<AdditionalProduct> additionalProducts = voucher.ProductAdditional.stream().filter(product -> hasAdditionalSaleProduct(product)).collect(Collectors.toList());
            // Example: one product with one attribute whose name contains the eligible key gives
            // saleProducts size 1, so this is false, flags (true, true) are saved, and the method
            // returns true.
            Boolean loginSustainable = saleProducts.isEmpty() && additionalProducts.isEmpty();
            if (loginSustainable) {
                saveSaleFlags(false, true);
                return false;
            } else {
                saveSaleFlags(true, true);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Uses substring containment, not equality, so any attribute name that includes either key
     * matches.
     */
    private static boolean hasSaleAttribute(Atributos atributo) {
        return atributo.Name.contains(KeysPreference.INSTANCE.getEligibleKey()) || atributo.Name.contains(KeysPreference.INSTANCE.getEligibleAltKey());
    }


    /**
     * Returns true as soon as one attribute matches. An empty attribute list gives false.
     */
    private static boolean hasSaleProduct(Producto product) {
        return product.getProductAttribute().stream().anyMatch(atributo -> hasSaleAttribute(atributo));
    }

    /**
     * Applies the same name test as hasSaleAttribute to additional products.
     */
    private static boolean hasAdditionalSaleAttribute(Atributos atributo) {
        return atributo.Name.contains(KeysPreference.INSTANCE.getEligibleKey()) || atributo.Name.contains(KeysPreference.INSTANCE.getEligibleAltKey());
    }


    /**
     * Applies the same any-match rule as hasSaleProduct to an additional product's attributes.
     */
    private static boolean hasAdditionalSaleProduct(AdditionalProduct product) {
        return product.getProductAttribute().stream().anyMatch(atributo -> hasAdditionalSaleAttribute(atributo));
    }


    /**
     * Finds the first voucher whose trimmed type equals cobertura, ignoring case. If that voucher
     * has a non-empty logo, the logo is loaded into the action-bar image and its container is
     * shown. It returns true on a match and false when no voucher has that type.
     */
    private boolean showVoucherByType(String cobertura) {
        ConfigurationManager.getInstance().getValue("texto.pantalla.home." + getString(R.string.cotizar_url), null);

        for (ConsultarVoucher ConsultarVoucher : benefits.consultarVouchers) {
            if (ConsultarVoucher.Type.trim().equalsIgnoreCase(cobertura)) {

                if (ConsultarVoucher.Logo != null && !ConsultarVoucher.Logo.equals("")) {
                    Glide.with(getActivity()).load(ConsultarVoucher.Logo).into(logoEmpresarial);
                    layoutLogoEmpresarial.setVisibility(LinearLayout.VISIBLE);
                }

                // Records which branch was found. "Voucher" stores "no_estoy_viaje" and any other
                // type stores "estoy_viaje". A fallback lookup in refreshCoverageView can
                // therefore flip the stored value to the type that was actually found.
                if (cobertura.equalsIgnoreCase("Voucher")) {
                    Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "no_estoy_viaje").commit();
                } else {
                    Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "estoy_viaje").commit();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * If either object is missing, ObjectNotFoundException ends the method silently. A voucher
     * that was read before the failure keeps its new value, benefits keeps its old one, and the
     * date check and wellness refresh are skipped.
     */
    private void loadStoredData() {
        try {
            currentVoucher = (ConsultarVoucher) DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
            benefits = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);

            // The change-coverage link is hidden whenever the voucher list is non-null, even when
            // it has only one entry.
            if (benefits.consultarVouchers != null) {
                cambiarCoberturaText.setVisibility(TextView.GONE);
            }

            checkVoucherDate();
            updateWellnessVisibility();
        } catch (DataStore.ObjectNotFoundException e) {
        }
    }

    /**
     * Uses the "Type" chosen in showCoverageChoice. For the corporate type it shows the logo of
     * every matching voucher, so the last match with a logo stays visible. For the particular type
     * it follows "ParticularViaje". A null or unknown type changes only the welcome text.
     */
    private void refreshCoverageView() {
        String typeCoverage = Utils.getGeneralPreferences(getActivity()).getString("Type", null);
        String particularViaje = Utils.getGeneralPreferences(getActivity()).getString("ParticularViaje", null);

        String welcomeTextVar = ConfigurationManager.getInstance().getValue("texto.pantalla.home." + getString(R.string.cotizar_url), "");
        welcomeUserText.setText(welcomeTextVar + " " + selectedName(userInfo, currentVoucher));

        if (typeCoverage != null) {
            // The stored value starts with a lowercase "cobertura" and equals() is case-sensitive
            // here. Voucher types, by contrast, are compared ignoring case.
            if (typeCoverage.equals("cobertura Corporativa Empresarial")) {
                for (ConsultarVoucher ConsultarVoucher : benefits.consultarVouchers) {
                    if (ConsultarVoucher.Type.trim().equalsIgnoreCase("Cobertura Corporativa Empresarial")) {
                        if (ConsultarVoucher.Logo != null && !ConsultarVoucher.Logo.equals("")) {
                            Glide.with(getActivity()).load(ConsultarVoucher.Logo).into(logoEmpresarial);
                            layoutLogoEmpresarial.setVisibility(LinearLayout.VISIBLE);
                        }
                    }
                }
            } else if (typeCoverage.equals("cobertura Corporativa Particular")) {
                if (particularViaje != null && particularViaje.equals("estoy_viaje")) {
                    if (!showVoucherByType("Cobertura Corporativa Particular")) {
                        // If no voucher of the preferred type exists, the other type is tried.
                        // showVoucherByType then rewrites ParticularViaje to match the type it
                        // found.
                        showVoucherByType("Voucher");
                    }
                } else if (particularViaje != null && particularViaje.equals("no_estoy_viaje")) {
                    if (!showVoucherByType("Voucher")) {
                        showVoucherByType("Cobertura Corporativa Particular");
                    }
                } else {
                    // Reached when ParticularViaje is missing or holds the literal "null" written
                    // by showCoverageChoice. The first voucher's logo is used, which needs a
                    // non-empty list.
                    ConsultarVoucher ConsultarVoucher = benefits.consultarVouchers.get(0);
                    if (ConsultarVoucher.Logo != null && !ConsultarVoucher.Logo.equals("")) {
                        Glide.with(getActivity()).load(ConsultarVoucher.Logo).into(logoEmpresarial);
                        layoutLogoEmpresarial.setVisibility(LinearLayout.VISIBLE);
                    }
                }
                // The welcome line is set again after the logo handling, with the same text as
                // above.
                welcomeUserText.setText(welcomeTextVar + " " + selectedName(userInfo, currentVoucher));
            }
        }
    }

    /**
     * Observers are tied to the view lifecycle. They stop when the view is destroyed and are
     * registered again each time onCreateView runs.
     */
    private void observeViewModel() {
        homeViewModel.getAvailableUser().observe(getViewLifecycleOwner(), elegible -> handleSaleEligibility(elegible));

        homeViewModel.getError().observe(getViewLifecycleOwner(), event -> handleEligibilityError(event));

        homeViewModel.getWellnessCheckAvailability().observe(getViewLifecycleOwner(), event -> handleWellnessAvailability(event));
    }

    /**
     * The flag key is built from "EnablePopUpVentaCotizar." plus the lowercased language resource,
     * and it defaults to the disabled value. The first-login marker is cleared whether or not the
     * popup is enabled, so the offer can appear at most once for that login.
     */
    private void checkSalePopup() {
        String textOneSale = ConfigurationManager.getInstance().getValue("EnablePopUpVentaCotizar." + requireContext().getResources().getString(R.string.language).toLowerCase(Locale.ROOT), KeysPreference.INSTANCE.getDisabledValue());
        boolean enableOneSale = textOneSale.equalsIgnoreCase(KeysPreference.INSTANCE.getEnabledValue());

        if (Utils.isFirstLogin()) {
            Log.d("checkFirstLogin", "fun first login if true");
            if (enableOneSale)
                showSaleDialog();
            Utils.clearFirstLogin();
        }
    }

    /**
     * Applies only when the current voucher's trimmed type equals the Binha type, ignoring case.
     * The answer arrives later through handleWellnessAvailability. This needs a non-null
     * currentVoucher with a non-null type.
     */
    private void loadFamilyProduct() {
        if (currentVoucher.getType().trim().equalsIgnoreCase(KeysPreference.INSTANCE.getBinhaVoucherType())) {

            String binhaFamilyProduct = ConfigurationManager.getInstance().getValue("binha.familiaProducto", "");
            homeViewModel.checkWellnessCheckFeatureAvailable(binhaFamilyProduct);
        }
    }

    /**
     * Removes only the cached DataPerson entry stored under that key. It runs each time the view
     * is created.
     */
    private void requestPersonData() {
        DataStore.getInstance().removeObject(DataPerson.class, "data_person_kit_help_flow");
    }


    /**
     * Sales are on only when both the remote-config flag and the user's enabledSale value equal
     * the enabled value, ignoring case. Example: the config is enabled but getEnabledSale() is
     * null, so the flag is saved as false and the quote button is hidden. The progress dialog is
     * dismissed in both branches, but hideLoading and the popup check run only in the enabled one.
     */
    private void handleSaleEligibility(UAIdentityElegible uaId) {

        String value = ConfigurationManager.getInstance().getValue(KeysPreference.INSTANCE.getSaleEnabledConfigKey(), KeysPreference.INSTANCE.getDisabledValue());
        boolean enabledSale = value.equalsIgnoreCase(KeysPreference.INSTANCE.getEnabledValue());
        if (uaId.getEnabledSale() != null && uaId.getEnabledSale().equalsIgnoreCase(KeysPreference.INSTANCE.getEnabledValue()) && enabledSale) {
            preferences.set(KeysPreference.INSTANCE.getSaleAvailableKey(), true);
            checkSalePopup();
            ((MainActivity) getActivity()).hideLoading();
            solicitarCotizacionLayout.setVisibility(View.VISIBLE);
        } else {
            preferences.set(KeysPreference.INSTANCE.getSaleAvailableKey(), false);
            solicitarCotizacionLayout.setVisibility(View.GONE);
        }

        if (progressDialog != null) progressDialog.dismiss();
    }


    /**
     * Closes any pending progress dialog and keeps the quote button hidden. The event's content is
     * left unread.
     */
    private void handleEligibilityError(Event event) {
        if (progressDialog != null) progressDialog.dismiss();
        solicitarCotizacionLayout.setVisibility(View.GONE);
    }


    /**
     * consumeContent yields the payload once. A null result, whether the payload was already
     * consumed or absent, stores the feature as off with 0 scans. The visibility refresh then
     * swaps between the useful-tools and travel-chat buttons.
     */
    private void handleWellnessAvailability(Event event) {
        WellnessCheckAvailability response = (WellnessCheckAvailability) event.consumeContent();
        if (response != null) {
            Utils.getGeneralPreferences(requireContext()).edit().putBoolean("wellness_check_feature_availability", response.isWellnessCheckAvailable()).apply();
            Utils.getGeneralPreferences(requireContext()).edit().putInt("wellness_check_num_scans", response.getNumAvailableScans()).apply();
        } else {
            Utils.getGeneralPreferences(requireContext()).edit().putBoolean("wellness_check_feature_availability", false).apply();
            Utils.getGeneralPreferences(requireContext()).edit().putInt("wellness_check_num_scans", 0).apply();
        }
        ((MainActivity) getActivity()).showLoading();
        updateWellnessVisibility();
    }

    /**
     * A Custom Tab is used when a browser package supports the URL. Otherwise a plain VIEW intent
     * is sent, and if no app can handle it, the thrown exception becomes the not-found message. A
     * null URL shows the connection error instead.
     */
    private void openReimbursement(Context context) {
        String urlCompose = getReimbursementUrl();
        if (urlCompose != null) {
            if (CustomTabsHelper.findCustomTabsPackage(context, urlCompose) != null) {
                Utils.openCustomTab(context, urlCompose, getActivity());
            } else {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlCompose)));
                } catch (Exception ex) {
                    showMessageError(getString(R.string.application_not_found));
                }
            }
        } else {
            showMessageError(getString(R.string.error_conexion));
        }
    }

    /**
     * The URL is built by the provider from the language code and the stored benefits. Any
     * exception, including a missing Beneficios entry, falls back to the config key
     * "Sections.Reintegros.Access.Url." plus the language. The result can be null.
     */
    public String getReimbursementUrl() {
        try {
            Beneficios beneficiosData = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            return ReimbursementUrlProvider.INSTANCE.getReimbursementUrl(getString(R.string.cotizar_url), beneficiosData);
        } catch (Exception e) {
            return ConfigurationManager.getInstance().getValue("Sections.Reintegros.Access.Url." + getString(R.string.cotizar_url), null);
        }
    }


    /**
     * Both this method and openTravelHelper pass "comesFromSideBar" set to "Home" to the screen
     * they open.
     */
    private void openChatGpt() {
        Bundle bundle = new Bundle();
        bundle.putString("comesFromSideBar", "Home");
        showScreen(ScreenFactory.SCREEN.CHAT_GPT, bundle);
    }

    private void openTravelHelper() {
        Bundle bundle = new Bundle();
        bundle.putString("comesFromSideBar", "Home");
        showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, bundle);
    }


    /**
     * Skips the margin change when the fragment has no activity or the activity is finishing.
     */
    public void configureToolbar() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing())
            activity.setLogoMargin(20);
    }

    /**
     * "isFirstTime" is written as false first and set to true after the voucher request is issued.
     * showVoucherCoverage reads it to decide whether to show the coverage picker again. The
     * document number and type come from Preferences, not from userInfo.
     */
    public void changeCoverage() {
        mainActivity.hideLoading();
        Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isFirstTime", false).commit();
        layoutLogoEmpresarial.setVisibility(LinearLayout.GONE);
        // Closed by onSuccess, or on the onFailed path by the eligibility handlers or directly.
        progressDialog = ProgressDialog.show(getActivity(), null, null);
        ConsultarVoucherService consultarVoucherService = ConsultarVoucherService.getInstance(getActivity());
        consultarVoucherService.setListener(this);
        ConsultarVoucherField consultarVoucherField = new ConsultarVoucherField();
        Preferences pref = new Preferences(getContext());
        consultarVoucherField.documento = pref.get("documentNumber");
        consultarVoucherField.tipoDocumento = pref.get("documentType");

        consultarVoucherService.consultarVoucher(consultarVoucherField);
        Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isFirstTime", true).commit();
    }


    /**
     * Returns false for this screen.
     */
    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog and opens the system details page for this app's package, where location
     * permission can be granted.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Left empty because an AlertDialog button closes its dialog by itself, so OK only dismisses
     * it.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * Has no methods. The fragment only stores an instance and clears it in onDetach.
     */
    public interface OnInicioFragmentInteractionListener {
    }

    public static InicioFragment newInstance() {
        return new InicioFragment();
    }


    public void setInteractionListener(OnInicioFragmentInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_inicio;
    }

    /**
     * Views must be bound before showNewUserLayout and applyButtonColors run. The action-bar logo
     * views must be found before any coverage method touches them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new Preferences(requireContext());
        app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();

        rootView = inflater.inflate(R.layout.fragment_inicio, container, false);

        welcomeUserText = rootView.findViewById(R.id.tvWelcomeUser);
        welcomeOtherUserText = rootView.findViewById(R.id.tvWelcomeOtherUser);
        welcomeOtherUserText.setVisibility(View.GONE);
        welcomeUserTable = rootView.findViewById(R.id.tlWelcomeUser);
        newUserContainer = rootView.findViewById(R.id.tlContainerNewUser);
        solicitarCotizacionLayout = rootView.findViewById(R.id.llSolicitarCotizacion);

        // The welcome colour is read per language from remote configuration. The blue resource
        // colour is used when the key is absent.
        String colorScreen = ConfigurationManager.getInstance().getValue("color.pantalla.home.hexa." + getString(R.string.cotizar_url), null);
        if (colorScreen != null) {
            welcomeUserText.setTextColor(Color.parseColor(colorScreen));
        } else {
            welcomeUserText.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

        // The screen starts in the new-user layout. showVoucherCoverage later switches to the
        // welcome table once a voucher is known.
        showNewUserLayout();

        // This cached text is used only by the coverage-choice success path. Other paths read the
        // config value again.
        welcomeText = ConfigurationManager.getInstance().getValue("texto.pantalla.home." + getString(R.string.cotizar_url), "");

        rootView.findViewById(R.id.llAccesoClientes).setOnClickListener(this);
        rootView.findViewById(R.id.llAsistenciaViajero).setOnClickListener(this);
        rootView.findViewById(R.id.llSolicitarAsistencia).setOnClickListener(this);
        rootView.findViewById(R.id.llMiCobertura).setOnClickListener(this);
        rootView.findViewById(R.id.llSolicitarCotizacion).setOnClickListener(this);
        rootView.findViewById(R.id.llTravelWithChatGPT).setOnClickListener(this);

        // The two included layouts hold separate buttons. The guest layout holds reimbursements,
        // and the logged-in layout holds VIP delay, delay, travel chat and useful tools.
        View iGuess = rootView.findViewById(R.id.iGuess);
        View iUserLogged = rootView.findViewById(R.id.iUserLogged);

        iGuess.findViewById(R.id.llReintegros).setOnClickListener(this);
        vipDelayLayout = iUserLogged.findViewById(R.id.llReintegros_vipDelay);
        vipDelayLayout.setOnClickListener(this);
        delayLayout = iUserLogged.findViewById(R.id.llDelay);
        delayLayout.setOnClickListener(this);
        solicitarAsistenciaLayout = rootView.findViewById(R.id.llSolicitarAsistencia);
        travelGptLoggedLayout = iUserLogged.findViewById(R.id.llTravelGPTLogged);
        travelGptLoggedLayout.setOnClickListener(this);
        usefulToolsLayout = iUserLogged.findViewById(R.id.llUsefulTools);
        usefulToolsLayout.setOnClickListener(this);
        cambiarCoberturaText = rootView.findViewById(R.id.textView_cambiar_cobertura);
        cambiarCoberturaText.setOnClickListener(this);

        String imageUrl = ConfigurationManager.getInstance().getValue("fondo.pantalla.home.url." + getString(R.string.cotizar_url), null);
        inicioImage = rootView.findViewById(R.id.inicio_image);
        Glide.with(this).load(imageUrl).into(inicioImage);

        // Needs the action bar's custom view to contain the logo views. These views are later used
        // by showVoucherByType, refreshCoverageView and changeCoverage.
        actionBar = app.getActionBar();
        logoEmpresarial = actionBar.getCustomView().findViewById(R.id.ivLogoEmpresarial);
        layoutLogoEmpresarial = actionBar.getCustomView().findViewById(R.id.layout_ivLogoEmpresarial);

        // The result for request code 13 matches no case in onRequestPermissionsResult, so nothing
        // follows from it.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, 13);

        // A missing UserInfo leaves userInfo null. refreshHomeState then skips the service and
        // view-model calls that need it.
        try {
            userInfo = (UserInfo) DataStore.getInstance().getObject(UserInfo.class.getName(), UserInfo.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }

        // Defaults to empty and is replaced by the stored name when UserInfo is present.
        userName = "";

        if (userInfo != null) {
            userName = userInfo.getName();
        }

        // Sets a thread policy that permits every operation, so StrictMode applies no penalties on
        // the thread that runs onCreateView.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        applyButtonColors(rootView);

        // Keeps only the first non-null fix and removes the updates right away. requestLocation
        // then reads the cached location.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    lastLocation = location;
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
            }
        };

        observeViewModel();

        requestPersonData();

        configureToolbar();
        return rootView;
    }

    private void requestLocation() {
        // When coarse location is denied, or a rationale should be shown, both fine and coarse
        // location are requested under code 501. onRequestPermissionsResult handles that code.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 501);
        } else {
            // With debug tools allowed, no location is read and the INDICANOS_UBICACION screen is
            // pushed onto the back stack instead.
            if (DebugTools.isDebugAllowed(getActivity())) {
                showScreenAddStack(ScreenFactory.SCREEN.INDICANOS_UBICACION, null);
            } else {
                try {
                    // Prefers the fix cached by the updates started in onResume. A null last-known
                    // location is ignored by onLocationReceived, so the tap then does nothing.
                    if (lastLocation != null) {
                        resolveCountryFromLocation(lastLocation);
                    } else if (fusedLocationClient != null) {
                        fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> onLocationReceived(location));
                    }
                } catch (Exception ex) {
                    showMessageError(getString(R.string.msg_error));
                }
            }
        }
    }

    /**
     * Resolves the country from a non-null location and then stops any running updates. A null
     * location is ignored.
     */
    private void onLocationReceived(Location location) {
        if (location != null) {
            resolveCountryFromLocation(location);
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes other than 500 and 501 reach no case and are ignored.
        switch (requestCode) {
            case 500:
            case 501: {
                // Only the first result is checked, which is fine location in the order requested.
                // A grant opens the assistance screen (500, asked by showPopUpLocation) or resumes the
                // location lookup for the quote flow (501). On denial the dialog is not cancelable:
                // "activar" opens the app's details settings and cancel just closes it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 501) {
                        requestLocation();
                    } else {
                        mainActivity = (MainActivity) requireActivity();
                        mainActivity.navigateToScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
                    }
                } else {
                    AlertDialog.Builder dialogError = new AlertDialog.Builder(getContext());
                    dialogError.setTitle(getString(R.string.importante));
                    dialogError.setMessage(getString(R.string.permiso_solicitar_ubicacion));
                    dialogError.setCancelable(false);
                    dialogError.setPositiveButton(getString(R.string.activar), (dialog, which) -> openAppSettings(dialog, which));
                    dialogError.setNegativeButton(getString(R.string.dialog_button_cancel), (dialog, which) -> {
                        dismissDialog(dialog, which);
                    });
                    dialogError.show();
                }
            }
        }
    }


    /**
     * Hides the quote button as well. It appears only after handleSaleEligibility enables it.
     */
    private void showNewUserLayout() {
        welcomeUserText.setVisibility(View.VISIBLE);
        welcomeUserTable.setVisibility(View.GONE);
        newUserContainer.setVisibility(View.VISIBLE);
        solicitarCotizacionLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves the quote button's visibility unchanged.
     */
    private void showWelcomeLayout() {
        welcomeUserText.setVisibility(View.VISIBLE);
        welcomeUserTable.setVisibility(View.VISIBLE);
        newUserContainer.setVisibility(View.GONE);
    }

    /**
     * Reverse geocodes to at most one address, and an IOException leaves the list empty. A country
     * equal to the sale country, ignoring case, is stored and logged, and the quote screen opens.
     * Any other non-null country shows the not-available popup. No address or a null country shows
     * nothing.
     */
    private void resolveCountryFromLocation(Location location) {
        Geocoder geocoder = new Geocoder(MainApplicationUbika.getAppContext(), Locale.getDefault());
        ArrayList<Address> answers = new ArrayList<>();
        try {
            answers = (ArrayList<Address>) geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (answers != null && !answers.isEmpty()) {
            String country = answers.get(0).getCountryName();
            if (country != null && country.equalsIgnoreCase(KeysPreference.INSTANCE.getSaleCountry())) {
                preferences.set(KeysPreference.INSTANCE.getSaleCountryKey(), answers.get(0).getCountryName());
                FirebaseLogger.getInstance().logEvent2(this.getContext(), "cotizar_home");
                showScreen(ScreenFactory.SCREEN.QUOTE, null);
                return;
            }
        }

        if (answers != null && !answers.isEmpty() && answers.get(0).getCountryName() != null) {
            showPopupNotAvailableSale(answers.get(0).getCountryName());
        }
    }


    void startLocationUpdates() {
        // Updates start only when coarse location is granted. A 1
        // ms interval at high accuracy asks for a fix as soon as possible, and the callback stops
        // updates after the first fix.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(1L)
                        .setFastestInterval(1L);
                // Replaces the application-bound client with one bound to the activity. A null
                // Looper delivers callbacks on the calling thread's looper.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } catch (Exception ex) {
                showMessageError(getString(R.string.msg_error));
            }
        }
    }


    /**
     * Runs in this order: the alert icon, location updates, stored data, then refreshHomeState,
     * which may load the stored data again. All of it is skipped while the activity is finishing.
     */
    @Override
    public void onResume() {
        if (!getActivity().isFinishing()) {
            super.onResume();
            updateIconAlert();
            startLocationUpdates();
            loadStoredData();
            refreshHomeState();
        }
    }

    /**
     * Takes one of three paths. With a network, "kcheckVoucher" set and a known user, it queries
     * the voucher service. With a network but no query, it shows the stored coverage or asks about
     * sale eligibility. Offline, it only sets the welcome line.
     */
    private void refreshHomeState() {
        String welcomeTextVar = ConfigurationManager.getInstance().getValue("texto.pantalla.home." + getString(R.string.cotizar_url), "");
        boolean checkVoucher = Utils.getGeneralPreferences(requireActivity()).getBoolean("kcheckVoucher", false);
        boolean hasNetworkConnection = Utils.isNetworkAvailable((ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        if (hasNetworkConnection) {
            if (checkVoucher && userInfo != null) {
                progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading_screen_message));
                ConsultarVoucherField consultarVoucherField = new ConsultarVoucherField();

                // The query uses the secondary document number and type from userInfo.
                String documento = userInfo.getUa_document_number2();
                String tipoDocumento = userInfo.getUa_document_type2();
                consultarVoucherField.documento = documento;
                consultarVoucherField.tipoDocumento = tipoDocumento;
                ConsultarVoucherService cvs = ConsultarVoucherService.getInstance(requireActivity());
                cvs.setListener(this);
                cvs.consultarVoucher(consultarVoucherField);
                // Cleared right after the request so the next resume does not query again.
                Utils.getGeneralPreferences(requireActivity()).edit().putBoolean("kcheckVoucher", false).commit();
                // Computes the days until return with the voucher loaded before the query's answer
                // arrives.
                requireActivity().runOnUiThread(() -> performVoucherCheck());
            } else {
                loadStoredData();
                // A stored voucher shows the coverage directly. With only a user, the eligibility
                // request runs and its observer closes the dialog.
                if (currentVoucher != null) {
                    showVoucherCoverage();
                } else if (userInfo != null) {
                    progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading_screen_message));
                    progressDialog.show();
                    welcomeUserText.setText(welcomeTextVar + " " + selectedName(userInfo, currentVoucher));
                    homeViewModel.fetchAvailableUser(userInfo.getUa_identity(), getString(R.string.cotizar_url));
                }
            }
        } else {
            welcomeUserText.setText(welcomeTextVar + " " + selectedName(userInfo, currentVoucher));
        }
    }

    private void performVoucherCheck() {
        Utils.computeDaysUntilReturn(requireActivity(), currentVoucher);
    }

    /**
     * Reads the voucher and benefits from DataStore instead of using the argument.
     * checkVoucherDate runs before showVoucherCoverage, so the coverage shown and the Binha check
     * both use any eligible voucher it picked.
     */
    @Override
    public void onSuccess(Beneficios beneficios) {
        progressDialog.dismiss();
        // The progress dialog is closed before this check, so a detached fragment still loses its
        // spinner.
        if (!isAdded()) return;
        try {
            currentVoucher = (ConsultarVoucher) DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
            benefits = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            Utils.getGeneralPreferences(requireContext()).edit().putBoolean("UPDATE_REQUEST_ASSISTANCE", true).commit();
            checkVoucherDate();
            showVoucherCoverage();
            requestAppReview();
            loadFamilyProduct();
            updateWellnessVisibility();
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }
        mainActivity = (MainActivity) getActivity();
        mainActivity.showLoading();
    }

    /**
     * Asks for a review only while the fragment has an activity.
     */
    private void requestAppReview() {
        if (getActivity() != null) {
            AppReviewManager.INSTANCE.requestReview(getActivity());
        }
    }

    /**
     * Parses the voucher's Source as month/day/year. The current time is compared to midnight of
     * that day, so any moment on that date counts as on or after it. Any exception, such as a
     * parse failure or null data, leaves every flag and view as it was.
     */
    public void checkVoucherDate() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date2 = simpleDateFormat.parse(currentVoucher.Source);
            Date date = Calendar.getInstance().getTime();
            String stateTravelProvided = Utils.getGeneralPreferences(getActivity()).getString(KeysPreference.INSTANCE.getTravelStateKey(), "");
            // With the start date reached, a travel state that is set and not the none value, and
            // a list size other than 1, sales are marked off and the VIP delay button is shown.
            if (date.compareTo(date2) >= 0 && !stateTravelProvided.isEmpty() && !stateTravelProvided.equals(KeysPreference.INSTANCE.getTravelStateNone()) && benefits.consultarVouchers.size() != 1) {
                saveSaleFlags(false, true);
                vipDelayLayout.setVisibility(View.VISIBLE);
            } else {
                // Stops at the first eligible voucher, which becomes current and is saved.
                // Example: for [A ineligible, B eligible], A shows VIP delay with flags false,
                // then B saves flags (true, true), hides it and becomes current.
                for (ConsultarVoucher voucher : benefits.consultarVouchers) {
                    if (isVoucherEligible(voucher)) {
                        vipDelayLayout.setVisibility(View.GONE);
                        currentVoucher = voucher;
                        DataStore.getInstance().saveObject(ConsultarVoucher.class.getName(), voucher);
                        break;
                    } else {
                        saveSaleFlags(false, true);
                        vipDelayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes both flags with commit(), so they are on disk before the next line. It needs an
     * attached context and a MainActivity host.
     */
    private void saveSaleFlags(Boolean Elegible, Boolean Reintegros) {
        Utils.getGeneralPreferences(requireContext()).edit().putBoolean(KeysPreference.INSTANCE.getEligibleKey(), Elegible).commit();
        Utils.getGeneralPreferences(requireContext()).edit().putBoolean(KeysPreference.INSTANCE.getReimbursementKey(), Reintegros).commit();
        mainActivity = (MainActivity) getActivity();
        mainActivity.showLoading();
    }

    /**
     * Exactly one of the useful-tools and travel-chat buttons is shown, chosen by the stored
     * wellness flag.
     */
    private void updateWellnessVisibility() {
        wellnessCheckAvailable = Utils.getGeneralPreferences(requireContext()).getBoolean("wellness_check_feature_availability", false);
        if (wellnessCheckAvailable) {
            usefulToolsLayout.setVisibility(View.VISIBLE);
            travelGptLoggedLayout.setVisibility(View.GONE);
        } else {
            usefulToolsLayout.setVisibility(View.GONE);
            travelGptLoggedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts its work to the UI thread because it can be reached from the service callback.
     */
    private void showVoucherCoverage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWelcomeLayout();
                // When isFirstTime is true, the user chooses the coverage first and the login time
                // is stored; the flag is cleared, so later homes show the stored coverage. "hh" in
                // the pattern is the 12-hour field.
                if (Utils.getGeneralPreferences(getActivity()).getBoolean("isFirstTime", false)) {
                    Utils.getGeneralPreferences(getActivity()).edit().putBoolean("isFirstTime", false).commit();
                    showCoverageChoice(new Listener() {
                        @Override
                        public void onSuccess() {
                            Date currentDate = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
                            String fechaLogin = df.format(currentDate);
                            Utils.getGeneralPreferences(getActivity()).edit().putString("fecha_login", fechaLogin).commit();
                            refreshCoverageView();
                            checkVoucherDate();
                            updateWellnessVisibility();
                            welcomeUserText.setText(welcomeText + " " + selectedName(userInfo, currentVoucher));
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                } else {
                    refreshCoverageView();
                }
            }
        });
    }

    /**
     * "ambos" shows a picker and "empresarial" or "particular" sets the type directly. "" shows a
     * coverage error and never calls the listener. Any other value does nothing.
     */
    private void showCoverageChoice(final Listener listener) {

        // If the lookup still finds nothing, null is passed on to cargarDatosCoberturas.
        if (benefits == null)
            try {
                benefits = (Beneficios) DataStore.getInstance().getObject(Beneficios.class.getName(), Beneficios.class);
            } catch (DataStore.ObjectNotFoundException e) {
                e.printStackTrace();
            }

        String coberturas = cargarDatosCoberturas(benefits);

        if (coberturas.equalsIgnoreCase("ambos")) {
            dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the user must pick a coverage to continue.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.popup_tipo_cobertura);
            dialog.show();

            dialog.findViewById(R.id.constraint_empresarial).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
                    dialog.dismiss();
                    listener.onSuccess();
                }
            });
            dialog.findViewById(R.id.constraint_particular).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Particular").commit();
                    dialog.dismiss();
                    // The listener is called here only when dosParticulares returns false. For
                    // true or null, this method leaves it uncalled, and dosParticulares has also
                    // received it.
                    Boolean cargarDialogo = dosParticulares(listener, benefits);
                    if (cargarDialogo != null && !cargarDialogo) {
                        // Stores the literal text "null", not a null value. refreshCoverageView
                        // treats it as neither travel state and uses the first voucher's logo.
                        Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "null").commit();
                        listener.onSuccess();
                    }
                }
            });
        } else if (coberturas.equalsIgnoreCase("empresarial")) {
            Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Empresarial").commit();
            listener.onSuccess();
        } else if (coberturas.equalsIgnoreCase("particular")) {
            Utils.getGeneralPreferences(getActivity()).edit().putString("Type", "cobertura Corporativa Particular").commit();
            Boolean cargarDialogo = dosParticulares(listener, benefits);
            if (cargarDialogo != null && !cargarDialogo) {
                Utils.getGeneralPreferences(getActivity()).edit().putString("ParticularViaje", "null").commit();
                listener.onSuccess();
            }
        } else if (coberturas.equalsIgnoreCase("")) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(getString(R.string.general_coverage));
            builder.setMessage(getString(R.string.dialog_link_coverage_error));
            builder.setPositiveButton(getString(R.string.button_ok),
                    (dialog, which) -> ignoreDialogClick(dialog, which));
            builder.show();
        }
    }

    /**
     * Logs the click event before opening the travel chat screen.
     */
    private void handleChatGptClick() {
        FirebaseLogger.getInstance().logEvent2(getContext(), "Travel_chatgpt_clicks");
        openChatGpt();
    }

    /**
     * Dispatches by the clicked view's id. Only the ids registered in onCreateView, or set
     * elsewhere on views in this layout, can reach it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clears the stored document number and voucher and then reloads the home screen.
        if (id == R.id.tvWelcomeOtherUser) {
            Preferences pref = new Preferences(getActivity());
            pref.set("documentNumber", "");
            DataStore.getInstance().removeObject(ConsultarVoucher.class, ConsultarVoucher.class.getName());
            ((MainActivity) getActivity()).hideLoading();
            showScreen(ScreenFactory.SCREEN.INICIO, null);
        } else if (id == R.id.llAccesoClientes) {
            ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.NEW_LOGIN, null);
        } else if (id == R.id.llTravelWithChatGPT || id == R.id.iChatGPT || id == R.id.llTravelGPTLogged) {
            handleChatGptClick();
        } else if (id == R.id.llMiCobertura) {
            FirebaseLogger.getInstance().logEvent2(this.getContext(), "home_micobertura");
            showScreen(ScreenFactory.SCREEN.NEW_COVERAGE, null);
        } else if (id == R.id.llReintegros || id == R.id.llReintegros_vipDelay) {
            openReimbursement(getContext());
        } else if (id == R.id.llSolicitarCotizacion) {
            // With location services on, the location lookup starts. Otherwise a dialog asks the
            // user to turn them on.
            if (checkIfLocationOpened())
                requestLocation();
            else
                showNotLocationActivatedDialog();
        } else if (id == R.id.llAsistenciaViajero) {
            FirebaseLogger.getInstance().logEvent2(this.getContext(), "more_about_us");
            String url = ConfigurationManager.getInstance().getValue("Sections.Cotizar.Access.Url." + getString(R.string.cotizar_url), null);
            // The Custom Tab needs both a supporting package and a non-null URL. Otherwise the
            // in-app COTIZAR screen opens.
            if (CustomTabsHelper.findCustomTabsPackage(view.getContext(), url) != null && url != null) {
                Utils.openCustomTab(view.getContext(), url, getActivity());
            } else {
                ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.COTIZAR, null);
            }
        } else if (id == R.id.llSolicitarAsistencia) {
            // Proceeds only when showPopUpLocation returns true. A restricted location shows a
            // DialogHelper. Any exception in this block is swallowed.
            if (showPopUpLocation()) {
                try {
                    ((MainActivity) getActivity()).enablePushNotifications();

                    if (limitationUseCase.isRestrictedLocation(currentVoucher, MainApplicationUbika.getAppContext().getResources().getStringArray(R.array.ArrayCountries))) {
                        DialogHelper dialog = new DialogHelper(requireContext());
                        if (isAdded()) dialog.show();
                    } else {
                        limitationUseCase.startLocationUpdates();
                        int result = limitationUseCase.compareWithToday(currentVoucher);
                        String statesTravel = Utils.getGeneralPreferences(getActivity()).getString(KeysPreference.INSTANCE.getTravelStateKey(), "");

                        // Example: a result of 0 with state "estoy_viaje" matches neither branch,
                        // so nothing happens. A positive result with "no_estoy_viaje" falls to the
                        // second branch and shows the start-travel popup.
                        if (result > 0 && (statesTravel.equals("null") || statesTravel.equals("estoy_viaje"))) {
                            showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
                        } else if (result < 0 || statesTravel.isEmpty() || statesTravel.equals("no_estoy_viaje")) {
                            showStartTravelPopup();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        } else if (id == R.id.textView_cambiar_cobertura) {
            changeCoverage();
        } else if (id == R.id.llDelay) {
            // The URL can be null. The popup checks for that when Accept is tapped.
            String url = ConfigurationManager.getInstance().getValue("Sections.VipDelay.Access.Url." + getString(R.string.cotizar_url), null);
            showVipDelayPopup(url);
        } else if (id == R.id.llUsefulTools) {
            openTravelHelper();
        }
    }

    /**
     * The title is set for every voucher of type "Voucher", so the last one wins, and it keeps the
     * layout's text when there is none. English gets a month-first date pattern, and every other
     * language gets day-first.
     */
    private void showStartTravelPopup() {
        dialog = new Dialog(requireActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_start_travel);

        TextView txtTitle = dialog.findViewById(R.id.txt_title);

        for (ConsultarVoucher ConsultarVoucher : benefits.consultarVouchers) {
            if (ConsultarVoucher.Type.trim().equalsIgnoreCase("Voucher")) {
                if (getString(R.string.cotizar_url).equalsIgnoreCase("en")) {
                    txtTitle.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(ConsultarVoucher.Source, "mm/dd/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    txtTitle.setText(Html.fromHtml(getString(R.string.title_popup_start_travel) + " <b>" + formatFecha(ConsultarVoucher.Source, "dd/mm/aaaa") + "</b>", Html.FROM_HTML_MODE_LEGACY));
                }

            }
        }

        dialog.show();

        dialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A local dialog hides the shared field, so this popup never replaces the dialog that other
     * methods dismiss. It can be cancelled with back or an outside tap.
     */
    private void showVipDelayPopup(String url) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pop_up_vip_delay);
        dialog.show();

        dialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (url != null)
                    openVipDelay(url, v.getContext());
                else
                    Toast.makeText(requireContext(), getString(R.string.error_conexion), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Logs analytics and a Firebase event, then opens a Custom Tab when a browser supports the URL
     * and otherwise the in-app VIP_DELAY screen.
     */
    private void openVipDelay(String urlCompose, Context context) {
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "VIP_DELAY");
        FirebaseLogger.getInstance().logEvent2(getContext(), "vip_delay");
        if (urlCompose != null) {
            if (CustomTabsHelper.findCustomTabsPackage(context, urlCompose) != null) {
                Utils.openCustomTab(context, urlCompose, getActivity());
            } else {
                mainActivity = (MainActivity) requireActivity();
                mainActivity.navigateToScreen(ScreenFactory.SCREEN.VIP_DELAY, null);
            }
        } else {
            showMessageError(getString(R.string.msg_error));
        }
    }

    /**
     * Accepting follows the same path as the quote button. Both choices log their own event.
     */
    private void showSaleDialog() {

        ActionSaleInAppListener listener = new ActionSaleInAppListener() {

            @Override
            public void onAccept() {
                /* Revisamos si tienen activado el permisos para saber la ubicación y requerimos el popUp,
                 * Sino preguntamos si quieren activarlo y redirigimos a la configuración */

                if (checkIfLocationOpened())
                    requestLocation();
                else
                    showNotLocationActivatedDialog();
                FirebaseLogger.getInstance().logEvent2(getContext(), "cotizar_popup");
            }

            @Override
            public void onDecline() {
                FirebaseLogger.getInstance().logEvent2(getContext(), "Popup_venta_noquierobeneficio");
            }
        };

        new SaleInAppDialogFragment(listener).show(getParentFragmentManager(), "SaleInAppDialog");
    }

    /**
     * Button colours come from remote configuration with hex defaults. A colour that fails to
     * parse is logged, and that drawable stays untinted.
     */
    private void applyButtonColors(View rootView) {
        String colorBtnCotizar = ConfigurationManager.getInstance().getValue("color.boton.cotizar.pantalla.home.hexa." + getString(R.string.cotizar_url), "#005191");
        String colorBtnSolicitar = ConfigurationManager.getInstance().getValue("color.boton.solicitarasistencia.pantalla.home.hexa." + getString(R.string.cotizar_url), "#0EBFD9");

        Drawable dCotizar = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_access_coverage);
        Drawable dSolicitar = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_request_assistance);

        try {

            if (dCotizar != null) {
                DrawableCompat.setTint(dCotizar, Color.parseColor(colorBtnCotizar));
            }

            if (dSolicitar != null) {
                DrawableCompat.setTint(dSolicitar, Color.parseColor(colorBtnSolicitar));
            }

        } catch (Exception e) {
            Log.e("setColor", e.toString());
        }

        ConstraintLayout cotizarBtn = rootView.findViewById(R.id.llSolicitarCotizacion);
        ConstraintLayout solicitarBtn = rootView.findViewById(R.id.llSolicitarAsistencia);

        cotizarBtn.setBackgroundResource(R.drawable.bg_btn_access_coverage);
        solicitarBtn.setBackgroundResource(R.drawable.bg_btn_request_assistance);
    }

    /**
     * Ignores the error text and reads UserInfo again. With a user, the progress dialog is left
     * for the eligibility observers to close. Without one, it is closed here.
     */
    @Override
    public void onFailed(String error) {
        try {
            userInfo = (UserInfo) DataStore.getInstance().getObject(UserInfo.class.getName(), UserInfo.class);
            if (userInfo != null) {
                String welcomeText = ConfigurationManager.getInstance().getValue("texto.pantalla.home." + getString(R.string.cotizar_url), "");
                welcomeUserText.setText(welcomeText + " " + userInfo.getName());
                homeViewModel.fetchAvailableUser(userInfo.getUa_identity(), getString(R.string.cotizar_url));
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    /**
     * The view model is scoped to the fragment. Back press finishes the activity and removes its
     * task instead of popping this screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limitationUseCase = new LimitationByLocationUsesCase();

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getActivity().finishAndRemoveTask();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows the alert button each time the options menu is built.
        showAlertButton();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference once the fragment is detached from its activity.
        interactionListener = null;
    }
}
