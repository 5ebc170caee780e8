/*
 * Holds typed references to a ConstraintLayout root and its image, title text and message text
 * views, assigned once in the private constructor and never reassigned.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogTooltipTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewMessage;

    /**
     * Title precedes message in the parameter list; swapping the two TextView arguments would
     * compile but bind each text to the other view.
     */
    private DialogTooltipTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView textViewTitle,
            @NonNull TextView textViewMessage) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewTitle = textViewTitle;
        this.textViewMessage = textViewMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
