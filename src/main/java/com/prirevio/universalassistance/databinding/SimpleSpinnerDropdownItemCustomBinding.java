/*
 * Keeps a TextView root and a second TextView reference, itemText, both set by the private
 * constructor. getRoot narrows its return type to TextView, so callers need no cast.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleSpinnerDropdownItemCustomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemText;

  private SimpleSpinnerDropdownItemCustomBinding(@NonNull TextView rootView,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
