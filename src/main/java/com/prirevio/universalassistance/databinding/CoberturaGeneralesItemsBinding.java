/*
 * Holds final references to a LinearLayout root, a title TextView and a nested LinearLayout for
 * items.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class CoberturaGeneralesItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout itemsLayout;

  /**
   * The constructor is private, so instances are made only by code in this class; arguments are
   * stored as given, and getRoot returns the root for the ViewBinding contract.
   */
  private CoberturaGeneralesItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout itemsLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemsLayout = itemsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
