/*
 * Builds the medical-centre step of the triage. It asks the triage back end for providers, using
 * the location, the symptoms, the urgency and the derivation that earlier screens saved in the
 * general preferences. Each provider with at least one branch becomes a row built from its first
 * branch. Tapping the phone opens the dialer, and tapping the map opens COMO_LLEGAR with the whole
 * provider. The subclass AsistenciaMedicoDomicilio reuses the flow by swapping the layout through
 * layout().
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.proveedores.Brances;
import com.prirevio.universalassistance.proveedores.ProovedoresResponse;
import com.prirevio.universalassistance.proveedores.Proveedores;
import com.prirevio.universalassistance.proveedores.ProveedoresApi;
import com.prirevio.universalassistance.proveedores.Specialities;
import com.prirevio.universalassistance.proveedores.WorkingHours;
import com.prirevio.universalassistance.sintomas.ClientRetrofitTriage;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Triage, medical centre: the providers that the triage back end gives for the location, the
 * symptoms, the urgency and the derivation; each shows its first branch, whose phone dials and
 * whose "how to get there" draws the route to it.
 */
public class AsistenciaCentroMedico extends BaseFragment {

    /**
     * Protected so the subclass can reach the inflated view. Set in onCreateView before any
     * callback uses it.
     */
    protected View rootView;
    private View progress;

    public static AsistenciaCentroMedico newInstance() {
        return new AsistenciaCentroMedico();
    }

    /**
     * Override point. The subclass's layout must contain the progress view, the finish button and
     * the list ids used here.
     */
    protected int layout() {
        return R.layout.fragment_asistencia_centro_medico;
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
        // Back always returns to the derivation choice, whatever screen came before.
        showScreen(ScreenFactory.SCREEN.ASISTENCIA_DERIVACIONES, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layout(), container, false);
        progress = rootView.findViewById(R.id.progress);
        rootView.findViewById(R.id.btn_finalizar_asistencia).setOnClickListener(
                v -> showScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA_FINAL, null));
        // The request starts on every view creation, so returning to this screen fetches the
        // providers again.
        loadProviders();
        return rootView;
    }

    private void loadProviders() {
        SharedPreferences p = Utils.getGeneralPreferences(requireContext());
        showProgress(progress, View.GONE);
        // A preference that was never saved is sent as an empty string, so a missing step reaches
        // the back end as a blank value rather than failing here.
        ClientRetrofitTriage.create(ProveedoresApi.class).getProvider(ClientRetrofitTriage.authorization(),
                p.getString("ubicacionPais", ""), p.getString("ubicacionprovincia", ""), p.getString("ubicacionCiudad", ""),
                p.getString("ubicacionLat", ""), p.getString("ubicacionLng", ""),
                p.getString("sibelCountry", ""), p.getString("sibelState", ""), p.getString("sibelCity", ""),
                p.getString("urgencyType", ""), p.getString("symptomPrimary", ""), p.getString("symptomSecondary", ""),
                p.getString("symptomTertiary", ""), p.getString("triageDerivation", ""), p.getString("speciality", ""),
                getString(R.string.cotizar_url)).enqueue(new Callback<ProovedoresResponse>() {
            @Override
            public void onResponse(Call<ProovedoresResponse> call, Response<ProovedoresResponse> response) {
                // Callbacks may arrive after the fragment is detached. Without this check,
                // getString and requireContext would throw.
                if (!isAdded()) return;
                closeProgress(progress);
                ProovedoresResponse body = response.body();
                // Any missing level of the response, including a non-success HTTP reply whose body
                // is null, shows the generic error and leaves the list untouched.
                if (body == null || body.api_data == null || body.api_data.data == null || body.api_data.data.providers == null) {
                    showMessageError(getString(R.string.msg_error));
                    return;
                }
                showProviders(body.api_data.data.providers);
            }

            @Override
            public void onFailure(Call<ProovedoresResponse> call, Throwable t) {
                if (!isAdded()) return;
                closeProgress(progress);
                showMessageError(getString(R.string.msg_error));
            }
        });
    }

    private void showProviders(List<Proveedores> providers) {
        LinearLayout list = rootView.findViewById(R.id.lista_proveedores);
        // Clears earlier rows so that a repeated load does not stack duplicates.
        list.removeAllViews();
        for (Proveedores provider : providers) {
            // Providers without branches have nothing to show or dial, so they get no row.
            if (provider.branches == null || provider.branches.isEmpty()) continue;
            // Only the first branch is shown. Later branches of the same provider never appear.
            Brances branch = provider.branches.get(0);
            View row = LayoutInflater.from(requireContext()).inflate(R.layout.item_centro_medico, list, false);
            ((TextView) row.findViewById(R.id.tv_nombre_centro_medico)).setText(provider.name);
            ((TextView) row.findViewById(R.id.tv_address_centro_medico)).setText(branch.address + ", " + branch.city);
            TextView phone = row.findViewById(R.id.tv_telefono_centro_medico);
            phone.setText(branch.phone);
            // ACTION_DIAL only fills in the number. The user still has to confirm the call.
            phone.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + branch.phone))));
            ((TextView) row.findViewById(R.id.tv_fecha_centro_medico)).setText(workingHours(branch));
            row.findViewById(R.id.tv_mapa_centro_medico).setOnClickListener(v -> {
                Bundle args = new Bundle();
                // The whole provider is passed, not only the shown branch, so the route screen
                // receives every branch.
                args.putSerializable("providers", provider);
                showScreenAddStack(ScreenFactory.SCREEN.COMO_LLEGAR, args);
            });
            list.addView(row);
        }
    }

    /**
     * Joins every working-hours entry of every speciality, one per line. For example, Mon
     * 08:00-12:00 and Tue 09:00-13:00 become two lines.
     */
    private static String workingHours(Brances branch) {
        StringBuilder text = new StringBuilder();
        if (branch.specialities != null) {
            for (Specialities speciality : branch.specialities) {
                if (speciality.workingHours == null) continue;
                for (WorkingHours hours : speciality.workingHours) {
                    text.append(hours.day).append(' ').append(hours.startTime).append('-').append(hours.endTime).append('\n');
                }
            }
        }
        // trim drops the final newline. A branch with no specialities or hours yields an empty
        // string.
        return text.toString().trim();
    }
}
