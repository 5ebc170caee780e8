/*
 * Holds typed references to the views of the fragment_paseenger layout so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the view tree
 * and hands it to bind, or through bind directly on an existing tree. The constructor is private,
 * so bind is the only place instances are made. bind resolves each required child by resource ID
 * in a fixed order and throws as soon as one is absent, so a returned binding never holds a null
 * field. The root ConstraintLayout is stored twice, as root and as containerPassenger, and the
 * progress-bar include is wrapped in its own BarraProgresoVentaAppBinding.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Every public field is final and set once in the constructor, so the references are fixed for the
 * life of this object and are not refreshed if views are later added to or removed from the tree.
 */
public final class FragmentPaseengerBinding implements ViewBinding {
  /**
   * bind casts rootView to ConstraintLayout for this field, so a layout whose root is any other
   * type ends in ClassCastException instead of a binding.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout btnNext;

  @NonNull
  public final ConstraintLayout cardDataCoverage;

  @NonNull
  public final ConstraintLayout cardResumePay;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final LinearLayout constrainPassenger;

  /**
   * Not a raw view: bind passes the view found under constrain_progress_bar to
   * BarraProgresoVentaAppBinding.bind and keeps only the resulting binding, so the included
   * layout's own children are reached through this field.
   */
  @NonNull
  public final BarraProgresoVentaAppBinding constrainProgressBar;

  @NonNull
  public final ConstraintLayout constrainResume;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final ConstraintLayout containerAllInformation;

  /**
   * Points to the same object as root, because bind assigns rootView to it instead of searching
   * for it; changing containerPassenger's visibility or padding therefore changes the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout containerPassenger;

  @NonNull
  public final ConstraintLayout detailCoverage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView idRequestPrice;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imgArrowClose;

  @NonNull
  public final ImageView imgCloseCard;

  @NonNull
  public final ImageView imgDropDownCardpay;

  @NonNull
  public final ImageView imgDropDwonDatailCoverage;

  @NonNull
  public final ImageView imgDropdownClose;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * bind only checks that this view is present; no adapter or layout manager is set here, so the
   * caller has to attach both before it can show items.
   */
  @NonNull
  public final RecyclerView rvDataCoverage;

  @NonNull
  public final NestedScrollView scrollView4;

  @NonNull
  public final TextView txtCantPass;

  @NonNull
  public final TextView txtCantPassenger;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtFinalEndDateTravele;

  @NonNull
  public final TextView txtFromTodate;

  @NonNull
  public final TextView txtHowManyDays;

  @NonNull
  public final TextView txtNumberPassenger;

  @NonNull
  public final TextView txtPriceTotal;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtTitleResumePassenger;

  @NonNull
  public final TextView txtTittleHowManyPassenger;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final View view;

  @NonNull
  public final View view3;

  @NonNull
  public final View view8;

