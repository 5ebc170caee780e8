/*
 * Binds the item_adittional_product layout, a ConstraintLayout root holding a RecyclerView and a
 * title TextView, with plain view binding. bind finds both children by id and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout,
 * attach it only on request and pass the root to bind.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemAdittionalProductBinding implements ViewBinding {

    @NonNull
    public final RecyclerView additionalProductsList;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemAdittionalProductBinding(@NonNull final ConstraintLayout rootView, @NonNull final RecyclerView additionalProductsList, @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.additionalProductsList = additionalProductsList;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemAdittionalProductBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup, so the error message below names the view that
        // failed.
        int id = R.id.rvDetailCoverageAddiotinal;
        final RecyclerView additionalProductsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (additionalProductsList != null) {
            id = R.id.txt_ttitle_Addiotional;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The root is cast only after both lookups succeed; a root that is not a
                // ConstraintLayout throws ClassCastException.
                return new ItemAdittionalProductBinding((ConstraintLayout) rootView, additionalProductsList, titleText);
            }
        }
        // Reached when either lookup returns null; the message ends with the resource name of that
        // id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAdittionalProductBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdittionalProductBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_adittional_product, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The same view that bind received, cast to ConstraintLayout.
        return this.rootView;
    }

}
