/*
 * Wraps a layout whose root is one TextView, which getRoot returns with that type. The class keeps
 * no other view references.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpinnerItemQuoteAgesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemQuoteAgesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
