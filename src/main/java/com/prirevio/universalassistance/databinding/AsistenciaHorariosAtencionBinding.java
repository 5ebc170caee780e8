/*
 * Holds final, typed references to a RelativeLayout root and to the button, list view and title
 * text inside it.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("NullableProblems")
public final class AsistenciaHorariosAtencionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ListView scheduleList;

  @NonNull
  public final TextView titleText;

  /**
   * The private constructor is the only way to build an instance; it stores each view as given,
   * and getRoot returns the RelativeLayout so callers can attach the whole tree.
   */
  private AsistenciaHorariosAtencionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ListView scheduleList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.scheduleList = scheduleList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
