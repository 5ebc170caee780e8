/*
 * Builds the derivation step of the triage. It asks the triage back end which kinds of attention
 * fit the patient type, the country and the urgency that the symptom step saved. The results are
 * shown as buttons, with the highest importance on top. choose saves the picked code as
 * "triageDerivation", which the provider screens later send back. It then routes the known codes
 * to their screens and any other code to the assistance chat.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.sintomas.ClientRetrofitTriage;
import com.prirevio.universalassistance.tiposDerivacion.DerivacionApi;
import com.prirevio.universalassistance.tiposDerivacion.DerivationResponse;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.urgency.Derivation;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Triage, after the location: the ways of attention (derivations) that the triage back end gives
 * for the urgency, the patient's type and the country, most important first. The chosen one is
 * kept as "triageDerivation" and opens its screen.
 */
public class AsistenciaDerivaciones extends BaseFragment {

    /** Derivation codes of the triage back end. */
    static final String HOME_DOCTOR = "MED_DOMICILIO";
    /**
     * Compared with equals in choose. A code outside these four falls through to the chat.
     */
    static final String MEDICAL_CENTER = "CENTRO_MEDICO";
    static final String AMBULANCE = "AMBULANCIA";
    static final String WIFI_CALL = "WIFICALL";

    private View rootView;
    private View progress;

    public static AsistenciaDerivaciones newInstance() {
        return new AsistenciaDerivaciones();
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
        // Back returns to the location step, which comes right before this one.
        showScreen(ScreenFactory.SCREEN.INDICANOS_UBICACION, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_asistencia_derivaciones, container, false);
        progress = rootView.findViewById(R.id.progress);
        showProgress(progress, View.GONE);
        SharedPreferences preferences = Utils.getGeneralPreferences(requireContext());
        // "tipoDerivacion" defaults to "A" when nothing was stored, and urgencyType comes from the
        // urgency that AsistenciaSintomas saved.
        ClientRetrofitTriage.create(DerivacionApi.class)
                .getDerivation(ClientRetrofitTriage.authorization(), preferences.getString("tipoDerivacion", "A"),
                        preferences.getString("sibelCountry", ""), preferences.getString("urgencyType", ""),
                        getString(R.string.cotizar_url))
                .enqueue(new Callback<DerivationResponse>() {
                    @Override
                    public void onResponse(Call<DerivationResponse> call, Response<DerivationResponse> response) {
                        // Stops a late reply from touching a fragment that is no longer attached.
                        if (!isAdded()) return;
                        closeProgress(progress);
                        DerivationResponse body = response.body();
                        // A null body or any missing level shows the error, and no buttons are
                        // built.
                        if (body == null || body.api_data == null || body.api_data.data == null
                                || body.api_data.data.derivations == null) {
                            showMessageError(getString(R.string.msg_error));
                            return;
                        }
                        showDerivations(body.api_data.data.derivations);
                    }

                    @Override
                    public void onFailure(Call<DerivationResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        closeProgress(progress);
                        showMessageError(getString(R.string.msg_error));
                    }
                });
        return rootView;
    }

    private void showDerivations(List<Derivation> derivations) {
        // Sorts a copy, so the response's own list keeps its order.
        List<Derivation> sorted = new ArrayList<>(derivations);
        // Descending by importance, comparing b to a. Importances 1, 3, 2 give the order 3, 2, 1.
        sorted.sort((a, b) -> Integer.compare(b.importance, a.importance));
        LinearLayout list = rootView.findViewById(R.id.lista_derivaciones);
        list.removeAllViews();
        for (Derivation derivation : sorted) {
            Button button = new Button(requireContext());
            button.setText(derivation.name);
            button.setOnClickListener(v -> choose(derivation));
            list.addView(button);
        }
    }

    private void choose(Derivation derivation) {
        // apply writes the code in the background. The provider screens read it as
        // "triageDerivation" in their request.
        Utils.getGeneralPreferences(requireContext()).edit().putString("triageDerivation", derivation.code).apply();
        Bundle args = new Bundle();
        if (HOME_DOCTOR.equals(derivation.code)) {
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICO_DOMICILIO, args);
        } else if (MEDICAL_CENTER.equals(derivation.code)) {
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_CENTRO_MEDICO, args);
        } else if (AMBULANCE.equals(derivation.code)) {
            // The ambulance screen receives the same flag that the direct emergency buttons send.
            args.putBoolean("isRedCode", true);
            showScreen(ScreenFactory.SCREEN.AMBULANCIA, args);
        } else if (WIFI_CALL.equals(derivation.code)) {
            args.putBoolean("isMedical", true);
            showScreen(ScreenFactory.SCREEN.WIFICALL, args);
        } else {
            // Any unknown derivation code ends in the assistance chat, marked as coming from the
            // triage.
            args.putBoolean("isTriage", true);
            showScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, args);
        }
    }
}
