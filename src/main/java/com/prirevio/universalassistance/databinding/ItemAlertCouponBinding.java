/*
 * Defines the view fields for an alert-coupon item bound through Android data binding: a
 * ConstraintLayout root and three TextViews for body, date and title. The subclass constructor
 * sets them once, and they are final after that.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlertCouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlertBody;

  @NonNull
  public final TextView tvAlertDate;

  @NonNull
  public final TextView tvAlertTitle;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * the views the caller already located.
   */
  protected ItemAlertCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, TextView tvAlertBody, TextView tvAlertDate,
      TextView tvAlertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvAlertBody = tvAlertBody;
    this.tvAlertDate = tvAlertDate;
    this.tvAlertTitle = tvAlertTitle;
  }
}
