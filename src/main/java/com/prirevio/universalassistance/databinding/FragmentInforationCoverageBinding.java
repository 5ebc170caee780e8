/*
 * Turns an already inflated root into one object with final fields for 29 descendants found by ID,
 * plus the root itself cast to ConstraintLayout. Only bind is offered, so the caller inflates the
 * layout and passes its root in. bind walks the IDs in a fixed sequence, stops at the first one
 * with no matching descendant and throws a NullPointerException naming that resource. When all are
 * found it calls the constructor, which only copies references. Because the fields are final and
 * set once, a binding does not pick up views added or replaced after bind.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.ui.custom.CustomSeekBar;

public final class FragmentInforationCoverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnMultitrip;

  @NonNull
  public final ConstraintLayout btnOnlyTrip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constrainProduct;

  @NonNull
  public final ConstraintLayout constraintLayout19;

  @NonNull
  public final ConstraintLayout containerProgressPrice;

  /**
   * The binding only locates this RecyclerView and sets no adapter or layout manager, so the
   * caller must attach both before it can show items.
   */
  @NonNull
  public final RecyclerView containerRv;

  @NonNull
  public final ConstraintLayout conteinerBrutePrice;

  @NonNull
  public final LinearLayout conteinerPrice;

  @NonNull
  public final ImageView imgAsk;

  @NonNull
  public final ImageView imgDesplegable;

  @NonNull
  public final ImageView imgDropdownClose;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  /**
   * Not a descendant: bind fills this with the root view cast to ConstraintLayout, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * This is the only field typed with a class from this app rather than from the platform or
   * androidx.
   */
  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final TextView txtCoverageDuration;

  @NonNull
  public final TextView txtCuote;

  @NonNull
  public final TextView txtDataAsistencia;

  @NonNull
  public final TextView txtDataCoverageDuration;

  /**
   * Found under R.id.txt_descuento but typed as ConstraintLayout, so the view with that ID in the
   * layout has to be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout txtDescuentoLayout;

  @NonNull
  public final TextView txtMultiTrip;

  @NonNull
  public final TextView txtNetPrice;

  @NonNull
  public final TextView txtOnlyTrip;

  @NonNull
  public final TextView txtPercentDescuento;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceLista;

  /**
   * Looked up as a descendant, so the ID information_coverage has to sit on a child view;
   * findChildViewById does not match the root itself.
   */
  @NonNull
  public final ConstraintLayout informationCoverage;

  @NonNull
  public final TextView txtDiscount;

  /**
   * bind relies on this parameter order. Several neighbouring parameters share the
   * ConstraintLayout, ImageView or TextView type, so swapping two arguments at the call still
   * compiles but wires the wrong views to the fields.
   */
  private FragmentInforationCoverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnMultitrip, @NonNull ConstraintLayout btnOnlyTrip,
      @NonNull CardView cardView, @NonNull ConstraintLayout constrainProduct,
      @NonNull ConstraintLayout constraintLayout19,
      @NonNull ConstraintLayout containerProgressPrice, @NonNull RecyclerView containerRv,
      @NonNull ConstraintLayout conteinerBrutePrice, @NonNull LinearLayout conteinerPrice,
      @NonNull ImageView imgAsk, @NonNull ImageView imgDesplegable,
      @NonNull ImageView imgDropdownClose, @NonNull ImageView imgMinus,
      @NonNull ImageView imgPlus, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout linearLayout2, @NonNull CustomSeekBar seekBar,
      @NonNull TextView txtCoverageDuration, @NonNull TextView txtCuote,
      @NonNull TextView txtDataAsistencia, @NonNull TextView txtDataCoverageDuration,
      @NonNull ConstraintLayout txtDescuentoLayout, @NonNull TextView txtMultiTrip,
      @NonNull TextView txtNetPrice, @NonNull TextView txtOnlyTrip,
      @NonNull TextView txtPercentDescuento, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceLista,
      @NonNull ConstraintLayout informationCoverage,
      @NonNull TextView txtDiscount) {
    // Fields are assigned in a different order from the parameters; the order has no effect
    // because each assignment only copies one reference.
    this.rootView = rootView;
    this.txtDiscount = txtDiscount;
    this.informationCoverage = informationCoverage;
    this.btnMultitrip = btnMultitrip;
    this.btnOnlyTrip = btnOnlyTrip;
    this.cardView = cardView;
    this.constrainProduct = constrainProduct;
    this.constraintLayout19 = constraintLayout19;
    this.containerProgressPrice = containerProgressPrice;
    this.containerRv = containerRv;
    this.conteinerBrutePrice = conteinerBrutePrice;
    this.conteinerPrice = conteinerPrice;
    this.imgAsk = imgAsk;
    this.imgDesplegable = imgDesplegable;
    this.imgDropdownClose = imgDropdownClose;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.rootLayout = rootLayout;
    this.linearLayout2 = linearLayout2;
    this.seekBar = seekBar;
    this.txtCoverageDuration = txtCoverageDuration;
    this.txtCuote = txtCuote;
    this.txtDataAsistencia = txtDataAsistencia;
    this.txtDataCoverageDuration = txtDataCoverageDuration;
    this.txtDescuentoLayout = txtDescuentoLayout;
    this.txtMultiTrip = txtMultiTrip;
    this.txtNetPrice = txtNetPrice;
    this.txtOnlyTrip = txtOnlyTrip;
    this.txtPercentDescuento = txtPercentDescuento;
    this.txtPrice = txtPrice;
    this.txtPriceLista = txtPriceLista;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the sequence below, and the first absent ID is the one reported. If both
   * img_ask and txt_price are absent, the error names img_ask, because the method leaves before it
   * reaches txt_price. Each local's declared type must match the view class in the layout:
   * findChildViewById casts without checking, so a mismatch throws ClassCastException at that
   * assignment instead of the named NullPointerException.
   */
  @NonNull
  public static FragmentInforationCoverageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_multitrip;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // skipping rootView itself, and returns null when nothing carries the ID.
      ConstraintLayout btnMultitrip = ViewBindings.findChildViewById(rootView, id);
      if (btnMultitrip == null) {
        break missingId;
      }

      id = R.id.btn_only_trip;
      ConstraintLayout btnOnlyTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyTrip == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constrain_product;
      ConstraintLayout constrainProduct = ViewBindings.findChildViewById(rootView, id);
      if (constrainProduct == null) {
        break missingId;
      }

      id = R.id.constraintLayout19;
      ConstraintLayout constraintLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout19 == null) {
        break missingId;
      }

      id = R.id.container_progress_price;
      ConstraintLayout containerProgressPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressPrice == null) {
        break missingId;
      }

      id = R.id.containerRv;
      RecyclerView containerRv = ViewBindings.findChildViewById(rootView, id);
      if (containerRv == null) {
        break missingId;
      }

      id = R.id.conteiner_brute_price;
      ConstraintLayout conteinerBrutePrice = ViewBindings.findChildViewById(rootView, id);
      if (conteinerBrutePrice == null) {
        break missingId;
      }

      id = R.id.conteiner_price;
      LinearLayout conteinerPrice = ViewBindings.findChildViewById(rootView, id);
      if (conteinerPrice == null) {
        break missingId;
      }

      id = R.id.img_ask;
      ImageView imgAsk = ViewBindings.findChildViewById(rootView, id);
      if (imgAsk == null) {
        break missingId;
      }

      id = R.id.img_desplegable;
      ImageView imgDesplegable = ViewBindings.findChildViewById(rootView, id);
      if (imgDesplegable == null) {
        break missingId;
      }

      id = R.id.img_dropdown_close;
      ImageView imgDropdownClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownClose == null) {
        break missingId;
      }

      id = R.id.img_minus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so id keeps the value R.id.img_plus and nothing is
      // null-checked. If the root is not a ConstraintLayout, a ClassCastException is thrown here,
      // before the remaining 15 lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The ID is seekBar2 and the expected class is CustomSeekBar; a view of any other class
      // under that ID throws ClassCastException on this line.
      id = R.id.seekBar2;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txt_coverage_duration;
      TextView txtCoverageDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtCoverageDuration == null) {
        break missingId;
      }

      id = R.id.txt_cuote;
      TextView txtCuote = ViewBindings.findChildViewById(rootView, id);
      if (txtCuote == null) {
        break missingId;
      }

      id = R.id.txt_data_asistencia;
      TextView txtDataAsistencia = ViewBindings.findChildViewById(rootView, id);
      if (txtDataAsistencia == null) {
        break missingId;
      }

      id = R.id.txt_data_coverage_duration;
      TextView txtDataCoverageDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDataCoverageDuration == null) {
        break missingId;
      }

      id = R.id.txt_descuento;
      ConstraintLayout txtDescuentoLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuentoLayout == null) {
        break missingId;
      }

      id = R.id.txt_multiTrip;
      TextView txtMultiTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiTrip == null) {
        break missingId;
      }

      id = R.id.txt_netPrice;
      TextView txtNetPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPrice == null) {
        break missingId;
      }

      id = R.id.txt_onlyTrip;
      TextView txtOnlyTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlyTrip == null) {
        break missingId;
      }

      id = R.id.txtPercentdescuento;
      TextView txtPercentDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDescuento == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_priceLista;
      TextView txtPriceLista = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceLista == null) {
        break missingId;
      }

      id = R.id.information_coverage;
      ConstraintLayout informationCoverage = ViewBindings.findChildViewById(rootView, id);
      if (informationCoverage == null) {
        break missingId;
      }

      id = R.id.txt_discount;

      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);

      if (txtDiscount == null) {

        break missingId;

      }


      // rootView is passed twice: once as the value getRoot returns, and once as rootLayout in the
      // sixteenth position. The 31 arguments match the constructor's parameters one for one.
      return new FragmentInforationCoverageBinding((ConstraintLayout) rootView, btnMultitrip,
          btnOnlyTrip, cardView, constrainProduct, constraintLayout19, containerProgressPrice,
          containerRv, conteinerBrutePrice, conteinerPrice, imgAsk, imgDesplegable,
          imgDropdownClose, imgMinus, imgPlus, rootLayout, linearLayout2, seekBar,
          txtCoverageDuration, txtCuote, txtDataAsistencia, txtDataCoverageDuration,
          txtDescuentoLayout, txtMultiTrip, txtNetPrice, txtOnlyTrip, txtPercentDescuento, txtPrice,
          txtPriceLista, informationCoverage, txtDiscount);
    }
    // Suppose every lookup passes up to txt_data_asistencia and txt_data_coverage_duration is
    // absent: id then holds R.id.txt_data_coverage_duration, and the message is the fixed prefix
    // followed by that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
