/*
 * Wraps a layout that is just a LinearLayout, with no child views kept as fields; the private
 * constructor stores the root and getRoot returns it for the ViewBinding contract.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CalendarDayTitlesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalendarDayTitlesContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
