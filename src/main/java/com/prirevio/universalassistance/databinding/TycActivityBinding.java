/*
 * Holds a LinearLayout root and a FrameLayout named tycWebView, both set once by the private
 * constructor. getRoot returns the LinearLayout with its concrete type.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TycActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tycWebView;

  private TycActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout tycWebView) {
    this.rootView = rootView;
    this.tycWebView = tycWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
