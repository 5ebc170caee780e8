/*
 * Holds a FrameLayout root and a LinearLayout named container, each set once through the private
 * constructor. getRoot returns the FrameLayout with its concrete type, and the container is read
 * from its public field.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SizesTreeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  private SizesTreeViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
