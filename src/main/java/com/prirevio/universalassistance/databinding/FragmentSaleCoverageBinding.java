/*
 * Binds the views of the fragment_sale_coverage layout to typed fields so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by ID in a fixed order, wraps the four included layouts in their own
 * bindings through their bind methods, and passes everything to the private constructor. Any child
 * that is not found stops the lookup with a NullPointerException naming that ID, so an instance
 * only ever exists with every field set.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentSaleCoverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAceptContinue;

  @NonNull
  public final FragmentInforationCoverageBinding constrainData;

  @NonNull
  public final BarraProgresoVentaAppBinding constrainProgressBar;

  @NonNull
  public final ResumenCotizacionBinding constrainResume;

  @NonNull
  public final ProductPageErrorBinding constrainSinData;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout conteinerProduct;

  @NonNull
  public final TextView idRequestPrice;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Holds the same ConstraintLayout object as rootView; bind casts the root once more and passes
   * it for both fields.
   */
  @NonNull
  public final ConstraintLayout sourceView;

  private FragmentSaleCoverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAceptContinue,
      @NonNull FragmentInforationCoverageBinding constrainData,
      @NonNull BarraProgresoVentaAppBinding constrainProgressBar,
      @NonNull ResumenCotizacionBinding constrainResume,
      @NonNull ProductPageErrorBinding constrainSinData,
      @NonNull ConstraintLayout constraintLayout18, @NonNull ConstraintLayout constraintLayout21,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout conteinerProduct,
      @NonNull TextView idRequestPrice, @NonNull ProgressBar progressBar2,
      @NonNull ConstraintLayout sourceView) {
    this.rootView = rootView;
    this.btnAceptContinue = btnAceptContinue;
    this.constrainData = constrainData;
    this.constrainProgressBar = constrainProgressBar;
    this.constrainResume = constrainResume;
    this.constrainSinData = constrainSinData;
    this.constraintLayout18 = constraintLayout18;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayout3 = constraintLayout3;
    this.conteinerProduct = conteinerProduct;
    this.idRequestPrice = idRequestPrice;
    this.progressBar2 = progressBar2;
    this.sourceView = sourceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the root's layout parameters,
    // while attaching is left to the explicit addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sale_coverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleCoverageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so when the block is left early it still names
    // the view that was not found.
    int id;
    // Every lookup sits in this labeled block; a break skips the return and falls through to the
    // error path, so the first missing view in this order is the only one reported. For example,
    // if btn_acept_continue, constrain_data, constrain_progress_bar and constrain_resume exist but
    // R.id.constrain_sin_data does not, id still holds that value when the break runs.
    missingId: {
      id = R.id.btn_acept_continue;
      ConstraintLayout btnAceptContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptContinue == null) {
        break missingId;
      }

      id = R.id.constrain_data;
      // Included layouts are found as a plain View first, and only after the null check is the
      // nested binding built from that view.
      View constrainData = ViewBindings.findChildViewById(rootView, id);
      if (constrainData == null) {
        break missingId;
      }
      FragmentInforationCoverageBinding binding_constrainData = FragmentInforationCoverageBinding.bind(constrainData);

      id = R.id.constrain_progress_bar;
      View constrainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (constrainProgressBar == null) {
        break missingId;
      }
      BarraProgresoVentaAppBinding binding_constrainProgressBar = BarraProgresoVentaAppBinding.bind(constrainProgressBar);

      id = R.id.constrain_resume;
      View constrainResume = ViewBindings.findChildViewById(rootView, id);
      if (constrainResume == null) {
        break missingId;
      }
      ResumenCotizacionBinding binding_constrainResume = ResumenCotizacionBinding.bind(constrainResume);

      id = R.id.constrain_sin_data;
      View constrainSinData = ViewBindings.findChildViewById(rootView, id);
      if (constrainSinData == null) {
        break missingId;
      }
      ProductPageErrorBinding binding_constrainSinData = ProductPageErrorBinding.bind(constrainSinData);

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.constraintLayout21;
      ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.conteiner_product;
      ConstraintLayout conteinerProduct = ViewBindings.findChildViewById(rootView, id);
      if (conteinerProduct == null) {
        break missingId;
      }

      id = R.id.idRequestPrice;
      TextView idRequestPrice = ViewBindings.findChildViewById(rootView, id);
      if (idRequestPrice == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The root is cast without a lookup because the root itself is the view exposed as
      // sourceView; a root of another type fails here with a ClassCastException instead of the
      // missing-view message.
      ConstraintLayout sourceViewView = (ConstraintLayout) rootView;

      return new FragmentSaleCoverageBinding((ConstraintLayout) rootView, btnAceptContinue,
          binding_constrainData, binding_constrainProgressBar, binding_constrainResume,
          binding_constrainSinData, constraintLayout18, constraintLayout21, constraintLayout3,
          conteinerProduct, idRequestPrice, progressBar2, sourceViewView);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
