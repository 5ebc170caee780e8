/*
 * Wraps a layout that is only a LinearLayout, with no child fields; bind is the only caller of the
 * private constructor and just checks and casts the view it is given.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CalendarLayLegendContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalendarLayLegendContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarLayLegendContainerBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView, before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout; no children are searched.
    return new CalendarLayLegendContainerBinding((LinearLayout) rootView);
  }
}
