/*
 * Shows a remote page inside a WebView with JavaScript and Safe Browsing on. The URL comes from a
 * configuration value whose key ends with the string resource cotizar_url. The back action steps
 * through the WebView's history first and returns to the home screen once there is no page left to
 * go back to.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.platform.analytics.AnalyticsUbika;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.util.FirebaseLogger;

public class VipDelayFragment extends BaseFragment {

    private WebView webView;

    private View rootView;

    /**
     * JavaScript is switched on here, just before loading, rather than together with the other
     * settings in onCreateView.
     */
    private void loadPage(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    public static VipDelayFragment newInstance() {
        VipDelayFragment fragment = new VipDelayFragment();

        return fragment;
    }

    @Override
    public int title() {
        return R.string.title_actionbar_vip_delay;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        return false;
    }

    @Override
    public void onBackPressed(Context context) {
        // A null webView means the view was never created, so back goes straight to the home
        // screen.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
            }
        } else {
            showScreen(ScreenFactory.SCREEN.INICIO, getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsUbika.getInstance().hitScreen("CUSTOM", "VIP_DELAY");
        FirebaseLogger.getInstance().logEvent2(getContext(),"vip_delay");
        rootView = inflater.inflate(R.layout.fragment_vip_delay, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSafeBrowsingEnabled(true);

        String cotizarUrl = getString(R.string.cotizar_url);
        // The lookup key is the fixed prefix followed by the cotizar_url resource text.
        String accessUrlKey = "Sections.VipDelay.Access.Url." + cotizarUrl;

        // Passes null as the default, so a missing key gives loadPage a null URL.
        String url = ConfigurationManager.getInstance().getValue(accessUrlKey, null);

        loadPage(url);

        return rootView;
    }

}