  /**
   * Only bind calls this, and it passes the arguments by position. Many neighbouring parameters
   * share a type, for example the TextView run from txtCantPass to txtTotal, so a reordered
   * argument would still compile and silently bind the wrong view. An added view needs its field,
   * parameter, assignment and argument placed at matching positions.
   */
  private FragmentPaseengerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout btnNext, @NonNull ConstraintLayout cardDataCoverage,
      @NonNull ConstraintLayout cardResumePay, @NonNull CardView cardView3,
      @NonNull LinearLayout constrainPassenger,
      @NonNull BarraProgresoVentaAppBinding constrainProgressBar,
      @NonNull ConstraintLayout constrainResume, @NonNull ConstraintLayout constraintLayout17,
      @NonNull ConstraintLayout constraintLayout18, @NonNull ConstraintLayout constraintLayout22,
      @NonNull ConstraintLayout constraintLayout23,
      @NonNull ConstraintLayout containerAllInformation,
      @NonNull ConstraintLayout containerPassenger,
      @NonNull ConstraintLayout detailCoverage, @NonNull Guideline guideline,
      @NonNull TextView idRequestPrice, @NonNull ImageView imageView24,
      @NonNull ImageView imageView26, @NonNull ImageView imageView28,
      @NonNull ImageView imgArrowClose, @NonNull ImageView imgCloseCard,
      @NonNull ImageView imgDropDownCardpay, @NonNull ImageView imgDropDwonDatailCoverage,
      @NonNull ImageView imgDropdownClose, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView rvDataCoverage, @NonNull NestedScrollView scrollView4,
      @NonNull TextView txtCantPass, @NonNull TextView txtCantPassenger,
      @NonNull TextView txtDestination, @NonNull TextView txtFinalEndDateTravele,
      @NonNull TextView txtFromTodate, @NonNull TextView txtHowManyDays,
      @NonNull TextView txtNumberPassenger, @NonNull TextView txtPriceTotal,
      @NonNull TextView txtProductName, @NonNull TextView txtTitleResumePassenger,
      @NonNull TextView txtTittleHowManyPassenger, @NonNull TextView txtTotal, @NonNull View view,
      @NonNull View view3, @NonNull View view8) {
    this.root = root;
    this.btnNext = btnNext;
    this.cardDataCoverage = cardDataCoverage;
    this.cardResumePay = cardResumePay;
    this.cardView3 = cardView3;
    this.constrainPassenger = constrainPassenger;
    this.constrainProgressBar = constrainProgressBar;
    this.constrainResume = constrainResume;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout18 = constraintLayout18;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayout23 = constraintLayout23;
    this.containerAllInformation = containerAllInformation;
    this.containerPassenger = containerPassenger;
    this.detailCoverage = detailCoverage;
    this.guideline = guideline;
    this.idRequestPrice = idRequestPrice;
    this.imageView24 = imageView24;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.imgArrowClose = imgArrowClose;
    this.imgCloseCard = imgCloseCard;
    this.imgDropDownCardpay = imgDropDownCardpay;
    this.imgDropDwonDatailCoverage = imgDropDwonDatailCoverage;
    this.imgDropdownClose = imgDropdownClose;
    this.progressBar2 = progressBar2;
    this.rvDataCoverage = rvDataCoverage;
    this.scrollView4 = scrollView4;
    this.txtCantPass = txtCantPass;
    this.txtCantPassenger = txtCantPassenger;
    this.txtDestination = txtDestination;
    this.txtFinalEndDateTravele = txtFinalEndDateTravele;
    this.txtFromTodate = txtFromTodate;
    this.txtHowManyDays = txtHowManyDays;
    this.txtNumberPassenger = txtNumberPassenger;
    this.txtPriceTotal = txtPriceTotal;
    this.txtProductName = txtProductName;
    this.txtTitleResumePassenger = txtTitleResumePassenger;
    this.txtTittleHowManyPassenger = txtTittleHowManyPassenger;
    this.txtTotal = txtTotal;
    this.view = view;
    this.view3 = view3;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPaseengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the new
    // root; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_paseenger, parent, false);
    // parent is marked nullable, but passing null together with attachToParent true ends in a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * The lookups search only below rootView, not rootView itself, which is why the root's own view
   * is taken by a cast further down rather than looked up.
   */
  @NonNull
  public static FragmentPaseengerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup being tried, so after a break it names exactly the view
    // that was missing; reaching the return inside the block skips the throw below.
    missingId: {
      id = R.id.btn_next_;
      // The generic return type is cast to ConstraintLayout on assignment, so a view that has this
      // ID but a different class fails here with ClassCastException rather than producing null.
      ConstraintLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_data_coverage;
      ConstraintLayout cardDataCoverage = ViewBindings.findChildViewById(rootView, id);
      if (cardDataCoverage == null) {
        break missingId;
      }

      id = R.id.card_resume_pay;
      ConstraintLayout cardResumePay = ViewBindings.findChildViewById(rootView, id);
      if (cardResumePay == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.constrain_passenger;
      LinearLayout constrainPassenger = ViewBindings.findChildViewById(rootView, id);
      if (constrainPassenger == null) {
        break missingId;
      }

      id = R.id.constrain_progress_bar;
      // Kept as a plain View because only the nested binding built from it is stored.
      View constrainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (constrainProgressBar == null) {
        break missingId;
      }
      // The wrapping happens right after the null check and before the remaining lookups, so if
      // the nested bind fails, that failure surfaces before constrain_resume and later IDs are
      // checked.
      BarraProgresoVentaAppBinding bindingConstrainProgressBar =
          BarraProgresoVentaAppBinding.bind(constrainProgressBar);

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

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.constraintLayout23;
      ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout23 == null) {
        break missingId;
      }

      id = R.id.containerAllInformation;
      ConstraintLayout containerAllInformation = ViewBindings.findChildViewById(rootView, id);
      if (containerAllInformation == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as containerPassenger. id stays at
      // containerAllInformation, which is harmless because nothing can break out before id is next
      // assigned.
      ConstraintLayout containerPassenger = (ConstraintLayout) rootView;

      id = R.id.detail_coverage;
      ConstraintLayout detailCoverage = ViewBindings.findChildViewById(rootView, id);
      if (detailCoverage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.idRequestPrice;
      TextView idRequestPrice = ViewBindings.findChildViewById(rootView, id);
      if (idRequestPrice == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.img_arrow_close;
      ImageView imgArrowClose = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowClose == null) {
        break missingId;
      }

      id = R.id.img_close_card;
      ImageView imgCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseCard == null) {
        break missingId;
      }

      id = R.id.img_drop_down_cardpay;
      ImageView imgDropDownCardpay = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDownCardpay == null) {
        break missingId;
      }

      id = R.id.img_drop_dwon_datail_coverage;
      ImageView imgDropDwonDatailCoverage = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDwonDatailCoverage == null) {
        break missingId;
      }

      id = R.id.img_dropdown_close;
      ImageView imgDropdownClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownClose == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rv_data_coverage;
      RecyclerView rvDataCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rvDataCoverage == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      NestedScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.txt_cant_pass;
      TextView txtCantPass = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPass == null) {
        break missingId;
      }

      id = R.id.txt_cant_passenger;
      TextView txtCantPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPassenger == null) {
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

      id = R.id.txt_numberPassenger;
      TextView txtNumberPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberPassenger == null) {
        break missingId;
      }

      id = R.id.txt_price_total;
      TextView txtPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceTotal == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_title_resume_passenger;
      TextView txtTitleResumePassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleResumePassenger == null) {
        break missingId;
      }

      id = R.id.txt_tittle_how_many_passenger;
      TextView txtTittleHowManyPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtTittleHowManyPassenger == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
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

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Repeating the cast of rootView makes root and containerPassenger one object; the arguments
      // follow the constructor's parameter order exactly.
      return new FragmentPaseengerBinding((ConstraintLayout) rootView, btnNext, cardDataCoverage,
          cardResumePay, cardView3, constrainPassenger, bindingConstrainProgressBar, constrainResume,
          constraintLayout17, constraintLayout18, constraintLayout22, constraintLayout23,
          containerAllInformation, containerPassenger, detailCoverage, guideline, idRequestPrice,
          imageView24, imageView26, imageView28, imgArrowClose, imgCloseCard, imgDropDownCardpay,
          imgDropDwonDatailCoverage, imgDropdownClose, progressBar2, rvDataCoverage, scrollView4,
          txtCantPass, txtCantPassenger, txtDestination, txtFinalEndDateTravele, txtFromTodate,
          txtHowManyDays, txtNumberPassenger, txtPriceTotal, txtProductName, txtTitleResumePassenger,
          txtTittleHowManyPassenger, txtTotal, view, view3, view8);
    }
    // getResourceName gives the full package:type/entry name. For example, if btn_next_ resolves
    // but card_data_coverage does not, the block is left with id set to R.id.card_data_coverage
    // and the message ends in :id/card_data_coverage.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown without anything having been dereferenced, so code that handles a
    // binding failure must catch NullPointerException; no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
