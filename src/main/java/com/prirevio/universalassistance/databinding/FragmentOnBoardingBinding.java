/*
 * Ties the views of one layout to typed fields. inflate builds the tree from
 * R.layout.fragment_on_boarding and calls bind. bind looks up each required child by id in order
 * and throws with the resource name of the first id it cannot find. Two fields are not plain
 * lookups. errorLayout1 wraps a nested ConectionErrorBinding built from the view with id
 * error_layout1. getRoot is rootView itself, so it refers to the same object that getRoot()
 * returns.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirevio.universalassistance.R;

public final class FragmentOnBoardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout errorLayout;

    /**
     * A nested binding rather than a view; the children of the error_layout1 subtree are reached
     * through it.
     */
    @NonNull
    public final ConectionErrorBinding errorLayout1;

    /**
     * Same object as root, set in bind by casting rootView rather than by a lookup. The field
     * shares its name with the getRoot() method, so obj.getRoot and obj.getRoot() both compile and
     * yield that one view.
     */
    @NonNull
    public final ConstraintLayout getRoot;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressIndicatorContainer;

    @NonNull
    public final TextView txtSkipVideo;

    @NonNull
    public final ViewPager2 viewPager2;

    private FragmentOnBoardingBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout errorLayout, @NonNull ConectionErrorBinding errorLayout1,
            @NonNull ConstraintLayout getRoot, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressIndicatorContainer, @NonNull TextView txtSkipVideo,
            @NonNull ViewPager2 viewPager2) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.errorLayout1 = errorLayout1;
        this.getRoot = getRoot;
        this.progressBar = progressBar;
        this.progressIndicatorContainer = progressIndicatorContainer;
        this.txtSkipVideo = txtSkipVideo;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the new view rather than parent, which bind needs. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception below.
        int id;
        // Any null check below breaks to the code after this block with id still naming the failed
        // lookup.
        missingId: {
            id = R.id.error_layout;
            ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_layout1;
            View errorLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout1 == null) {
                break missingId;
            }
            // Any exception from ConectionErrorBinding.bind leaves this method directly, since the
            // call sits outside the null checks.
            ConectionErrorBinding binding_errorLayout1 = ConectionErrorBinding.bind(errorLayout1);

            // No id is assigned for this step. If rootView is not a ConstraintLayout, the cast
            // throws ClassCastException here, before progressBar and the later ids are checked.
            ConstraintLayout getRoot = (ConstraintLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressIndicatorContainer;
            LinearLayout progressIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.txt_skip_video;
            TextView txtSkipVideo = ViewBindings.findChildViewById(rootView, id);
            if (txtSkipVideo == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The root is passed twice, once cast for root and once as getRoot, so both fields
            // hold the same view.
            return new FragmentOnBoardingBinding((ConstraintLayout) rootView, errorLayout, binding_errorLayout1,
                    getRoot, progressBar, progressIndicatorContainer, txtSkipVideo, viewPager2);
        }
        // Reached only through a break, with id naming the first view not found. For example, if
        // only viewPager2 is absent, every earlier check passes and the message names the
        // viewPager2 id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
