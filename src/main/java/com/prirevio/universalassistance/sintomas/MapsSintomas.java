/*
 * Fragment that shows the fragment_maps_sintomas layout and returns to the assistance-request
 * screen on back. It keeps a non-null arguments Bundle from construction and passes that same
 * Bundle back when navigating away.
 */
package com.prirevio.universalassistance.sintomas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.fragments.BaseFragment;

public class MapsSintomas extends BaseFragment {

    public MapsSintomas() {
        // Setting an empty Bundle here means getArguments() is non-null when onBackPressed
        // forwards it.
        setArguments(new Bundle());
    }

    public static MapsSintomas newInstance() {
        MapsSintomas fragment = new MapsSintomas();
        return fragment;
    }

    @Override
    public int title() {
        return 0;
    }

    @Override
    public void onBackPressed(Context context) {
        // The fragment's own arguments travel to SOLICITAR_ASISTENCIA, so whatever was put in them
        // survives the return.
        this.showScreen(ScreenFactory.SCREEN.SOLICITAR_ASISTENCIA, getArguments());
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Web View Frag");
        // getActivity() is non-null here because a fragment is attached before onCreate; the
        // activity window resizes when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps_sintomas, container, false);
        return view;
    }
}
