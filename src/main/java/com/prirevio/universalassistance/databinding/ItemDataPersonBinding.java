/*
 * Holds a person row's ConstraintLayout root and its personText TextView, assigned once in the
 * private constructor; getRoot returns the root typed as ConstraintLayout, as ViewBinding
 * requires.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDataPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView personText;

  private ItemDataPersonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView personText) {
    this.rootView = rootView;
    this.personText = personText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
