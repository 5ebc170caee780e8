/*
 * Holds final references to a LinearLayout root and two nested LinearLayouts, a header and a body;
 * the private constructor stores them unchanged, and getRoot returns the root for the ViewBinding
 * contract.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CoberturasGeneralesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  private CoberturasGeneralesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
