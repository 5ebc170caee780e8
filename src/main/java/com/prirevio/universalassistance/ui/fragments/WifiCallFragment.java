/*
 * The page address is settled in onCreate, before the view is built. It appends the three
 * call-type flags to the configured address and stores the result under "URL". Back picks the
 * screen to return to from flags the opener set, checked in a fixed order.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.KeysPreference;

/**
 * The Wi-Fi call page, whose address the configuration gives per language; the page is told
 * whether the call is medical, for baggage or for other reasons. Without the address the screen
 * says the call is not available. Back returns to the screen that opened it.
 */
public class WifiCallFragment extends WebFragment {

    /**
     * Starts with an empty bundle, so getArguments() is not null when no caller sets one, and
     * missing flags read as false.
     */
    public WifiCallFragment() {
        setArguments(new Bundle());
    }

    public static WifiCallFragment newInstance() {
        return new WifiCallFragment();
    }

    @Override
    public int title() {
        return R.string.screen_lineas_asistencia_wifi_call_title;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key ends with the locale's cotizar_url string.
        String url = ConfigurationManager.getInstance().getValue("Sections.WifiCall.Access.Url." + getString(R.string.cotizar_url), null);
        if (url == null) {
            showMessageError(getString(R.string.msg_wificall_no_disponible));
            // On a missing address no "URL" is stored, the error is shown and the fragment still
            // goes on to build its view.
            return;
        }
        Bundle args = getArguments();
        // appendQueryParameter adds after any query the address already has. Example: isMedical
        // true and no baggage flag give page?isMedical=true&isBaggage=false&isOtherMotives=false.
        getArguments().putString("URL", Uri.parse(url).buildUpon()
                .appendQueryParameter("isMedical", String.valueOf(args.getBoolean("isMedical")))
                .appendQueryParameter("isBaggage", String.valueOf(args.getBoolean(KeysPreference.INSTANCE.getKeyIsBaggage())))
                .appendQueryParameter("isOtherMotives", String.valueOf(args.getBoolean(KeysPreference.INSTANCE.getKeyIsOtherMotives())))
                .build().toString());
    }

    @Override
    public void onBackPressed(Context context) {
        Bundle args = getArguments();
        // Order matters: comesFromRequestAssistance wins over comesFromAssistanceLines, which wins
        // over isMedical. A medical call opened from the assistance lines therefore returns to
        // LINEAS_ASISTENCIA.
        if (args.getBoolean("comesFromRequestAssistance")) {
            showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, null);
        } else if (args.getBoolean("comesFromAssistanceLines")) {
            showScreen(ScreenFactory.SCREEN.LINEAS_ASISTENCIA, null);
        } else if (args.getBoolean("isMedical")) {
            showScreen(ScreenFactory.SCREEN.ASISTENCIA_DERIVACIONES, null);
        } else {
            super.onBackPressed(context);
        }
    }
}
