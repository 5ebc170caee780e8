/*
 * Holds a DrawerLayout root and the FrameLayout content area inside it. getRoot returns the root,
 * and the fields cannot be reassigned after construction.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A separate field from rootView, though of the same type; the constructor stores both without
   * comparing them.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  private LoginActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }
}
