/*
 * Wraps a LinearLayout root and returns it from getRoot. No child views are referenced, and the
 * private constructor is the only place the root is set.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerDerivacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerDerivacionesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
