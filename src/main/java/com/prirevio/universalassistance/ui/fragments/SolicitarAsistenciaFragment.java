/*
 * Lets the user pick one of three kinds of travel assistance and sends each to its own flow.
 * Medical assistance needs coordinates: if the application object already holds non-empty ones, it
 * navigates at once. Otherwise it asks the fused location provider for a fix, stores it and then
 * navigates. Baggage help shows a chat/Wi-Fi-call popup when a configuration flag enables it. When
 * the flag is off, it loads the voucher's family list through the ViewModel, and an empty list
 * leads to an annual-voucher check. Other motives always show the popup, whose texts, colours and
 * options come from ConfigurationManager.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.databinding.FragmentSolicitarAsistenciaBinding;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.viewmodel.AsistenciaMedicaViewModel;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.KeysPreference;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;

public class SolicitarAsistenciaFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Allowed values of the configured communication option. They are final fields set from
     * literals, so they are constant variables, which is what lets showAssistancePopup use them as
     * switch case labels.
     */
    final String optionChat = "CHAT";
    final String optionWifiCall = "WIFICALL";
    final String optionChatWifiCall = "CHAT+WIFICALL";
    /**
     * Scoped to this fragment, so its LiveData outlives view recreation; this is why observers are
     * only added when none are present.
     */
    private AsistenciaMedicaViewModel medicalAssistanceViewModel;
    private View progressView;
    /**
     * Filled by formatBirthDate and saved under "fecha" by handleVoucherResult; stays null if
     * there is no voucher or the first member has no birth date.
     */
    private String formattedBirthDate;
    /**
     * Read from DataStore in onCreateView; stays null if that read throws, and is then passed
     * as-is to getInformationVoucher.
     */
    private ConsultarVoucher voucher;
    private FragmentSolicitarAsistenciaBinding binding;

    /**
     * Client and callback are rebuilt on every startLocationUpdates call, and updates are removed
     * again in onDestroyView.
     */
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Reset on each baggage press and set when the first empty family list arrives, so the
     * annual-voucher check runs at most once per press.
     */
    private boolean dataRequested = false;
    UniversalAssistanceApplicaton application;

    {
        // Assigned in the instance initializer, so it is set before any lifecycle method runs. The
        // shared object keeps the last fix as strings: header holds the latitude and footer the
        // longitude.
        application = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medicalAssistanceViewModel = new ViewModelProvider(this).get(AsistenciaMedicaViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_solicitar_asistencia, container, false);
        binding = FragmentSolicitarAsistenciaBinding.inflate(getLayoutInflater());
        rootView.findViewById(R.id.button_asistenciaMedica).setOnClickListener(this);
        rootView.findViewById(R.id.button_ayudaEquipaje).setOnClickListener(this);
        rootView.findViewById(R.id.button_otrosMotivos).setOnClickListener(this);
        progressView = rootView.findViewById(R.id.progress);

        TextView title = rootView.findViewById(R.id.txtTitle);
        TextView description = rootView.findViewById(R.id.txtDesc);
        ImageView image = rootView.findViewById(R.id.inicio_image);
        getContext().getResources().getConfiguration().locale.getCountry();

        // Each configuration key is a prefix plus "." plus the R.string.cotizar_url string. Title
        // and description default to a single space; background and colour default to null, which
        // skips their steps below.
        String titulo = ConfigurationManager.getInstance().getValue( "texto.pantalla.asistencia.uni"+"."+getString(R.string.cotizar_url)," ");
        String descripcion = ConfigurationManager.getInstance().getValue( "texto.pantalla.asistencia.descripcion"+"."+getString(R.string.cotizar_url)," ");
        String background = ConfigurationManager.getInstance().getValue( "fondo.pantalla.asistencia.url"+"."+getString(R.string.cotizar_url),null);
        String color = ConfigurationManager.getInstance().getValue( "color.pantalla.asistencia.hexa"+"."+getString(R.string.cotizar_url),null);

        if (background != null) {
            Glide.with(this).load(background).into(image);
        }

        title.setText(titulo);

        if (color != null) {
            // The configured colour must be in a form Color.parseColor accepts, such as "#0EBFD9".
            title.setTextColor(Color.parseColor(color));
            description.setTextColor(Color.parseColor(color));
        }

        description.setText(descripcion);

        applyMedicalButtonColor(rootView);

        FirebaseLogger.getInstance().logEvent2(getContext(), "request_assistance");

        try{
            // If this read throws, the error is ignored and voucher stays null; formatBirthDate
            // then does nothing.
            voucher = (ConsultarVoucher) DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
        }catch(Exception e){

        }

        return rootView;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_solicitar_asistencia;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    public static SolicitarAsistenciaFragment newInstance() {
        return new SolicitarAsistenciaFragment();
    }

    @Override
    public void onClick(final View v) {

        if (v.getId() == R.id.button_asistenciaMedica) {

            // Only stored, non-empty coordinates allow skipping the location lookup. Both else
            // branches below take the same path: start location updates, or ask the user to turn
            // location on.
            if(application.getFooter()!=null && application.getHeader() != null) {
                if(!application.getHeader().isEmpty() && !application.getHeader().isEmpty()) {
                    FirebaseLogger.getInstance().logEvent2(getContext(), "asistencia_medica");
                    ((MainActivity) requireActivity()).navigateToScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA, null);
                }else{
                    if (checkIfLocationOpened()) { //check whether location service is enable or not in your  phone
                        onLocationEnabled();
                    } else {
                        // The rationale dialog's action opens the system location settings; the
                        // user has to press the button again after enabling location.
                        getActivity().runOnUiThread(() -> {
                            showLocationRationale();
                        });
                    }

                }
            }else {

                if (checkIfLocationOpened()) { //check whether location service is enable or not in your  phone
                    onLocationEnabled();
                } else {
                    getActivity().runOnUiThread(() -> {
                        showLocationRationale();
                    });
                }
            }
        } else if (v.getId() == R.id.button_ayudaEquipaje) {
            try {
                // Cleared here so that the empty-list path in handleFamilyList can trigger the
                // annual check again for this new press.
                dataRequested = false;

                // Any exception thrown anywhere in this branch is caught below, which closes the
                // progress view and shows the generic error popup.
                if (ConfigurationManager.getInstance().getValue("FlujoEquipaje.Habilitado").equals(KeysPreference.INSTANCE.getEnabledValue())) {

                    FirebaseLogger.getInstance().logEvent2(getContext(), "ayuda_con_mi_equipaje");
                    // The assistance type is written to the general preferences before the popup
                    // opens: "Equipaje" here, "Técnica" for other motives.
                    Utils.getGeneralPreferences(getActivity()).edit().putString("assistanceType", "Equipaje").apply();
                    showAssistancePopup(Boolean.TRUE);

                } else {

                    // This progress view is closed by handleFamilyList, by the error observer, or
                    // by the no-network branch.
                    showProgress(progressView, 0);
                    clearDataPerson();

                    ConnectivityManager connectivityManager=(ConnectivityManager) requireContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Without a network nothing is loaded, so the progress view shown above is
                    // closed and the generic error popup is shown.
                    if(Utils.isNetworkAvailable(connectivityManager)){

                        // The request starts before the observers are attached. LiveData hands its
                        // latest value to an observer once it becomes active, so a result that is
                        // already set still reaches handleFamilyList.
                        medicalAssistanceViewModel.getInformationVoucher(voucher);

                        // Observers attach to the view lifecycle, so they are removed when the
                        // view is destroyed; a later press on the same view keeps the ones it
                        // has. Any error message closes the progress view and shows the generic
                        // error popup.
                        if (!medicalAssistanceViewModel.getVouchers().hasObservers()) {
                            medicalAssistanceViewModel.getVouchers().observe(getViewLifecycleOwner(), this::handleFamilyList);

                            medicalAssistanceViewModel.getError().observe(getViewLifecycleOwner(), new Observer<String>() {
                                @Override
                                public void onChanged(String s) {
                                    closeProgress(progressView);
                                    showPopupError(requireContext());
                                }
                            });
                        }
                    } else {
                        closeProgress(progressView);
                        showPopupError(requireContext());
                    }


                }
            } catch (Exception e){
                closeProgress(progressView);
                showPopupError(requireContext());
            }
        } else if (v.getId() == R.id.button_otrosMotivos) {
            FirebaseLogger.getInstance().logEvent2(getContext(), "otros_motivos_de_asistencia");
            Utils.getGeneralPreferences(getActivity()).edit().putString("assistanceType", "Técnica").apply();
            showAssistancePopup(Boolean.FALSE);

        }
    }

    /**
     * Tints the medical button drawable with the configured colour, or "#0EBFD9" if none is set. A
     * colour string that fails to parse is only logged and leaves the drawable untinted. The
     * button's background is then set from the same drawable resource.
     */
    private void applyMedicalButtonColor(View rootView) {
        String color4 = ConfigurationManager.getInstance().getValue("color.boton.asistenciamedica.pantalla.asistencia.hexa" + "." + getString(R.string.cotizar_url), "#0EBFD9");
        Drawable backgroundDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_btn_medical_assistance);

        if (backgroundDrawable != null) {

            try {
                int colorInt4 = Color.parseColor(color4);
                DrawableCompat.setTint(backgroundDrawable, colorInt4);

            } catch (Exception e) {
                Log.e("setColor", e.toString());
            }
        }

        ConstraintLayout asis_medica = rootView.findViewById(R.id.button_asistenciaMedica);
        asis_medica.setBackgroundResource(R.drawable.bg_btn_medical_assistance);
    }

    private void observeAnnualVoucher() {
        // Attached at most once per view. Each annual-voucher result is handled by
        // handleVoucherResult.
        if (!medicalAssistanceViewModel.getAnnual().hasObservers()) {
            medicalAssistanceViewModel.getAnnual().observe(getViewLifecycleOwner(), this::handleVoucherResult);
        }
    }

    private void formatBirthDate() {
        if (voucher == null) {
            return;
        }
        // Only the first entry of FINSMembers is used. An empty or null birth date keeps any value
        // already in formattedBirthDate.
        String rawBirthDate = voucher.FINSMembers.get(0).getFechaNacimiento();
        if (rawBirthDate != null && !rawBirthDate.isEmpty()) {
            formattedBirthDate = formatFecha(rawBirthDate, "dd/mm/aaaa");
        }
    }

    /**
     * isBaggage chooses the configuration key family ("AsistEquipaje" or "AsistOtros") and the
     * header image. The option key has no locale suffix, while the button, footer and message keys
     * do. The popup is pinned to the bottom of the screen at full width.
     */
    private void showAssistancePopup(Boolean isBaggage) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_wifi_chat);
        ImageView imageView = dialog.findViewById(R.id.imageView39);

        ConstraintLayout wifiCall = dialog.findViewById(R.id.btn_wificall);
        ConstraintLayout chat = dialog.findViewById(R.id.btn_chat);
        ImageView close = dialog.findViewById(R.id.imgClose);

        TextView txtBtnWifi = dialog.findViewById(R.id.txtBtnWifi);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        TextView txtFooter = dialog.findViewById(R.id.txtFooter);

        String option, btnTxt, message, footer;

        if (isBaggage){
            option = ConfigurationManager.getInstance().getValue( "comunicación.AsistEquipaje.opcion",null);
            btnTxt = ConfigurationManager.getInstance().getValue( "comunicación.AsistEquipaje.opcion.popup.boton"+"."+getString(R.string.cotizar_url)," ");
            footer = ConfigurationManager.getInstance().getValue( "comunicación.AsistEquipaje.opcion.popup.footer"+"."+getString(R.string.cotizar_url)," ");
            message = ConfigurationManager.getInstance().getValue( "comunicación.AsistEquipaje.opcion.popup.mensaje"+"."+getString(R.string.cotizar_url),  " ");

            imageView.setImageResource(R.drawable.baggage_popup);
        }else{
            imageView.setImageResource(R.drawable.plane_other_motives);
            option = ConfigurationManager.getInstance().getValue( "comunicación.AsistOtros.opcion",null);
            btnTxt = ConfigurationManager.getInstance().getValue( "comunicación.AsistOtros.opcion.popup.boton"+"."+getString(R.string.cotizar_url)," ");
            footer = ConfigurationManager.getInstance().getValue( "comunicación.AsistOtros.opcion.popup.footer"+"."+getString(R.string.cotizar_url)," ");
            message = ConfigurationManager.getInstance().getValue( "comunicación.AsistOtros.opcion.popup.mensaje"+"."+getString(R.string.cotizar_url),  " ");
        }

        txtBtnWifi.setText(btnTxt);
        txtMessage.setText(message);
        txtFooter.setText(footer);

        wifiCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isBaggage){
                    FirebaseLogger.getInstance().logEvent2(getContext(), "ayuda_con_mi_equipaje_wifi");
                }else{
                    FirebaseLogger.getInstance().logEvent2(getContext(), "Otros_motivos_de_asistencia_wifi");
                }

                dialog.dismiss();

                // isMedical is false. The baggage and other-motives flags are always opposite, so
                // the Wi-Fi call screen sees exactly one of them as true.
                Bundle args = new Bundle();
                args.putBoolean("isMedical", false);
                args.putBoolean("comesFromRequestAssistance", true);
                args.putBoolean(KeysPreference.INSTANCE.getKeyIsBaggage(), isBaggage);
                args.putBoolean(KeysPreference.INSTANCE.getKeyIsOtherMotives(), !isBaggage);

                showScreen(ScreenFactory.SCREEN.WIFICALL, args);

            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isBaggage){
                    FirebaseLogger.getInstance().logEvent2(getContext(), "ayuda_con_mi_equipaje_chat");
                }else{
                    FirebaseLogger.getInstance().logEvent2(getContext(), "Otros_motivos_de_asistencia_chat");
                }

                dialog.dismiss();

                // The chat screen receives only the origin flag, with nothing about which
                // assistance type was chosen.
                Bundle args = new Bundle();
                args.putBoolean("comesFromRequestAssistance", true);
                showScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, args);

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // "CHAT" skips the popup entirely and opens the chat screen with an empty bundle,
        // returning before the window layout lines. "WIFICALL" hides the chat button, and
        // "CHAT+WIFICALL" keeps both buttons. Any other value leaves the layout as inflated. A
        // null option shows an error message instead of the dialog, but the window layout is still
        // set.
        if(option != null) {
            switch (option) {
                case optionChat:

                    showScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, new Bundle());

                    return;

                case optionWifiCall:

                    chat.setVisibility(View.GONE);

                    break;

                case optionChatWifiCall:

                    chat.setVisibility(View.VISIBLE);

                    break;
            }
            dialog.show();
        }else {
            showMessageError(requireContext().getString(R.string.msg_error));
        }
        // Applied after show() for every non-null option except "CHAT": full width, height
        // wrapping the content, and gravity at the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    //Location
    private void startLocationUpdates() {
        // Removes any earlier callback before a new one replaces it, so repeated presses do not
        // leave several active requests.
        if (locationClient != null && locationCallback != null) {
            stopLocationUpdates();
        }
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        createLocationRequest();
        createLocationCallback();
        // The inherited progress dialog is dismissed only inside the location callback.
        mProgressDialog.show();

        // A checkSelfPermission result of -1 is PERMISSION_DENIED. When coarse location is denied,
        // or a rationale should be shown, fine and coarse location are requested with request code
        // 500. Otherwise updates are delivered on the main looper.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == -1 ||
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 500);

        } else {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    private void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the updates here keeps a late fix from navigating after the view is gone.
        if (locationClient != null && locationCallback != null) {
            stopLocationUpdates();
        }
    }

    private void createLocationCallback() {
        // Uses the last location in the result and stores its coordinates as strings (for example,
        // a latitude of -34.6 becomes "-34.6"). It then navigates to medical assistance, dismisses
        // the progress dialog and stops updates, so only the first result is ever used.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    Location location = locationResult.getLastLocation();
                    String resultFooter = String.valueOf(location.getLongitude());
                    application.setFooter(resultFooter);

                    String resultHeader = String.valueOf(location.getLatitude());
                    application.setHeader(resultHeader);
                    FirebaseLogger.getInstance().logEvent2(getContext(), "asistencia_medica");
                    mainActivity = (MainActivity) requireActivity();
                    mainActivity.navigateToScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA, null);

                }
                mProgressDialog.dismiss();
                stopLocationUpdates();
            }
        };
    }

    private void createLocationRequest() {
        // Ask for high-accuracy updates every 10 s, and at most every 5 s. Because the callback
        // stops after the first fix, these intervals only matter until that fix arrives.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void onLocationEnabled() {
        startLocationUpdates();
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void showLocationRationale() {
        showMessageListener(getString(R.string.location_rationale), () -> openLocationSettings());
    }
    //Location

    private void handleFamilyList(ArrayList familyList) {
        View progress = progressView;
        closeProgress(progress);

        if (familyList.isEmpty()) {

            // Stops a repeated delivery of an empty list from restarting the progress view and the
            // annual check within the same press.
            if (!dataRequested) {
                dataRequested = true;
                showProgress(progressView, 0);
                formatBirthDate();
                observeAnnualVoucher();
                medicalAssistanceViewModel.checkIfVoucherIsAnual();
            }
        } else {

            Bundle args = new Bundle();
            args.putSerializable(KeysPreference.INSTANCE.getFamilyListKey(), familyList);
            args.putBoolean("from_kit_help",true);
            showScreenAddStack(ScreenFactory.SCREEN.DATA_FAMILY, args);
        }
    }

    /**
     * A null result only closes the progress view. Otherwise the birth date is saved under "fecha"
     * only if no date is stored yet, so an earlier saved date is kept. The voucher-type flag is
     * then passed on to ASISTENCIA_FECHA.
     */
    private void handleVoucherResult(Boolean isAnnualVoucher) {
        closeProgress(progressView);

        if (isAnnualVoucher != null) {
            String savedDate = Utils.getGeneralPreferences(requireActivity()).getString("fecha", null);
            if (savedDate == null) {
                Utils.getGeneralPreferences(requireActivity()).edit().putString("fecha", formattedBirthDate).apply();
            }

            Bundle args = new Bundle();
            args.putBoolean("is_voucher_anual", isAnnualVoucher);
            args.putBoolean("from_kit_help",true);
            showScreenAddStack(ScreenFactory.SCREEN.ASISTENCIA_FECHA, args);

        }
    }
}
