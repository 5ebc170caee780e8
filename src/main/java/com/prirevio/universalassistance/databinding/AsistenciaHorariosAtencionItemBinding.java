/*
 * Holds a final reference to a LinearLayout root and the single hour TextView inside it; the
 * private constructor stores both, and getRoot returns the root for the ViewBinding contract.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class AsistenciaHorariosAtencionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hourText;

  private AsistenciaHorariosAtencionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hourText) {
    this.rootView = rootView;
    this.hourText = hourText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
