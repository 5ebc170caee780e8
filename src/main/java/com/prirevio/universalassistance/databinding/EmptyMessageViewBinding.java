/*
 * Holds typed references to a RelativeLayout root with a TextView and a ProgressBar, exposed as
 * public final fields alongside getRoot.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyMessageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ProgressBar progressBar;

    private EmptyMessageViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
