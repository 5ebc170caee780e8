/*
 * Holds a RelativeLayout root, a nested RelativeLayout container, a ProgressBar and a WebView for
 * one layout, and returns the root through getRoot. The private constructor is the only place the
 * four references are set, and they cannot change afterwards.
 */
package com.prirevio.universalassistance.databinding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentVoipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A second RelativeLayout kept apart from the root; it is a separate field from rootView.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    private FragmentVoipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
