/*
 * Holds typed references to the views of the fragment_confirmation_sales layout in final fields,
 * so callers can reach them without calling findViewById. inflate builds the layout from its
 * resource and hands the new root to bind. bind looks up each required view by ID in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming that ID.
 * Only when every lookup succeeds does bind call the private constructor, which stores each
 * reference once. getRoot returns the ConstraintLayout the lookups started from, and the
 * progress-bar entry is stored as a nested binding rather than as a plain view.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Every field is non-null and final, so a binding keeps pointing at the same view objects
 * for its whole life.
 */
public final class FragmentConfirmationSalesBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to ConstraintLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.btn_next and typed as a ConstraintLayout, because that is the class bind
   * requests for this ID.
   */
  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final CardView cardDues;

  @NonNull
  public final CardView cardPayment;

  @NonNull
  public final CheckBox checkBox2;

  /**
   * Not a View but the binding that bind builds from the view under R.id.constrain_progress_bar,
   * so the views inside it are reached through this object.
   */
  @NonNull
  public final BarraProgresoVentaAppBinding constrainProgressBar;

  @NonNull
  public final ConstraintLayout containerInstallment;

  @NonNull
  public final ConstraintLayout containerPayment;

  /**
   * Filled from R.id.conteiner_TyC; the field name follows that resource name as written.
   */
  @NonNull
  public final ConstraintLayout conteinerTyC;

  /**
   * Filled from R.id.idRequestPrice; the leading id is part of the resource name, not a numeric
   * ID.
   */
  @NonNull
  public final TextView idRequestPrice;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final ImageView imageView52;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvFees;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtFees;

  @NonNull
  public final TextView txtFinalPriceInstallment;

  @NonNull
  public final TextView txtInstallment;

  @NonNull
  public final TextView txtInterest;

  @NonNull
  public final TextView txtInterestValue;

  @NonNull
  public final TextView txtLabelInstallment;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtTotalPrice;

  @NonNull
  public final TextView txtTyc;

  /**
   * Looked up under R.id.view as the base View type, so any widget class under that ID is
   * accepted; view3, view4 and view5 are handled the same way.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Filled from R.id.view_id, which is the last ID bind checks.
   */
  @NonNull
  public final View viewId;

  /**
   * Parameters arrive in the order used by the call at the end of bind. Many of them share a type,
   * so swapping two TextView arguments would still compile but would wire the wrong view to a
   * field.
   */
  private FragmentConfirmationSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnNext, @NonNull CardView cardDues, @NonNull CardView cardPayment,
      @NonNull CheckBox checkBox2, @NonNull BarraProgresoVentaAppBinding constrainProgressBar,
      @NonNull ConstraintLayout containerInstallment, @NonNull ConstraintLayout containerPayment,
      @NonNull ConstraintLayout conteinerTyC, @NonNull TextView idRequestPrice,
      @NonNull ImageView imageView51, @NonNull ImageView imageView52, @NonNull ImageView imgBanner,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvFees,
      @NonNull RecyclerView rvPayment, @NonNull TextView textView83, @NonNull TextView textView87,
      @NonNull TextView textView90, @NonNull TextView textView91, @NonNull TextView textView92,
      @NonNull TextView textView93, @NonNull TextView txtCurrency, @NonNull TextView txtFees,
      @NonNull TextView txtFinalPriceInstallment, @NonNull TextView txtInstallment,
      @NonNull TextView txtInterest, @NonNull TextView txtInterestValue,
      @NonNull TextView txtLabelInstallment, @NonNull TextView txtPayment,
      @NonNull TextView txtTotalPrice, @NonNull TextView txtTyc, @NonNull View view,
      @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View viewId) {
    this.rootView = rootView;
    // Assignment order has no effect, since each final field is set exactly once here.
    this.viewId = viewId;
    this.btnNext = btnNext;
    this.cardDues = cardDues;
    this.cardPayment = cardPayment;
    this.checkBox2 = checkBox2;
    this.constrainProgressBar = constrainProgressBar;
    this.containerInstallment = containerInstallment;
    this.containerPayment = containerPayment;
    this.conteinerTyC = conteinerTyC;
    this.idRequestPrice = idRequestPrice;
    this.imageView51 = imageView51;
    this.imageView52 = imageView52;
    this.imgBanner = imgBanner;
    this.progressBar2 = progressBar2;
    this.rvFees = rvFees;
    this.rvPayment = rvPayment;
    this.textView83 = textView83;
    this.textView87 = textView87;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView93 = textView93;
    this.txtCurrency = txtCurrency;
    this.txtFees = txtFees;
    this.txtFinalPriceInstallment = txtFinalPriceInstallment;
    this.txtInstallment = txtInstallment;
    this.txtInterest = txtInterest;
    this.txtInterestValue = txtInterestValue;
    this.txtLabelInstallment = txtLabelInstallment;
    this.txtPayment = txtPayment;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTyc = txtTyc;
    this.view = view;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so for a binding made by inflate this is the top view
    // of fragment_confirmation_sales.
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentConfirmationSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent instead of the layout's own top view, and bind needs the layout's top view. parent
    // still supplies the layout params for root.
    View root = inflater.inflate(R.layout.fragment_confirmation_sales, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same tree as inflating with attach on, while
      // root keeps referring to the layout's top view.
      parent.addView(root);
    }
    // The caller gets the binding, not the view; the view is reachable through getRoot.
    return bind(root);
  }

  /**
   * rootView must be the top of this layout and a ConstraintLayout that contains every listed ID
   * among its descendants; otherwise a lookup fails or the cast at the final return throws.
   */
  @NonNull
  public static FragmentConfirmationSalesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, which
    // skips the return; leaving the block is the only way to reach the throw. For example, if
    // card_payment and rv_fees are both absent, card_payment is checked first, so the message
    // names it.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID. The target type comes from the local variable, so a view of a different class
      // under this ID fails with a ClassCastException instead of returning null.
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardDues;
      CardView cardDues = ViewBindings.findChildViewById(rootView, id);
      if (cardDues == null) {
        break missingId;
      }

      id = R.id.card_payment;
      CardView cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.constrain_progress_bar;
      // Fetched as a plain View because it is not stored directly; it only serves as the starting
      // point for the nested binding.
      View constrainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (constrainProgressBar == null) {
        break missingId;
      }
      // Built right after its view is found and before any later lookup, so anything thrown by
      // BarraProgresoVentaAppBinding.bind surfaces before the remaining IDs are checked.
      BarraProgresoVentaAppBinding binding_constrainProgressBar = BarraProgresoVentaAppBinding.bind(constrainProgressBar);

      id = R.id.container_Installment;
      ConstraintLayout containerInstallment = ViewBindings.findChildViewById(rootView, id);
      if (containerInstallment == null) {
        break missingId;
      }

      id = R.id.container_payment;
      ConstraintLayout containerPayment = ViewBindings.findChildViewById(rootView, id);
      if (containerPayment == null) {
        break missingId;
      }

      id = R.id.conteiner_TyC;
      ConstraintLayout conteinerTyC = ViewBindings.findChildViewById(rootView, id);
      if (conteinerTyC == null) {
        break missingId;
      }

      id = R.id.idRequestPrice;
      TextView idRequestPrice = ViewBindings.findChildViewById(rootView, id);
      if (idRequestPrice == null) {
        break missingId;
      }

      id = R.id.imageView51;
      ImageView imageView51 = ViewBindings.findChildViewById(rootView, id);
      if (imageView51 == null) {
        break missingId;
      }

      id = R.id.imageView52;
      ImageView imageView52 = ViewBindings.findChildViewById(rootView, id);
      if (imageView52 == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rv_fees;
      RecyclerView rvFees = ViewBindings.findChildViewById(rootView, id);
      if (rvFees == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textView87;
      TextView textView87 = ViewBindings.findChildViewById(rootView, id);
      if (textView87 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = ViewBindings.findChildViewById(rootView, id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = ViewBindings.findChildViewById(rootView, id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_fees;
      TextView txtFees = ViewBindings.findChildViewById(rootView, id);
      if (txtFees == null) {
        break missingId;
      }

      id = R.id.txt_final_price_installment;
      TextView txtFinalPriceInstallment = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalPriceInstallment == null) {
        break missingId;
      }

      id = R.id.txt_Installment;
      TextView txtInstallment = ViewBindings.findChildViewById(rootView, id);
      if (txtInstallment == null) {
        break missingId;
      }

      id = R.id.txt_interest;
      TextView txtInterest = ViewBindings.findChildViewById(rootView, id);
      if (txtInterest == null) {
        break missingId;
      }

      id = R.id.txt_interestValue;
      TextView txtInterestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestValue == null) {
        break missingId;
      }

      id = R.id.txt_label_installment;
      TextView txtLabelInstallment = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelInstallment == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_totalPrice;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txt_Tyc;
      TextView txtTyc = ViewBindings.findChildViewById(rootView, id);
      if (txtTyc == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // view_id is checked last, and a binding is created only after this lookup also succeeds.
      id = R.id.view_id;
      View viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Arguments follow the
      // constructor's parameter order, with the nested binding standing in for the progress-bar
      // view.
      return new FragmentConfirmationSalesBinding((ConstraintLayout) rootView, btnNext, cardDues,
          cardPayment, checkBox2, binding_constrainProgressBar, containerInstallment,
          containerPayment, conteinerTyC, idRequestPrice, imageView51, imageView52, imgBanner,
          progressBar2, rvFees, rvPayment, textView83, textView87, textView90, textView91,
          textView92, textView93, txtCurrency, txtFees, txtFinalPriceInstallment, txtInstallment,
          txtInterest, txtInterestValue, txtLabelInstallment, txtPayment, txtTotalPrice, txtTyc,
          view, view3, view4, view5, viewId);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field, so no binding ever
    // exists with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
