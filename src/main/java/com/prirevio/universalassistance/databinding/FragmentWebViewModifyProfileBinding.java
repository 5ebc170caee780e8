/*
 * Binds the fragment_web_view_modify_profile layout, a ConstraintLayout holding one WebView, to a
 * typed field. inflate creates the tree and hands the root to bind, which looks up the WebView
 * under web_modify_profile. If it is not found, bind throws a NullPointerException naming that id.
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

public final class FragmentWebViewModifyProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the id web_modify_profile, so the field name and the layout id differ.
     */
    @NonNull
    public final WebView webView;

    private FragmentWebViewModifyProfileBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentWebViewModifyProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached with the parent for layout params, then attaches only if
        // attachToParent is true; a null parent in that case throws at addView.
        View root = inflater.inflate(R.layout.fragment_web_view_modify_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewModifyProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With one lookup the block has a single exit through the break, which leaves id set to
        // web_modify_profile for the message.
        missingId: {
            id = R.id.web_modify_profile;
            WebView webModifyProfile = ViewBindings.findChildViewById(rootView, id);
            if (webModifyProfile == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentWebViewModifyProfileBinding((ConstraintLayout) rootView,
                    webModifyProfile);
        }
        // Resolves the id to its full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
