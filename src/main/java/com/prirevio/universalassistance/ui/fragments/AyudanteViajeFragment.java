/*
 * Shows the travel helper menu. It inflates a list container and adds one icon-and-label button
 * per travel tool, each opening its screen through showScreen. The buttons appear in the order of
 * the addTool calls. Creating the view also logs a screen hit to analytics, so each recreation
 * counts again.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;

/**
 * The travel helper: one button per travel tool, each opening its screen. The tools come back here
 * with Back.
 */
public class AyudanteViajeFragment extends BaseFragment {

    public static AyudanteViajeFragment newInstance() {
        return new AyudanteViajeFragment();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_ayudante_viaje;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ayudante_viaje, container, false);
        // The container starts empty and is filled only by the addTool calls below.
        LinearLayout buttons = view.findViewById(R.id.ayudante_viaje_buttons);
        // The call order is the on-screen order: list, expenses, currency, translator, sizes,
        // iCOVID.
        addTool(inflater, buttons, R.drawable.ic_travel_list, R.string.ayudante_viaje_lista_viaje, ScreenFactory.SCREEN.LISTA_VIAJE);
        addTool(inflater, buttons, R.drawable.ic_white_icon_wallet, R.string.ayudante_viaje_gastos, ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS);
        addTool(inflater, buttons, R.drawable.ic_money_conversor, R.string.title_action_bar_currency_converter, ScreenFactory.SCREEN.CURRENCY_CONVERTER);
        addTool(inflater, buttons, R.drawable.ic_translator, R.string.title_action_bar_translate, ScreenFactory.SCREEN.TRANSLATE);
        addTool(inflater, buttons, R.drawable.ic_sizes_converter, R.string.title_actionbar_sizes, ScreenFactory.SCREEN.SIZES);
        addTool(inflater, buttons, R.drawable.ic_icovid, R.string.ayudante_viaje_icovid, ScreenFactory.SCREEN.iCOVID);
        // Runs on every onCreateView, so returning to this screen logs another hit.
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Travel helper");
        return view;
    }

    private void addTool(LayoutInflater inflater, LinearLayout buttons, int icon, int text, final ScreenFactory.SCREEN screen) {
        // Inflated with attachToRoot false so that the container's layout params apply. addView
        // below then attaches the button exactly once.
        View button = inflater.inflate(R.layout.layout_ayudante_viaje_button, buttons, false);
        ((ImageView) button.findViewById(R.id.ayudante_viaje_button_image)).setImageResource(icon);
        ((TextView) button.findViewById(R.id.ayudante_viaje_button_text)).setText(text);
        // Each listener captures its own final screen, so every button opens only its tool.
        button.setOnClickListener(v -> showScreen(screen, null));
        buttons.addView(button);
    }
}
