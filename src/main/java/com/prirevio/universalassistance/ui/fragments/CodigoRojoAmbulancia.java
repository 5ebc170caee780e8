/*
 * Red-code screen. On creation it shows a progress view and fetches the emergency numbers feed
 * through Retrofit. When the answer arrives, it picks the entry whose country code matches the
 * phone's network country, or else the locale's country. The chosen number is kept in a field for
 * the call button, which opens the dialer. The chat button opens the assistance chat flagged as
 * red code, and Back always returns to the medical-assistance screen.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.servicioNumerosEmergencia.Codigos;
import com.prirevio.universalassistance.servicioNumerosEmergencia.NumerosApi;
import com.prirevio.universalassistance.servicioNumerosEmergencia.ResponseNumerosEmergencia;
import com.prirevio.universalassistance.sintomas.ClientRetrofitTriage;
import com.prirevio.universalassistance.ui.ScreenFactory;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Red code: the emergency number of the country the phone is in, from the emergency numbers feed
 * (lineas-riesgo.xml), to dial; or the assistance chat.
 */
public class CodigoRojoAmbulancia extends BaseFragment {

    /**
     * number stays null until a feed entry matches the country; the call button dials whatever it
     * holds.
     */
    private TextView numberText;
    private View callButton;
    private String number;

    public static CodigoRojoAmbulancia newInstance() {
        return new CodigoRojoAmbulancia();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_asistencia_medica;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    /**
     * Back ignores the back stack and always replaces this screen with medical assistance.
     */
    @Override
    public void onBackPressed(Context context) {
        showScreen(ScreenFactory.SCREEN.ASISTENCIA_MEDICA, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ambulancia, container, false);
        View progress = rootView.findViewById(R.id.progress);
        numberText = rootView.findViewById(R.id.tv_numero_emergencia);
        callButton = rootView.findViewById(R.id.boton_llamar_popup);
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        callButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))));
        rootView.findViewById(R.id.btn_chat_codigo_rojo).setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The chat screen reads this flag to know it was opened from the red code.
            args.putBoolean("isRedCode", true);
            showScreen(ScreenFactory.SCREEN.CHAT_ASISTENCIAL, args);
        });
        // The progress view is shown without its "few seconds" text.
        showProgress(progress, View.GONE);
        // Retrofit delivers both callbacks on the main thread, possibly after the screen has gone.
        ClientRetrofitTriage.createFeeds(NumerosApi.class).getNumerosEmergencia().enqueue(new Callback<ResponseNumerosEmergencia>() {
            @Override
            public void onResponse(Call<ResponseNumerosEmergencia> call, Response<ResponseNumerosEmergencia> response) {
                // A detached screen skips the update, since its views and getString are no longer
                // usable.
                if (!isAdded()) return;
                closeProgress(progress);
                // A non-success answer has a null body; showNumber then shows the no-number
                // message.
                showNumber(response.body());
            }

            @Override
            public void onFailure(Call<ResponseNumerosEmergencia> call, Throwable t) {
                if (!isAdded()) return;
                closeProgress(progress);
                showMessageError(getString(R.string.msg_error));
            }
        });
        return rootView;
    }

    private String countryCode() {
        // The network ISO code is lower case, such as "ar", while the locale gives upper case,
        // such as "AR". showNumber compares ignoring case, so either matches.
        TelephonyManager telephony = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getNetworkCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    private void showNumber(ResponseNumerosEmergencia numbers) {
        String country = countryCode();
        if (numbers != null && numbers.codigos != null) {
            // The loop does not stop at the first match, so when several entries share a country,
            // the last one wins.
            for (Codigos codigo : numbers.codigos) {
                if (country.equalsIgnoreCase(codigo.getCodigoPais())) {
                    number = String.valueOf(codigo.getTe());
                }
            }
        }
        // Without a match, only the message is shown and the call button keeps its previous state.
        if (number == null) {
            numberText.setText(R.string.msg_sin_numero_emergencia);
            return;
        }
        numberText.setText(number);
        callButton.setEnabled(true);
    }
}
