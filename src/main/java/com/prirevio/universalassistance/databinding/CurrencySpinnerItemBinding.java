/*
 * Wraps a layout whose root is a single TextView; getRoot returns that same TextView, so there are
 * no child views to bind.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CurrencySpinnerItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CurrencySpinnerItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
