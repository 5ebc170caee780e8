/*
 * Groups the LinearLayout root of a screen with two RecyclerViews and a nested empty-message
 * binding as final fields set once by the private constructor; getRoot returns the root for the
 * host to attach.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdministradorGastosListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two RecyclerViews are independent, so each needs its own adapter from the caller before it
   * shows items.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final EmptyMessageViewBinding emptyMessage;

  private FragmentAdministradorGastosListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull EmptyMessageViewBinding emptyMessage) {
    this.rootView = rootView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
