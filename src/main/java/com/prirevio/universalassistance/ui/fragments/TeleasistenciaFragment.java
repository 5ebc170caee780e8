/*
 * Shows the tele-assistance web page from the URL set in the
 * "Sections.Teleasistencia.Android.Access.Url" configuration entry. It records a screen hit and
 * resizes the window for the soft keyboard. Back presses return to the request-assistance screen.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;

public class TeleasistenciaFragment extends WebFragment implements BaseActivity.OnBackPressedListener {

    public TeleasistenciaFragment() {
        // An empty Bundle is set here so that onCreate can add the URL without a null check.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Assistance chat");

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Read again on every create, so a change to the configuration value takes effect the next
        // time this fragment is created.
        getArguments().putString("URL", getAccessUrl());
    }

    @Override
    public int title() {
        return R.string.title_actionbar_teleasistencia;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;

    }

    private String getAccessUrl() {
        return ConfigurationManager.getInstance().getValue("Sections.Teleasistencia.Android.Access.Url");
    }

    public static TeleasistenciaFragment newInstance() {
        return new TeleasistenciaFragment();
    }

    @Override
    public void onBackPressed(Context context) {
        // Passes this fragment's arguments on, including the "URL" entry.
        showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, getArguments());
    }
}
