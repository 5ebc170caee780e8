/*
 * Binds a ConstraintLayout-rooted layout to final fields for a close ImageView, a continue Button,
 * an icon ImageView and two TextViews. bind looks the five children up in a fixed order and builds
 * the object only when all of them exist. The first ID that is not found ends the search and is
 * named in a NullPointerException.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

@SuppressWarnings("NullableProblems")
public final class ConectionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButtonImage;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The two ImageView parameters and the two TextView parameters share a type, so swapping
   * closeButtonImage and iconImage, or messageText and titleText, in the call from bind would
   * compile but bind the wrong views.
   */
  private ConectionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButtonImage, @NonNull Button continueButton,
      @NonNull ImageView iconImage, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButtonImage = closeButtonImage;
    this.continueButton = continueButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConectionErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id names the lookup in progress, so a break exits with the failed ID: if textView110 is not
    // found, the message names textView110 and textView111 is never searched.
    missingId: {
      id = R.id.btn_image_close;
      ImageView closeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImage == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageView58;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView110;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; any other root type throws
      // ClassCastException.
      return new ConectionErrorBinding((ConstraintLayout) rootView, closeButtonImage, continueButton,
          iconImage, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
