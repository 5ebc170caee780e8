/*
 * Holds typed references to a ScrollView root and two views under it. The private constructor
 * stores them unchanged, and getRoot returns the root field rather than scrollView.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentOficinasComercialesBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private, so instances can only be created from within this class.
     */
    private FragmentOficinasComercialesBinding(@NonNull ScrollView root,
            @NonNull LinearLayout linearContainer, @NonNull ScrollView scrollView) {
        this.root = root;
        this.linearContainer = linearContainer;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
