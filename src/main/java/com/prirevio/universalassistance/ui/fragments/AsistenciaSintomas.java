/*
 * Builds the symptom step of the triage. onCreateView clears the application's chosen items and
 * history, and then loads the symptom tree for the stored patient type. showSymptoms sorts the
 * tree, shares it with the application and builds one button per symptom. The popups get the
 * symptom list, their dialog and the root view. Continue requires at least one item in the
 * application's list. It sends the item names with the country for urgency detection. onUrgency
 * then saves the result for the later steps and routes by urgency type.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.UniversalAssistanceApplicaton;
import com.prirevio.universalassistance.deteccionUrgencia.DataUrgencia;
import com.prirevio.universalassistance.deteccionUrgencia.DeteccionInterface;
import com.prirevio.universalassistance.deteccionUrgencia.UrgenciaResponse;
import com.prirevio.universalassistance.dolores.DoloresAdapter;
import com.prirevio.universalassistance.otrosSintomas.OtrosSintomasAdapter;
import com.prirevio.universalassistance.sintomas.ClientRetrofitTriage;
import com.prirevio.universalassistance.sintomas.Sintomas;
import com.prirevio.universalassistance.sintomas.SintomasJson;
import com.prirevio.universalassistance.sintomas.SintomasResponse;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Triage, first step: the symptom tree of the patient's type (adult or paediatric) comes from the
 * triage back end; a symptom opens its popup (DoloresAdapter) and "other symptoms" the popup
 * where symptoms can be typed (OtrosSintomasAdapter). Up to four chosen symptoms are sent for the
 * urgency, which sends a red code to the ambulance and anything else on to the location.
 */
public class AsistenciaSintomas extends BaseFragment {

    private View rootView;
    private View progress;
    /**
     * The application object holds the chosen items across this fragment and its popups.
     */
    private UniversalAssistanceApplicaton app;
    /**
     * Final and reused. It is refilled in showSymptoms and handed by reference to the
     * other-symptoms popup, so that popup sees the current tree.
     */
    private final List<Sintomas> symptoms = new ArrayList<>();

    public static AsistenciaSintomas newInstance() {
        return new AsistenciaSintomas();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_asistencia_medica;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onBackPressed(Context context) {
        showScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asistencia_sintomas, container, false);
        progress = rootView.findViewById(R.id.progress);
        app = (UniversalAssistanceApplicaton) MainApplicationUbika.getAppContext();
        // Clearing here means that reopening this step starts the selection from empty.
        app.getItems().clear();
        app.getHistory().clear();
        rootView.findViewById(R.id.button_otros_sintomas).setOnClickListener(v -> openOtherSymptoms());
        rootView.findViewById(R.id.boton_continuar_asistencia_sintomas).setOnClickListener(v -> sendSymptoms());
        loadSymptoms();
        return rootView;
    }

    private SharedPreferences preferences() {
        return Utils.getGeneralPreferences(requireContext());
    }

    private void loadSymptoms() {
        showProgress(progress, View.GONE);
        // The patient type defaults to "A" when none was stored, and the request is sent with two
        // null arguments and true.
        ClientRetrofitTriage.create(SintomasJson.class)
                .getSintomas(ClientRetrofitTriage.authorization(), preferences().getString("tipoDerivacion", "A"),
                        null, null, true, getString(R.string.cotizar_url))
                .enqueue(new Callback<SintomasResponse>() {
                    @Override
                    public void onResponse(Call<SintomasResponse> call, Response<SintomasResponse> response) {
                        if (!isAdded()) return;
                        closeProgress(progress);
                        if (response.body() == null || response.body().api_data == null || response.body().api_data.data == null) {
                            showMessageError(getString(R.string.msg_error));
                            return;
                        }
                        showSymptoms(response.body().api_data.data.symptoms);
                    }

                    @Override
                    public void onFailure(Call<SintomasResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        closeProgress(progress);
                        showMessageError(getString(R.string.msg_error));
                    }
                });
    }

    private void showSymptoms(List<Sintomas> tree) {
        // The list is replaced rather than appended, so a reload does not duplicate buttons.
        symptoms.clear();
        symptoms.addAll(tree);
        // Uses the reverse of Sintomas' natural ordering. Sintomas must therefore be Comparable,
        // or this call throws.
        Collections.sort(symptoms, Collections.reverseOrder());
        // The same sorted list object is given to the application.
        app.setServices(symptoms);
        LinearLayout list = rootView.findViewById(R.id.lista_sintomas);
        list.removeAllViews();
        for (Sintomas sintoma : symptoms) {
            Button button = new Button(requireContext());
            button.setText(sintoma.name);
            button.setOnClickListener(v -> openSymptom(sintoma));
            list.addView(button);
        }
    }

