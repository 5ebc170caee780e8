/*
 * Resolves fourteen descendants of a ConstraintLayout-rooted layout, among them two EditTexts, two
 * ImageButtons and a Button, and holds them in final fields. inflate creates the layout and feeds
 * its root to bind, and bind can also take a root inflated elsewhere. bind checks the IDs in a
 * fixed order and throws a NullPointerException naming the first absent one. It builds the binding
 * only after all fourteen are found and the root has been cast to ConstraintLayout.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentInputDateTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.bloquedBackgorund satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View blockedBackground;

  /**
   * Start and end widgets come in pairs, and in each pair bind looks up the end one first, so when
   * both are absent the end one is reported.
   */
  @NonNull
  public final ImageButton endCalendarButton;

  @NonNull
  public final ImageButton startCalendarButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText endTripEditText;

  @NonNull
  public final EditText startTripEditText;

  @NonNull
  public final ImageView progressEmptyImage;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final RelativeLayout endDateLayout;

  @NonNull
  public final RelativeLayout startDateLayout;

  @NonNull
  public final TextView endTripText;

  @NonNull
  public final TextView inputDateText;

  @NonNull
  public final TextView startTripText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Copies the fifteen references unchanged. bind calls this with its arguments in exactly this
   * order, so reordering the parameters means reordering that call too.
   */
  private FragmentInputDateTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockedBackground, @NonNull ImageButton endCalendarButton,
      @NonNull ImageButton startCalendarButton, @NonNull Button continueButton,
      @NonNull EditText endTripEditText, @NonNull EditText startTripEditText,
      @NonNull ImageView progressEmptyImage, @NonNull ImageView questionIcon,
      @NonNull RelativeLayout endDateLayout, @NonNull RelativeLayout startDateLayout,
      @NonNull TextView endTripText, @NonNull TextView inputDateText,
      @NonNull TextView startTripText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.blockedBackground = blockedBackground;
    this.endCalendarButton = endCalendarButton;
    this.startCalendarButton = startCalendarButton;
    this.continueButton = continueButton;
    this.endTripEditText = endTripEditText;
    this.startTripEditText = startTripEditText;
    this.progressEmptyImage = progressEmptyImage;
    this.questionIcon = questionIcon;
    this.endDateLayout = endDateLayout;
    this.startDateLayout = startDateLayout;
    this.endTripText = endTripText;
    this.inputDateText = inputDateText;
    this.startTripText = startTripText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_input_date_trip and binds it; if the layout lacks any of the
   * fourteen IDs, bind throws after inflation has already happened.
   */
  @NonNull
  public static FragmentInputDateTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind needs instead of the
    // parent; the parent still provides layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_input_date_trip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated by other code as long as it is this layout; nothing here inflates or
   * attaches views.
   */
  @NonNull
  public static FragmentInputDateTripBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bloquedBackgorund;
      // A null result triggers the labeled break and leaves id pointing at this ID.
      View blockedBackground = ViewBindings.findChildViewById(rootView, id);
      if (blockedBackground == null) {
        break missingId;
      }

      id = R.id.btn_calendar_end;
      ImageButton endCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (endCalendarButton == null) {
        break missingId;
      }

      id = R.id.btn_calendar_start;
      ImageButton startCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (startCalendarButton == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etEndTrip;
      // Any EditText subclass passes this lookup; a view of another class under this ID throws
      // ClassCastException on assignment.
      EditText endTripEditText = ViewBindings.findChildViewById(rootView, id);
      if (endTripEditText == null) {
        break missingId;
      }

      id = R.id.etStartTrip;
      EditText startTripEditText = ViewBindings.findChildViewById(rootView, id);
      if (startTripEditText == null) {
        break missingId;
      }

      id = R.id.iv_progress_empty;
      ImageView progressEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (progressEmptyImage == null) {
        break missingId;
      }

      id = R.id.ivQuestionIcon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.rlDateEndTrip;
      RelativeLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.rlDateStartTrip;
      RelativeLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.tvEndTrip;
      TextView endTripText = ViewBindings.findChildViewById(rootView, id);
      if (endTripText == null) {
        break missingId;
      }

      id = R.id.tv_input_date_trip;
      TextView inputDateText = ViewBindings.findChildViewById(rootView, id);
      if (inputDateText == null) {
        break missingId;
      }

      id = R.id.tvStartTrip;
      TextView startTripText = ViewBindings.findChildViewById(rootView, id);
      if (startTripText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_input_date_trip;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups are non-null; the cast to ConstraintLayout is the
      // final check and throws ClassCastException for any other root class.
      return new FragmentInputDateTripBinding((ConstraintLayout) rootView, blockedBackground,
          endCalendarButton, startCalendarButton, continueButton, endTripEditText, startTripEditText,
          progressEmptyImage, questionIcon, endDateLayout, startDateLayout, endTripText,
          inputDateText, startTripText, subtitleText);
    }
    // Example: if btn_calendar_end is present but btn_calendar_start is absent, the break leaves
    // id = R.id.btn_calendar_start, so the message ends with that entry name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
