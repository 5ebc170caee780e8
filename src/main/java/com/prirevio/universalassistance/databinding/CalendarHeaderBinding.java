/*
 * Binds a ConstraintLayout-rooted header to typed fields for month and year texts, a divider View
 * and a nested binding for the legend container. bind looks the children up in order. For the
 * legend, it hands the found view to CalendarLayLegendContainerBinding.bind, so the header keeps
 * that binding object rather than the raw view.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

@SuppressWarnings("NullableProblems")
public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthText;

  /**
   * This field is a binding, not a view: reach the legend's LinearLayout through
   * legendBinding.getRoot().
   */
  @NonNull
  public final CalendarLayLegendContainerBinding legendBinding;

  @NonNull
  public final TextView yearsText;

  @NonNull
  public final View dividerView;

  private CalendarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView monthText,
      @NonNull CalendarLayLegendContainerBinding legendBinding, @NonNull TextView yearsText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.legendBinding = legendBinding;
    this.yearsText = yearsText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.calendarMonthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      View legendBinding = ViewBindings.findChildViewById(rootView, id);
      if (legendBinding == null) {
        break missingId;
      }
      // This line runs only after the null check above, so the legend binding's own null guard
      // cannot fire from here; a legend view that is not a LinearLayout throws ClassCastException
      // inside that bind, before txt_calendar_years is searched.
      CalendarLayLegendContainerBinding binding_legendBinding = CalendarLayLegendContainerBinding.bind(legendBinding);

      id = R.id.txt_calendar_years;
      TextView yearsText = ViewBindings.findChildViewById(rootView, id);
      if (yearsText == null) {
        break missingId;
      }

      id = R.id.view5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Stores the nested binding built above, not the legendLayout view itself; the
      // ConstraintLayout cast of the root happens only after all four lookups have succeeded.
      return new CalendarHeaderBinding((ConstraintLayout) rootView, monthText, binding_legendBinding,
          yearsText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
