/*
 * Only copies the caller's "url" argument to "URL", the key that WifiCallFragment also fills,
 * before WebFragment reads the arguments.
 */
package com.prirevio.universalassistance.ui.fragments;

import android.os.Bundle;

import com.prirevio.universalassistance.R;

/**
 * The terms, privacy and restriction pages: a WebFragment on the page that its callers hand over
 * under "url".
 */
public class WebViewTyC extends WebFragment {

    public static WebViewTyC newInstance() {
        return new WebViewTyC();
    }

    @Override
    public int title() {
        return R.string.title_actionbar_tyc;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Arguments must already be set here; a missing "url" puts null under "URL".
        getArguments().putString("URL", getArguments().getString("url"));
        super.readArguments(savedInstanceState);
    }
}
