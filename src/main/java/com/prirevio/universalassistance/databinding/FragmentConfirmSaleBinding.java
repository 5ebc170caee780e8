/*
 * Gives typed access to every view a sale-confirmation layout needs: buttons, cards, text fields,
 * images, plain dividers, and three included sub-layouts exposed as their own binding objects.
 * inflate builds the tree and hands it to bind. bind walks a fixed list of ids, stops at the first
 * one not found and throws with its resource name. Otherwise it wraps the three included views in
 * their bindings and passes everything to the private constructor. Every field is final, so a
 * binding describes one tree for its whole life.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentConfirmSaleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind fills it with the same view it searched, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cardDataCoverage;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final ConstraintLayout constraintLayout25;

  @NonNull
  public final NestedScrollView conteinerConfirmaPage;

  /**
   * Holds a binding built over the view found under conteiner_pending_payment, not the view
   * itself, so its children are reached through this object.
   */
  @NonNull
  public final PendingPaymentBinding conteinerPendingPayment;

  /**
   * Same pattern as conteinerPendingPayment, built from the view with id conteiner_rejected.
   */
  @NonNull
  public final ErrorPaymentBinding conteinerRejected;

  @NonNull
  public final ConstraintLayout detailCoverage;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final ImageView imgClock;

  /**
   * Binding over the view with id motion, built by AnimacioPasarelaBinding.bind while this class's
   * bind runs.
   */
  @NonNull
  public final AnimacioPasarelaBinding motion;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView tvPasajero;

  @NonNull
  public final TextView txtCantPass;

  @NonNull
  public final TextView txtFinalEndDateTravele;

  @NonNull
  public final TextView txtFromTodate;

  @NonNull
  public final TextView txtHowManyDays;

  @NonNull
  public final TextView txtListPrice;

  @NonNull
  public final TextView txtMainCoverage;

  @NonNull
  public final TextView txtMainCoveragePay;

  @NonNull
  public final TextView txtMessageVoucher;

  @NonNull
  public final TextView txtNumberPassenger;

  @NonNull
  public final TextView txtNumberVoucher;

  @NonNull
  public final TextView txtPasajeros;

  @NonNull
  public final TextView txtProductName;

  /**
   * view6 and view7 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * These three fields come last here and in the constructor. bind also checks their ids after
   * every other one, so one of them is reported missing only when all earlier ids were found.
   */
  @NonNull
  public final TextView tvContactMessage;

  @NonNull
  public final ConstraintLayout layoutContact;

  @NonNull
  public final ConstraintLayout layoutVoucherInfo;

  /**
   * Arguments are positional and many share the type TextView or ConstraintLayout. Swapping two in
   * the call at the end of bind still compiles and silently ties fields to the wrong views. Keep
   * this list and that call in the same order.
   */
  private FragmentConfirmSaleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CardView cardDataCoverage, @NonNull CardView cardView5,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout17,
      @NonNull ConstraintLayout constraintLayout23, @NonNull ConstraintLayout constraintLayout25,
      @NonNull NestedScrollView conteinerConfirmaPage,
      @NonNull PendingPaymentBinding conteinerPendingPayment,
      @NonNull ErrorPaymentBinding conteinerRejected, @NonNull ConstraintLayout detailCoverage,
      @NonNull ImageView imageView24, @NonNull ImageView imageView26,
      @NonNull ImageView imageView28, @NonNull ImageView imageView53, @NonNull ImageView imgClock,
      @NonNull AnimacioPasarelaBinding motion, @NonNull TextView textView100,
      @NonNull TextView textView101, @NonNull TextView textView102, @NonNull TextView textView106,
      @NonNull TextView textView107, @NonNull TextView textView95, @NonNull TextView textView96,
      @NonNull TextView textView98, @NonNull TextView tvPasajero, @NonNull TextView txtCantPass,
      @NonNull TextView txtFinalEndDateTravele, @NonNull TextView txtFromTodate,
      @NonNull TextView txtHowManyDays, @NonNull TextView txtListPrice,
      @NonNull TextView txtMainCoverage, @NonNull TextView txtMainCoveragePay,
      @NonNull TextView txtMessageVoucher, @NonNull TextView txtNumberPassenger,
      @NonNull TextView txtNumberVoucher, @NonNull TextView txtPasajeros,
      @NonNull TextView txtProductName, @NonNull View view6, @NonNull View view7,
      @NonNull TextView tvContactMessage,
      @NonNull ConstraintLayout layoutContact,
      @NonNull ConstraintLayout layoutVoucherInfo) {
    // Assignment order differs from parameter order. That is harmless, because each field takes
    // only its own parameter.
    this.rootView = rootView;
    this.layoutVoucherInfo = layoutVoucherInfo;
    this.layoutContact = layoutContact;
    this.tvContactMessage = tvContactMessage;
    this.btnNext = btnNext;
    this.cardDataCoverage = cardDataCoverage;
    this.cardView5 = cardView5;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout23 = constraintLayout23;
    this.constraintLayout25 = constraintLayout25;
    this.conteinerConfirmaPage = conteinerConfirmaPage;
    this.conteinerPendingPayment = conteinerPendingPayment;
    this.conteinerRejected = conteinerRejected;
    this.detailCoverage = detailCoverage;
    this.imageView24 = imageView24;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.imageView53 = imageView53;
    this.imgClock = imgClock;
    this.motion = motion;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView106 = textView106;
    this.textView107 = textView107;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView98 = textView98;
    this.tvPasajero = tvPasajero;
    this.txtCantPass = txtCantPass;
    this.txtFinalEndDateTravele = txtFinalEndDateTravele;
    this.txtFromTodate = txtFromTodate;
    this.txtHowManyDays = txtHowManyDays;
    this.txtListPrice = txtListPrice;
    this.txtMainCoverage = txtMainCoverage;
    this.txtMainCoveragePay = txtMainCoveragePay;
    this.txtMessageVoucher = txtMessageVoucher;
    this.txtNumberPassenger = txtNumberPassenger;
    this.txtNumberVoucher = txtNumberVoucher;
    this.txtPasajeros = txtPasajeros;
    this.txtProductName = txtProductName;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true. That path needs a non-null parent, or addView throws. The
   * result is whatever bind returns, including its exception when the layout lacks a required id.
   */
  @NonNull
  public static FragmentConfirmSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below must succeed for a binding to be returned; there is no partial result.
   * Lookups run in the listed order, and id is set before each one so the failure path knows which
   * failed.
   */
  @NonNull
  public static FragmentConfirmSaleBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a jump: any break skips the return and lands on the throw. For
    // example, a tree with btn_next but without card_data_coverage breaks on the second check with
    // id set to card_data_coverage, and the message names that resource. Later ids are never
    // checked, so only the first missing one is reported.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById is generic, so the declared local type sets the expected class. A view
      // with this id but of another class throws ClassCastException at the assignment instead of
      // taking the missing-id path.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_data_coverage;
      CardView cardDataCoverage = ViewBindings.findChildViewById(rootView, id);
      if (cardDataCoverage == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout23;
      ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout23 == null) {
        break missingId;
      }

      id = R.id.constraintLayout25;
      ConstraintLayout constraintLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout25 == null) {
        break missingId;
      }

      id = R.id.conteiner_confirma_page;
      NestedScrollView conteinerConfirmaPage = ViewBindings.findChildViewById(rootView, id);
      if (conteinerConfirmaPage == null) {
        break missingId;
      }

      id = R.id.conteiner_pending_payment;
      // Looked up as a plain View, because only the binding built from it is stored.
      View conteinerPendingPayment = ViewBindings.findChildViewById(rootView, id);
      if (conteinerPendingPayment == null) {
        break missingId;
      }
      // The nested bind runs as soon as this view is found, before later ids are checked. It
      // therefore still runs when a later lookup fails and the whole call throws.
      PendingPaymentBinding binding_conteinerPendingPayment = PendingPaymentBinding.bind(conteinerPendingPayment);

      id = R.id.conteiner_rejected;
      View conteinerRejected = ViewBindings.findChildViewById(rootView, id);
      if (conteinerRejected == null) {
        break missingId;
      }
      // Same wrapping as the pending-payment view; the raw view is dropped once its binding
      // exists.
      ErrorPaymentBinding binding_conteinerRejected = ErrorPaymentBinding.bind(conteinerRejected);

      id = R.id.detail_coverage;
      ConstraintLayout detailCoverage = ViewBindings.findChildViewById(rootView, id);
      if (detailCoverage == null) {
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

      id = R.id.imageView53;
      ImageView imageView53 = ViewBindings.findChildViewById(rootView, id);
      if (imageView53 == null) {
        break missingId;
      }

      id = R.id.img_clock;
      ImageView imgClock = ViewBindings.findChildViewById(rootView, id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.motion;
      View motion = ViewBindings.findChildViewById(rootView, id);
      if (motion == null) {
        break missingId;
      }
      // Third and last nested binding. Like the other two, it is built before the remaining
      // TextViews are checked.
      AnimacioPasarelaBinding binding_motion = AnimacioPasarelaBinding.bind(motion);

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView106;
      TextView textView106 = ViewBindings.findChildViewById(rootView, id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = ViewBindings.findChildViewById(rootView, id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.tv_pasajero;
      TextView tvPasajero = ViewBindings.findChildViewById(rootView, id);
      if (tvPasajero == null) {
        break missingId;
      }

      id = R.id.txt_cant_pass;
      TextView txtCantPass = ViewBindings.findChildViewById(rootView, id);
      if (txtCantPass == null) {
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

      id = R.id.txt_ListPrice;
      TextView txtListPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtListPrice == null) {
        break missingId;
      }

      id = R.id.txt_main_coverage;
      TextView txtMainCoverage = ViewBindings.findChildViewById(rootView, id);
      if (txtMainCoverage == null) {
        break missingId;
      }

      id = R.id.txt_main_coverage_pay;
      TextView txtMainCoveragePay = ViewBindings.findChildViewById(rootView, id);
      if (txtMainCoveragePay == null) {
        break missingId;
      }

      id = R.id.txt_message_voucher;
      TextView txtMessageVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageVoucher == null) {
        break missingId;
      }

      id = R.id.txt_number_passenger;
      TextView txtNumberPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberPassenger == null) {
        break missingId;
      }

      id = R.id.txt_number_Voucher;
      TextView txtNumberVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberVoucher == null) {
        break missingId;
      }

      id = R.id.txt_pasajeros;
      TextView txtPasajeros = ViewBindings.findChildViewById(rootView, id);
      if (txtPasajeros == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // view6 and view7 are fetched as View, so any view class with these ids passes the lookup.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.tv_contact_message;
      TextView tvContactMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContactMessage == null) {
        break missingId;
      }

      // The contact and voucher-info containers are checked the same way as every earlier id. A
      // layout lacking either one makes bind throw for that layout every time.
      id = R.id.layout_contact;

      ConstraintLayout layoutContact = ViewBindings.findChildViewById(rootView, id);

      if (layoutContact == null) {

        break missingId;

      }


      id = R.id.layout_voucher_info;


      ConstraintLayout layoutVoucherInfo = ViewBindings.findChildViewById(rootView, id);


      if (layoutVoucherInfo == null) {


        break missingId;


      }



      // rootView is cast to ConstraintLayout only here, after all lookups. A root of another type
      // passes every lookup and then throws ClassCastException instead of the missing-id error.
      // The three included views go in as their bindings, matching the field types.
      return new FragmentConfirmSaleBinding((ConstraintLayout) rootView, btnNext, cardDataCoverage,
          cardView5, constraintLayout15, constraintLayout17, constraintLayout23, constraintLayout25,
          conteinerConfirmaPage, binding_conteinerPendingPayment, binding_conteinerRejected,
          detailCoverage, imageView24, imageView26, imageView28, imageView53, imgClock,
          binding_motion, textView100, textView101, textView102, textView106, textView107,
          textView95, textView96, textView98, tvPasajero, txtCantPass, txtFinalEndDateTravele,
          txtFromTodate, txtHowManyDays, txtListPrice, txtMainCoverage, txtMainCoveragePay,
          txtMessageVoucher, txtNumberPassenger, txtNumberVoucher, txtPasajeros, txtProductName,
          view6, view7, tvContactMessage, layoutContact, layoutVoucherInfo);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the resource's full
    // name for the message. Callers of bind see a NullPointerException for any missing view,
    // whichever id it was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
