/*
 * Holds typed references to a LinearLayout root and the Button inside it, both fixed once in the
 * private constructor.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterButtonOkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    private FooterButtonOkBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * Returns the stored root, never the Button.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
