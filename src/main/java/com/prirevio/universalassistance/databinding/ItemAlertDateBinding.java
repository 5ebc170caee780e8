/*
 * Holds a RelativeLayout root and its tvAlertDate TextView; getRoot returns that root as the
 * ViewBinding contract requires, typed as RelativeLayout instead of View.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAlertDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAlertDate;

  private ItemAlertDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAlertDate) {
    this.rootView = rootView;
    this.tvAlertDate = tvAlertDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
