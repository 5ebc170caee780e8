/*
 * Holds a LinearLayout root and two TextViews. Every field is final, so each is set once by the
 * private constructor and never changes. getRoot returns the LinearLayout, while the text views
 * are reached through their public fields.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerSintomasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextPlaceholder;

  @NonNull
  public final TextView secondTextPlaceholder;

  private ShimmerSintomasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTextPlaceholder, @NonNull TextView secondTextPlaceholder) {
    this.rootView = rootView;
    this.firstTextPlaceholder = firstTextPlaceholder;
    this.secondTextPlaceholder = secondTextPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
