/*
 * Holds a Button and a ListView with their RelativeLayout root. The private constructor copies all
 * three references unchanged and getRoot returns the root, so a caller reaches both children
 * without further lookups.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentListaViajeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ListView listView;

  private FragmentListaViajeBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.button = button;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
