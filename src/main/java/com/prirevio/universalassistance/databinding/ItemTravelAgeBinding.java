/*
 * Declares the data binding fields for a traveler-age row, an EditText and a label TextView. It
 * also offers inflate methods that create the layout through ViewDataBinding.inflateInternal
 * without a parent.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevio.universalassistance.R;

public abstract class ItemTravelAgeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextTravelerYears;

  @NonNull
  public final TextView tvTravelerYears;

  protected ItemTravelAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextTravelerYears, TextView tvTravelerYears) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextTravelerYears = editTextTravelerYears;
    this.tvTravelerYears = tvTravelerYears;
  }

  @NonNull
  public static ItemTravelAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTravelAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params; the
    // returned binding is cast to this type.
    return (ItemTravelAgeBinding) inflateInternal(inflater,R.layout.item_travel_age, null, false, bindingComponent);
  }
}
