/*
 * Holds a button, a message text and a title inside a root LinearLayout. All three are fixed by
 * the private constructor, and getRoot returns the root.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Popup1buttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Arguments are button, message, title, in that order, and are stored without checks.
   */
  private Popup1buttonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
