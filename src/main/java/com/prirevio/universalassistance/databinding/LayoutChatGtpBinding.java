/*
 * Groups one image and two text views under a root ConstraintLayout. All four references are final
 * and set together in the private constructor, and getRoot exposes the root for attaching to a
 * parent.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutChatGtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The constructor only stores what it is given and performs no lookup or null check.
   */
  private LayoutChatGtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
