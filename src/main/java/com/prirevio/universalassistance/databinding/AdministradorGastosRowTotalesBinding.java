/*
 * Keeps final, typed references to a LinearLayout root that contains two nested LinearLayouts and
 * a total TextView, with getRoot returning the root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class AdministradorGastosRowTotalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout totalsLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Construction is private to this class; the arguments are stored unchanged, and the first one
   * becomes the view that getRoot returns under the ViewBinding contract.
   */
  private AdministradorGastosRowTotalesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout totalsLayout, @NonNull TextView totalText,
      @NonNull LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.totalsLayout = totalsLayout;
    this.totalText = totalText;
    this.summaryLayout = summaryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
