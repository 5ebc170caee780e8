/*
 * Wraps a layout that is a single TextView, which is both the root and the only view held; the
 * private constructor stores it and getRoot returns it unchanged.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CalendarDayTitleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CalendarDayTitleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
