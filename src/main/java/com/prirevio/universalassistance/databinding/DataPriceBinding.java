/*
 * Binds the data_price layout: inflate creates the view tree, and bind checks that the
 * txt_firstPrice and txt_Recommended children exist before wrapping them with the root in a
 * DataPriceBinding. The root must be a ConstraintLayout, and it is exposed twice, through getRoot
 * and as containerRoot.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class DataPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root itself instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout containerRoot;

    @NonNull
    public final TextView txtFirstPrice;

    @NonNull
    public final TextView txtRecommended;

    private DataPriceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerRoot, @NonNull TextView txtFirstPrice,
            @NonNull TextView txtRecommended) {
        this.rootView = rootView;
        this.containerRoot = containerRoot;
        this.txtFirstPrice = txtFirstPrice;
        this.txtRecommended = txtRecommended;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DataPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the new root rather than the parent
        // and bind receives the layout's own root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.data_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataPriceBinding bind(@NonNull View rootView) {
        // A missing child view stores its id and leaves the block to the error below.
        int id;
        missingId: {
            // Throws ClassCastException if rootView is not a ConstraintLayout, before either child
            // lookup runs.
            ConstraintLayout containerRoot = (ConstraintLayout) rootView;

            TextView txtFirstPrice = ViewBindings.findChildViewById(rootView, R.id.txt_firstPrice);
            if (txtFirstPrice == null) {
                id = R.id.txt_firstPrice;
                break missingId;
            }

            TextView txtRecommended = ViewBindings.findChildViewById(rootView, R.id.txt_Recommended);
            if (txtRecommended == null) {
                id = R.id.txt_Recommended;
                break missingId;
            }

            return new DataPriceBinding((ConstraintLayout) rootView, containerRoot, txtFirstPrice,
                    txtRecommended);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
