/*
 * Holds a text view and a container LinearLayout inside a root LinearLayout. The references are
 * fixed at construction, and getRoot returns the root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OficinasComercialesBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout container;

  /**
   * Parameters arrive as text first, then container, unlike some sibling holders, so positional
   * callers must keep this order.
   */
  private OficinasComercialesBodyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.text = text;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
