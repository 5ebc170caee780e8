/*
 * Holds the image, description and title views of a wellness-check card under its root
 * ConstraintLayout. All references are final and assigned once in the private constructor, and
 * getRoot returns the root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutWellnessCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field order, with description passed before title, so
   * callers must match positions exactly.
   */
  private LayoutWellnessCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
