/*
 * Holds the root ConstraintLayout of a layout and the single WebView inside it, and returns the
 * root through getRoot. Both references are set once in the private constructor.
 */
package com.prirevio.universalassistance.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentVipDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Private; the arguments are stored as passed, with no null check here.
   */
  private FragmentVipDelayBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
