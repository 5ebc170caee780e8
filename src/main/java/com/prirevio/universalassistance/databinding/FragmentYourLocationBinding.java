/*
 * Binds the fragment_your_location layout to typed view fields with plain view binding, so nothing
 * is observed or rebound. bind looks up each required view in turn among the root's descendants
 * and stops at the first one that is absent. In that case it throws a NullPointerException that
 * names the missing resource; only when all sixteen lookups succeed does it build the binding.
 * inflate always inflates without attaching, adds the view to the parent itself when asked, and
 * hands the new root to bind. The root is cast to ConstraintLayout and held twice, as contentRoot
 * and as the value getRoot returns.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentYourLocationBinding implements ViewBinding {

    /**
     * Found by R.id.button_confirmar_direccion_kit_help_location, the first lookup in bind.
     */
    @NonNull
    public final Button confirmButton;
    /**
     * Found by R.id.constraintLayout10.
     */
    @NonNull
    public final ConstraintLayout layoutTen;
    /**
     * Not looked up: it is the root view itself, the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout contentRoot;
    /**
     * Found by R.id.constraintLayout13.
     */
    @NonNull
    public final ConstraintLayout layoutThirteen;
    /**
     * Found by R.id.constraintLayout7.
     */
    @NonNull
    public final ConstraintLayout layoutSeven;
    /**
     * Found by R.id.constraintLayout9.
     */
    @NonNull
    public final ConstraintLayout layoutNine;
    /**
     * Found by R.id.et_search_kit_help_location.
     */
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView clearSearchIcon;
    /**
     * Found by R.id.iv_progress_empty.
     */
    @NonNull
    public final ImageView emptyProgressIcon;
    /**
     * Found by R.id.list_search_kit_help_location.
     */
    @NonNull
    public final RecyclerView searchResultsList;
    /**
     * Found by R.id.spinnerCity_kit_help_location.
     */
    @NonNull
    public final Spinner citySpinner;
    /**
     * Found by R.id.spinnerState_kit_help_location.
     */
    @NonNull
    public final Spinner stateSpinner;
    /**
     * Found by R.id.textView54; the next three labels use textView55, textView56 and textView57 in
     * that order.
     */
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    /**
     * Returned by getRoot; bind passes the same view here and to contentRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private FragmentYourLocationBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button confirmButton, @NonNull final ConstraintLayout layoutTen, @NonNull final ConstraintLayout contentRoot, @NonNull final ConstraintLayout layoutThirteen, @NonNull final ConstraintLayout layoutSeven, @NonNull final ConstraintLayout layoutNine, @NonNull final EditText searchEditText, @NonNull final ImageView searchIcon, @NonNull final ImageView clearSearchIcon, @NonNull final ImageView emptyProgressIcon, @NonNull final RecyclerView searchResultsList, @NonNull final Spinner citySpinner, @NonNull final Spinner stateSpinner, @NonNull final TextView firstLabel, @NonNull final TextView secondLabel, @NonNull final TextView thirdLabel, @NonNull final TextView fourthLabel) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.layoutTen = layoutTen;
        this.contentRoot = contentRoot;
        this.layoutThirteen = layoutThirteen;
        this.layoutSeven = layoutSeven;
        this.layoutNine = layoutNine;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.clearSearchIcon = clearSearchIcon;
        this.emptyProgressIcon = emptyProgressIcon;
        this.searchResultsList = searchResultsList;
        this.citySpinner = citySpinner;
        this.stateSpinner = stateSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    @NonNull
    public static FragmentYourLocationBinding bind(@NonNull final View rootView) {
        // Assigned only on the failure path, from whichever id was tried last.
        final String missingId;
        // id is overwritten before each lookup, so when a lookup returns null and the nesting
        // falls through, id still holds the one that failed.
        int id = R.id.button_confirmar_direccion_kit_help_location;
        final Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.constraintLayout10;
            final ConstraintLayout layoutTen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTen != null) {
                // The root is cast only after the first two lookups succeed. A root that is not a
                // ConstraintLayout throws ClassCastException here rather than the missing-view
                // error.
                final ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                id = R.id.constraintLayout13;
                final ConstraintLayout layoutThirteen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutThirteen != null) {
                    id = R.id.constraintLayout7;
                    final ConstraintLayout layoutSeven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutSeven != null) {
                        id = R.id.constraintLayout9;
                        final ConstraintLayout layoutNine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutNine != null) {
                            id = R.id.et_search_kit_help_location;
                            final EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (searchEditText != null) {
                                id = R.id.iv_button_search_kit_help_location;
                                final ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (searchIcon != null) {
                                    id = R.id.iv_clear_search;
                                    final ImageView clearSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (clearSearchIcon != null) {
                                        id = R.id.iv_progress_empty;
                                        final ImageView emptyProgressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (emptyProgressIcon != null) {
                                            id = R.id.list_search_kit_help_location;
                                            final RecyclerView searchResultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (searchResultsList != null) {
                                                id = R.id.spinnerCity_kit_help_location;
                                                final Spinner citySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                if (citySpinner != null) {
                                                    id = R.id.spinnerState_kit_help_location;
                                                    final Spinner stateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                    if (stateSpinner != null) {
                                                        id = R.id.textView54;
                                                        final TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (firstLabel != null) {
                                                            id = R.id.textView55;
                                                            final TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondLabel != null) {
                                                                id = R.id.textView56;
                                                                final TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (thirdLabel != null) {
                                                                    id = R.id.textView57;
                                                                    final TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (fourthLabel != null) {
                                                                        // The cast root is passed twice, as rootView and as
                                                                        // contentRoot.
                                                                        return new FragmentYourLocationBinding(contentRoot, confirmButton, layoutTen, contentRoot, layoutThirteen, layoutSeven, layoutNine, searchEditText, searchIcon, clearSearchIcon, emptyProgressIcon, searchResultsList, citySpinner, stateSpinner, firstLabel, secondLabel, thirdLabel, fourthLabel);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view before R.id.constraintLayout13 is found but that one is missing,
        // id still holds R.id.constraintLayout13. getResourceName then returns its full
        // package:id/entry name, which the message appends.
        missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; callers get either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentYourLocationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed so it can supply layout params for the root, while attaching stays
        // a separate explicit step.
        final View root = inflater.inflate(R.layout.fragment_your_location, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Same object as contentRoot.
        return this.rootView;
    }

}
