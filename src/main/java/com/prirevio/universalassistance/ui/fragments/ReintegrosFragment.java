/*
 * Web screen for reimbursements. The constructor gives the fragment an empty argument bundle, and
 * onCreate puts into it, under "URL", the address looked up from ConfigurationManager. onCreate
 * also records an analytics hit and sets the window to resize when the soft keyboard appears.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.WindowManager;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.activity.BaseActivity;

/**
 * Muestra en una web view la seccion de reintegros, cuya URL se obtiene de la configuracion.
 */
public class ReintegrosFragment extends WebFragment implements BaseActivity.OnBackPressedListener{

    public ReintegrosFragment() {
        // Creating the bundle here guarantees that getArguments() is not null when onCreate adds
        // the URL.
        setArguments(new Bundle());
    }


    private String getAccessUrl(){
        // The key is "Sections.Reintegros.Access.Url." plus the cotizar_url string resource. With
        // no such setting, the default null is returned and stored as the URL.
        return  ConfigurationManager.getInstance().getValue("Sections.Reintegros.Access.Url."+getString(R.string.cotizar_url),null);
    }
    public static ReintegrosFragment newInstance() {

        return new ReintegrosFragment();
    }

    @Override
    public boolean hideNavigavtionDrawer() { return false; }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "Assistance chat");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This runs after super.onCreate, and it runs again every time the fragment is created, so
        // the URL is looked up afresh each time.
        getArguments().putString("URL", getAccessUrl());
    }


    @Override
    public int title() { return  R.string.title_actionbar_reitegros;}
}
