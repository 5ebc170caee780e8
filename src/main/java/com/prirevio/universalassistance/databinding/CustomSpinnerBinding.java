/*
 * Holds typed references to a ConstraintLayout root and its ImageView and TextView children,
 * exposing the children as public final fields and the root through getRoot.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CustomSpinnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private CustomSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Returns the ConstraintLayout type instead of plain View, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
