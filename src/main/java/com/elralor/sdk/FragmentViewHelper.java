/*
 * Static shortcut to FragmentManager.findFragment, which throws IllegalStateException when the
 * view belongs to no fragment.
 */
package com.elralor.sdk;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentViewHelper {

    public static final Fragment findFragment(View view) {
        return FragmentManager.findFragment(view);
    }
}
