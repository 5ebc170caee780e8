/*
 * Wraps a single FrameLayout root with no child view fields, so getRoot is all it offers beyond
 * the ViewBinding type.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentEditarListaViajeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentEditarListaViajeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
