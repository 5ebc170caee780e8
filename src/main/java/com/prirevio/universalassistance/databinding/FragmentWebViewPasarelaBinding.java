/*
 * Holds the root ConstraintLayout of a layout, a second ConstraintLayout reference and a WebView,
 * and returns the root through getRoot. All three are final and set only in the private
 * constructor.
 */
package com.prirevio.universalassistance.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebViewPasarelaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from rootView here; the constructor stores whatever is passed, which may be the same
   * object as the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final WebView webView;

  private FragmentWebViewPasarelaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
