/*
 * Holds a trip-count row's ConstraintLayout root and its travelsCountText TextView, both final and
 * set once by the private constructor; getRoot returns the root typed as ConstraintLayout.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHowManyTravelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView travelsCountText;

  private ItemHowManyTravelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView travelsCountText) {
    this.rootView = rootView;
    this.travelsCountText = travelsCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
