/*
 * Binds a ConstraintLayout-rooted layout to thirteen final fields: nested ConstraintLayouts, four
 * TextViews, and the root itself a second time as rootLayout. bind resolves twelve children by ID
 * in declaration order and passes them by position to the private constructor. The first ID that
 * is not found stops the build, and that ID is named in a NullPointerException.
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
public final class BarraProgresoVentaAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paymentBar;

  @NonNull
  public final ConstraintLayout passengerBar;

  @NonNull
  public final ConstraintLayout coverageBar;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than by an ID
   * lookup, so both fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout stepLayout;

  @NonNull
  public final ConstraintLayout coverageProgress;

  @NonNull
  public final ConstraintLayout confirmationProgress;

  @NonNull
  public final ConstraintLayout paymentProgress;

  @NonNull
  public final ConstraintLayout passengerProgress;

  @NonNull
  public final TextView coverageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView passengerText;

  @NonNull
  public final TextView paymentText;

  /**
   * The parameters are positional and many share the ConstraintLayout or TextView type, so
   * swapping two of them in the call from bind still compiles but wires the wrong views; keep this
   * order and that call in step.
   */
  private BarraProgresoVentaAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paymentBar, @NonNull ConstraintLayout passengerBar,
      @NonNull ConstraintLayout coverageBar, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout stepLayout, @NonNull ConstraintLayout coverageProgress,
      @NonNull ConstraintLayout confirmationProgress, @NonNull ConstraintLayout paymentProgress,
      @NonNull ConstraintLayout passengerProgress, @NonNull TextView coverageText,
      @NonNull TextView confirmText, @NonNull TextView passengerText,
      @NonNull TextView paymentText) {
    this.rootView = rootView;
    this.paymentBar = paymentBar;
    this.passengerBar = passengerBar;
    this.coverageBar = coverageBar;
    this.rootLayout = rootLayout;
    this.stepLayout = stepLayout;
    this.coverageProgress = coverageProgress;
    this.confirmationProgress = confirmationProgress;
    this.paymentProgress = paymentProgress;
    this.passengerProgress = passengerProgress;
    this.coverageText = coverageText;
    this.confirmText = confirmText;
    this.passengerText = passengerText;
    this.paymentText = paymentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarraProgresoVentaAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id always holds the ID of the lookup in progress, so a break carries the failed one out: if
    // progress_pagos is not found, the message names progress_pagos and the four text lookups are
    // skipped.
    missingId: {
      id = R.id.barra_progreso_pago;
      ConstraintLayout paymentBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentBar == null) {
        break missingId;
      }

      id = R.id.barra_progreso_passenger;
      ConstraintLayout passengerBar = ViewBindings.findChildViewById(rootView, id);
      if (passengerBar == null) {
        break missingId;
      }

      id = R.id.cobertura;
      ConstraintLayout coverageBar = ViewBindings.findChildViewById(rootView, id);
      if (coverageBar == null) {
        break missingId;
      }

      // rootLayout is taken from the root without a lookup, so it cannot break out of the block
      // and leaves id unchanged. The cast also runs before the later lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException before stepLayout is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayout16;
      ConstraintLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.progress_cobertura;
      ConstraintLayout coverageProgress = ViewBindings.findChildViewById(rootView, id);
      if (coverageProgress == null) {
        break missingId;
      }

      id = R.id.progress_confirmacion;
      ConstraintLayout confirmationProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmationProgress == null) {
        break missingId;
      }

      id = R.id.progress_pagos;
      ConstraintLayout paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.progress_pasajeros;
      ConstraintLayout passengerProgress = ViewBindings.findChildViewById(rootView, id);
      if (passengerProgress == null) {
        break missingId;
      }

      id = R.id.txt_cobertura;
      TextView coverageText = ViewBindings.findChildViewById(rootView, id);
      if (coverageText == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.txt_passenger;
      TextView passengerText = ViewBindings.findChildViewById(rootView, id);
      if (passengerText == null) {
        break missingId;
      }

      id = R.id.txt_pay;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is cast again here, so rootView and
      // rootLayout get the same object.
      return new BarraProgresoVentaAppBinding((ConstraintLayout) rootView, paymentBar,
          passengerBar, coverageBar, rootLayout, stepLayout, coverageProgress,
          confirmationProgress, paymentProgress, passengerProgress, coverageText, confirmText,
          passengerText, paymentText);
    }
    // Runs only after a break and turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
