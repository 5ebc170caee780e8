/*
 * Keeps final, typed references to a LinearLayout root that holds a description TextView and two
 * nested LinearLayouts; getRoot returns that root to meet the ViewBinding contract.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class AdministradorGastosRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * The constructor is private, so only code inside this class can create an instance; each view
   * is stored once as given and never reassigned.
   */
  private AdministradorGastosRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull LinearLayout detailsLayout,
      @NonNull LinearLayout amountLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.detailsLayout = detailsLayout;
    this.amountLayout = amountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