    /** A symptom's popup lists its children, or the symptom itself when it has none. */
    private void openSymptom(Sintomas sintoma) {
        // A leaf symptom is offered as the only choice in its own popup, so the popup never opens
        // empty.
        List<Sintomas> children = sintoma.children != null && !sintoma.children.isEmpty()
                ? sintoma.children : Collections.singletonList(sintoma);
        // Saved on opening, before anything is picked. The urgency reply later overwrites
        // symptomPrimary.
        preferences().edit().putString("symptomPrimary", sintoma.code).apply();
        Dialog popup = newPopup(R.layout.popup_dolores);
        RecyclerView recycler = popup.findViewById(R.id.recycler_popup_dolores);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(new DoloresAdapter(requireContext(), children, popup, rootView));
        popup.show();
    }

    private void openOtherSymptoms() {
        Dialog popup = newPopup(R.layout.popup_otros_sintomas);
        RecyclerView recycler = popup.findViewById(R.id.recycler_popup_otros_sintomas);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Receives the full sorted tree, not a single symptom's children.
        recycler.setAdapter(new OtrosSintomasAdapter(requireContext(), symptoms, popup, rootView));
        popup.show();
    }

    private Dialog newPopup(int layout) {
        // Uses the activity, not the application context, because a Dialog needs an activity
        // window.
        Dialog popup = new Dialog(requireActivity(), R.style.Theme_Dialog_Translucent);
        popup.setContentView(layout);
        return popup;
    }

    /** The chosen symptoms, by name, go to the urgency detection. */
    private void sendSymptoms() {
        // Nothing is sent until a popup has added at least one item.
        if (app.getItems().isEmpty()) {
            showMessageError(getString(R.string.msg_elegir_sintoma));
            return;
        }
        List<String> names = new ArrayList<>();
        for (Object item : app.getItems()) {
            // The cast assumes that every stored item is a Sintomas. Any other type throws
            // ClassCastException here.
            names.add(((Sintomas) item).name);
        }
        showProgress(progress, View.GONE);
        // The application's country wins, and the stored sibelCountry is the fallback, with "" if
        // neither is set.
        String country = app.getCountry() != null ? app.getCountry() : preferences().getString("sibelCountry", "");
        ClientRetrofitTriage.create(DeteccionInterface.class)
                .getUrgencia(ClientRetrofitTriage.authorization(), String.join(",", names), country, getString(R.string.cotizar_url))
                .enqueue(new Callback<UrgenciaResponse>() {
                    @Override
                    public void onResponse(Call<UrgenciaResponse> call, Response<UrgenciaResponse> response) {
                        if (!isAdded()) return;
                        closeProgress(progress);
                        if (response.body() == null || response.body().api_data == null || response.body().api_data.data == null) {
                            showMessageError(getString(R.string.msg_error));
                            return;
                        }
                        onUrgency(response.body().api_data.data);
                    }

                    @Override
                    public void onFailure(Call<UrgenciaResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        closeProgress(progress);
                        showMessageError(getString(R.string.msg_error));
                    }
                });
    }

    private void onUrgency(DataUrgencia urgency) {
        // These keys feed the later requests: urgencyType is used for the derivations, and all of
        // them are sent with the provider request.
        preferences().edit()
                .putString("urgencyType", urgency.urgencyType)
                .putString("symptomPrimary", urgency.symptomPrimary)
                .putString("symptomSecondary", urgency.symptomSecondary)
                .putString("symptomTertiary", urgency.symptomTertiary)
                .putString("speciality", urgency.speciality)
                .apply();
        // Only the exact string "1" is a red code. Every other value, including null, continues to
        // the location step.
        if ("1".equals(urgency.urgencyType)) {
            Bundle args = new Bundle();
            args.putBoolean("isRedCode", true);
            showScreen(ScreenFactory.SCREEN.AMBULANCIA, args);
        } else {
            showScreen(ScreenFactory.SCREEN.INDICANOS_UBICACION, null);
        }
    }
}
