/*
 * Declares the view fields of the country-quote item for Android data binding: a location-pin
 * ImageView and a quote TextView, set by the subclass through the protected constructor. The root
 * itself is kept by the subclass, not here.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCountryQuoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPinLocation;

  @NonNull
  public final TextView tvCountryQuote;

  protected ItemCountryQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPinLocation, TextView tvCountryQuote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPinLocation = imgPinLocation;
    this.tvCountryQuote = tvCountryQuote;
  }
}
