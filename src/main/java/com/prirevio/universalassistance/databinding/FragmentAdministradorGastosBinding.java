/*
 * Holds typed references to a layout whose root is a LinearLayout, so callers reach its button,
 * list and empty-message section through fields instead of id lookups; getRoot hands the root to
 * the host.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdministradorGastosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addExpenseButton;

  @NonNull
  public final ListView expenseList;

  /**
   * A nested binding rather than a view, so the included section's own children are reached
   * through it.
   */
  @NonNull
  public final EmptyMessageViewBinding emptyMessage;

  private FragmentAdministradorGastosBinding(@NonNull LinearLayout rootView,
      @NonNull Button addExpenseButton, @NonNull ListView expenseList,
      @NonNull EmptyMessageViewBinding emptyMessage) {
    this.rootView = rootView;
    this.addExpenseButton = addExpenseButton;
    this.expenseList = expenseList;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
