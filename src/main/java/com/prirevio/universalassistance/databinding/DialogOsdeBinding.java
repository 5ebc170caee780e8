/*
 * Holds typed references to a ConstraintLayout root with a Button, an ImageView and a TextView,
 * all fixed at construction in final fields.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogOsdeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Private, so only code inside this class can build an instance; all four references are
     * stored unchanged.
     */
    private DialogOsdeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
