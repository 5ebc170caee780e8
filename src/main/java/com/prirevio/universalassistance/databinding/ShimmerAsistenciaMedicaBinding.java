/*
 * Holds a ConstraintLayout root and three further ConstraintLayout references, all final and set
 * once through the private constructor. No bind method appears here, and getRoot returns the root
 * with its concrete type.
 */
package com.prirevio.universalassistance.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerAsistenciaMedicaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstShimmerDerivations;

  @NonNull
  public final ConstraintLayout secondShimmerDerivations;

  @NonNull
  public final ConstraintLayout thirdShimmerDerivations;

  /**
   * Stores the passed references as given; it neither checks them nor looks any view up.
   */
  private ShimmerAsistenciaMedicaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstShimmerDerivations,
      @NonNull ConstraintLayout secondShimmerDerivations,
      @NonNull ConstraintLayout thirdShimmerDerivations) {
    this.rootView = rootView;
    this.firstShimmerDerivations = firstShimmerDerivations;
    this.secondShimmerDerivations = secondShimmerDerivations;
    this.thirdShimmerDerivations = thirdShimmerDerivations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
