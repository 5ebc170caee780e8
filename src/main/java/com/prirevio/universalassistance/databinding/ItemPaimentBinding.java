/*
 * Holds a ConstraintLayout root and its paymentText TextView, both set once by the private
 * constructor; getRoot returns the root typed as ConstraintLayout, as the ViewBinding interface
 * requires.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPaimentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentText;

  private ItemPaimentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView paymentText) {
    this.rootView = rootView;
    this.paymentText = paymentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
