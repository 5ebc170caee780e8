/*
 * Holds an image, an inner ConstraintLayout and a text view beneath a root ConstraintLayout. The
 * references are fixed at construction time, and getRoot returns the outer root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMessageProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Stored separately from rootView; the constructor does not check whether the two refer to the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  private LayoutMessageProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
