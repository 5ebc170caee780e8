/*
 * Binds the fragment_web_view_payment layout, a ConstraintLayout with one WebView, to a typed
 * field. inflate builds the tree and passes its root to bind, which looks up the WebView under
 * web_payment and throws a NullPointerException naming the id if it is missing.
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

public final class FragmentWebViewPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id web_payment, so the field name and the layout id differ.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebViewPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; attaching is left to addView below, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_web_view_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewPaymentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before the lookup, so a break leaves it naming web_payment for the
            // message.
            id = R.id.web_payment;
            WebView webPayment = ViewBindings.findChildViewById(rootView, id);
            if (webPayment == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentWebViewPaymentBinding((ConstraintLayout) rootView, webPayment);
        }
        // getResourceName expands the id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
