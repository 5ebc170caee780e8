/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds nested ConstraintLayouts
 * (one of them under the id btn_edit), an image view and five text views. The static bind method
 * looks up each child under a supplied root in a fixed sequence and casts the root for the resumen
 * field. It then hands everything to the private constructor. Any id it cannot find stops binding
 * with an exception naming that id. Once built, every field is final and non-null, so callers can
 * write to the text views without null checks.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ResumenCotizacionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainResume;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ImageView imageView26;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout resumen;

  @NonNull
  public final TextView tvAmountPassengers;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtFinalEndDateTravele;

  @NonNull
  public final TextView txtFromTodate;

  @NonNull
  public final TextView txtHowManyDays;

  /**
   * Found by the id btn_edit and typed as a ConstraintLayout rather than a button widget.
   */
  @NonNull
  public final ConstraintLayout btnEdit;

  private ResumenCotizacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainResume, @NonNull ConstraintLayout constraintLayout17,
      @NonNull ImageView imageView26, @NonNull ConstraintLayout resumen,
      @NonNull TextView tvAmountPassengers, @NonNull TextView txtDestination,
      @NonNull TextView txtFinalEndDateTravele, @NonNull TextView txtFromTodate,
      @NonNull TextView txtHowManyDays,
      @NonNull ConstraintLayout btnEdit) {
    // The order of these assignments has no effect; only the parameter order must match the call
    // in bind.
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.constrainResume = constrainResume;
    this.constraintLayout17 = constraintLayout17;
    this.imageView26 = imageView26;
    this.resumen = resumen;
    this.tvAmountPassengers = tvAmountPassengers;
    this.txtDestination = txtDestination;
    this.txtFinalEndDateTravele = txtFinalEndDateTravele;
    this.txtFromTodate = txtFromTodate;
    this.txtHowManyDays = txtHowManyDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenCotizacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps straight to the exception after this block with id set to the failed
    // lookup. Only the first missing view in this sequence is reported, even if later ones are
    // also absent.
    missingId: {
      id = R.id.constrain_resume;
      ConstraintLayout constrainResume = ViewBindings.findChildViewById(rootView, id);
      if (constrainResume == null) {
        break missingId;
      }

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      // This cast runs after three lookups. A root that is not a ConstraintLayout but still
      // contains those three ids therefore fails here with ClassCastException instead of the
      // missing-view exception.
      ConstraintLayout resumen = (ConstraintLayout) rootView;

      id = R.id.tvAmountPassengers;
      TextView tvAmountPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPassengers == null) {
        break missingId;
      }

      id = R.id.txt_destination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txt_FinalEndDateTravele;
      TextView txtFinalEndDateTravele = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalEndDateTravele == null) {
        break missingId;
      }

      id = R.id.txt_from_todate;
      TextView txtFromTodate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromTodate == null) {
        break missingId;
      }

      id = R.id.txt_how_many_days;
      TextView txtHowManyDays = ViewBindings.findChildViewById(rootView, id);
      if (txtHowManyDays == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ConstraintLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. Several arguments share the
      // ConstraintLayout and TextView types, so a swap would still compile but would bind fields
      // to the wrong views.
      return new ResumenCotizacionBinding((ConstraintLayout) rootView, constrainResume,
          constraintLayout17, imageView26, resumen, tvAmountPassengers, txtDestination,
          txtFinalEndDateTravele, txtFromTodate, txtHowManyDays, btnEdit);
    }
    // Converts the id of the failed lookup into its resource name for the message, for example one
    // ending in id/btn_edit when the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
