/*
 * Holds two LinearLayout containers inside a root LinearLayout. The references are set once in the
 * private constructor, and getRoot returns the root for placing into a parent.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewCoberturaCaracteristicasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  /**
   * The first and second containers are stored in the order passed, with no check that they differ
   * from each other or from the root.
   */
  private NewCoberturaCaracteristicasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
