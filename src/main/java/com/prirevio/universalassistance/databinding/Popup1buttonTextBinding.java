/*
 * Holds a button, an EditText for input and a title inside a root LinearLayout. The references are
 * set once, and getRoot returns the root for adding to a parent.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Popup1buttonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The field is named ediText; the view it holds is an EditText.
   */
  @NonNull
  public final EditText ediText;

  @NonNull
  public final TextView title;

  private Popup1buttonTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText ediText, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.ediText = ediText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
