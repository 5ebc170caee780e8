/*
 * Shows a web page in a WebView, with the URL taken from the "URL" argument. onCreateView inflates
 * the layout, reads the arguments and then runs initView, which by default only sets up the
 * browser. Both of these are protected, so a subclass can change the setup while keeping that
 * order. JavaScript, DOM storage and Safe Browsing are enabled before the page loads.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirevio.ubika.platform.R;

public class WebFragment extends BaseFragment {
    private String url;
    private String exitUrl;
    private String exitMessage;
    protected WebView webView;
    protected View rootView;

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    @Override
    public int title() {
        return R.string.app_name;
    }

    @Override
    public boolean hideNavigavtionDrawer() {
        // Unlike the other screens, this one returns true here.
        return true;
    }

    protected void initView() {
        setupBrowser();
    }

    protected void setupBrowser() {
        webView = (WebView) rootView.findViewById(R.id.browser);
        webView.getSettings().setSafeBrowsingEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Loads whatever readArguments stored, so readArguments must run before setupBrowser.
        webView.loadUrl(url);
    }

    protected void readArguments(Bundle savedInstanceState) {
        // The saved-state bundle is not used; all three values come from the fragment arguments.
        this.url = getArguments().getString("URL");
        this.exitUrl = getArguments().getString("EXIT_URL");
        this.exitMessage = getArguments().getString("EXIT_MSG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.web_screen, container, false);
        readArguments(savedInstanceState);
        initView();
        return rootView;
    }
}
