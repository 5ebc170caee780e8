/*
 * Binds a FrameLayout-rooted layout to final fields for a day TextView and two plain Views. bind
 * finds the three children by ID in a fixed order, starting with the text, and constructs the
 * binding only when all of them are present.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

@SuppressWarnings("NullableProblems")
public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final View continuousBackgroundView;

  @NonNull
  public final View roundBackgroundView;

  private CalendarDayLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView dayText,
      @NonNull View continuousBackgroundView, @NonNull View roundBackgroundView) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.continuousBackgroundView = continuousBackgroundView;
    this.roundBackgroundView = roundBackgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // Each lookup first stores its ID in id, so on a break the exception names the one that
    // failed: with no dayContinuousBackgroundView, the text names it and dayRoundBackgroundView is
    // never looked up.
    missingId: {
      id = R.id.calendarDayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dayContinuousBackgroundView;
      View continuousBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (continuousBackgroundView == null) {
        break missingId;
      }

      id = R.id.dayRoundBackgroundView;
      View roundBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (roundBackgroundView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child is found; any other root type
      // throws ClassCastException.
      return new CalendarDayLayoutBinding((FrameLayout) rootView, dayText, continuousBackgroundView,
          roundBackgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
