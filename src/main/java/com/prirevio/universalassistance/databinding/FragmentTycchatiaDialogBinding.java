/*
 * Holds the root ConstraintLayout of a dialog layout together with its action button, icon and
 * message views, and returns the root through getRoot. The private constructor stores the four
 * references as passed, and nothing in this class reads or changes them afterwards.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTycchatiaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private FragmentTycchatiaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
