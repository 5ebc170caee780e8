/*
 * Holds a TextView root and a monthText TextView as separate final references, both stored
 * unchanged by the private constructor; getRoot returns the root, while monthText is kept as its
 * own field.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CalendarMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView monthText;

  private CalendarMonthHeaderBinding(@NonNull TextView rootView, @NonNull TextView monthText) {
    this.rootView = rootView;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
