/*
 * Wraps an autocomplete item whose root view is a TextView, keeping it alongside the
 * autocompleteText field; getRoot returns the root typed as TextView rather than View.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAutocompleteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autocompleteText;

  private ItemAutocompleteBinding(@NonNull TextView rootView, @NonNull TextView autocompleteText) {
    this.rootView = rootView;
    this.autocompleteText = autocompleteText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
