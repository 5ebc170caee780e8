/*
 * Binds the fragment_web_condition_general layout, a ConstraintLayout with one WebView, to typed
 * fields. inflate builds the tree and passes the root to bind, which looks up the WebView under
 * the id webView and throws a NullPointerException naming the id if it is absent. The root appears
 * twice, as rootView and as containerLayout.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentWebConditionGeneralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set by bind to the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final WebView webView;

    private FragmentWebConditionGeneralBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebConditionGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params to the inflater, and the view is attached only through
        // the addView below; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_web_condition_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebConditionGeneralBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a non-ConstraintLayout root fails with
        // ClassCastException before any check for the WebView.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;

        // A single required view, so the failure is handled in place without a labeled block.
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            // getResourceName turns the id into its full name, ending in :id/webView in the
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentWebConditionGeneralBinding((ConstraintLayout) rootView, containerLayout,
                webView);
    }
}
