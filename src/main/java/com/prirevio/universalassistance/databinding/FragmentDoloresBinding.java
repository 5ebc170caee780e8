/*
 * Groups a CheckBox and a TextView with their ConstraintLayout root into one holder whose fields
 * are set once and whose getRoot returns that root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDoloresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  /**
   * Assigns the three references unchanged; no lookup or null check happens here, so the caller
   * must supply all three.
   */
  private FragmentDoloresBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
