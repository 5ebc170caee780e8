/*
 * Holds typed references to a FrameLayout root and its ImageView child so callers can reach both
 * without looking them up by id.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CuidamosMundoRowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Private, so instances can be created only from inside this class.
     */
    private CuidamosMundoRowBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
