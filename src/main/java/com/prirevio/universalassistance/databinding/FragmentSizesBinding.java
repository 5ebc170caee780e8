/*
 * Holds a LinearLayout root and the TreeView inside it as typed fields; the private constructor is
 * the only way to create an instance, and getRoot returns the stored root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prirevio.universalassistance.ui.views.TreeView;

public final class FragmentSizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TreeView treeView;

  private FragmentSizesBinding(@NonNull LinearLayout rootView, @NonNull TreeView treeView) {
    this.rootView = rootView;
    this.treeView = treeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
