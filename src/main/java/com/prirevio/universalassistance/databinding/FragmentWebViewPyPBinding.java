/*
 * Binds the fragment_web_view_py_p layout, whose root is a FrameLayout, to its one WebView.
 * inflate builds the tree and hands the root to bind. bind looks up the WebView under
 * web_term_condition and throws a NullPointerException naming that id if it is absent.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentWebViewPyPBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the id web_term_condition, so the field name and the layout id differ.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebViewPyPBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewPyPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; the attach is done
        // by addView, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_web_view_py_p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewPyPBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.web_term_condition;
            WebView webTermCondition = ViewBindings.findChildViewById(rootView, id);
            if (webTermCondition == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException for any other
            // type.
            return new FragmentWebViewPyPBinding((FrameLayout) rootView, webTermCondition);
        }
        // The message carries the full resource name of web_term_condition, resolved by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
