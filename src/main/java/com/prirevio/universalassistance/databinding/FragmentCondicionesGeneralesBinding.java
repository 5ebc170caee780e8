/*
 * Holds the FrameLayout root of a layout and the WebView inside it, and returns that root through
 * getRoot as the ViewBinding contract requires.
 */
package com.prirevio.universalassistance.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCondicionesGeneralesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentCondicionesGeneralesBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
