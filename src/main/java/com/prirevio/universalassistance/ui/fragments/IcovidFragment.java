/*
 * Shows a web page inside a WebView, with a progress dialog while it loads; the page address is
 * read from ConfigurationManager. Back first steps through the WebView's history, then goes to the
 * INICIO screen when the page was opened from the side bar and to the AYUDANTE_VIAJE screen
 * otherwise.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.FirebaseLogger;

public class IcovidFragment extends BaseFragment {

    private View rootView;
    /**
     * Stays false without arguments, and Bundle.getBoolean also gives false when the key is
     * missing.
     */
    private Boolean comesFromSideBar = false;
    private WebView webView;

    public static IcovidFragment newInstance() {
        IcovidFragment fragment = new IcovidFragment();
        return fragment;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_icovid;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onBackPressed(Context activity) {
        // Page history is used up before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (comesFromSideBar){
            showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
        } else {
            showScreen(ScreenFactory.SCREEN.AYUDANTE_VIAJE, getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        if (getArguments() != null) {
            comesFromSideBar = getArguments().getBoolean("comesFromSideBar");
        }

        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "iCOVID");

        FirebaseLogger.getInstance().logEvent2(getContext(),"i_covid");

        rootView = inflater.inflate(R.layout.fragment_icovid, container, false);

        webView = (WebView)rootView.findViewById(R.id.webView);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The dialog is hidden at 100 and shown again on any lower progress value.
                if (progress == 100) {
                    mProgressDialog.hide();
                } else {
                    mProgressDialog.show();
                    Log.d("Loading ...", "" + progress);
                }
            }
        });

        // The configuration key is this prefix followed by the cotizar_url string resource;
        // getValue is given null as its default.
        String params = "Sections.iCovid.Access.Url." + getString(R.string.cotizar_url);

        String linkICovidConfigString = ConfigurationManager.getInstance().getValue(params, null);

        configureAndLoad(linkICovidConfigString);

        return rootView;

    }

    private void configureAndLoad(String linkUrl){

        webView.getSettings().setSafeBrowsingEnabled(true);
        // JavaScript and DOM storage are enabled so the loaded page can run its scripts and keep
        // its storage, and safe browsing is switched on for it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(linkUrl);

    }
}
