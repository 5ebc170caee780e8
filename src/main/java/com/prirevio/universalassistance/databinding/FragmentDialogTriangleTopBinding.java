/*
 * Keeps final references to an ImageView and two TextViews together with their ConstraintLayout
 * root, so code holding this object reads the views as fields, and getRoot hands back the root as
 * the ViewBinding contract requires.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDialogTriangleTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView triangleImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Stores the given references as they are, with no lookups or null checks.
   */
  private FragmentDialogTriangleTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView triangleImage, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.triangleImage = triangleImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
