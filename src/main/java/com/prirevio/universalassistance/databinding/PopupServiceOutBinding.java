/*
 * Binds an inflated service-out popup, holding an accept button, a location image and two text
 * views under a root ConstraintLayout. bind searches the root for the four children by id and
 * builds the holder only if all are present. Otherwise the first missing id becomes a resource
 * name in the thrown exception.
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

public final class PopupServiceOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView youAreText;

  private PopupServiceOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ImageView locationImage,
      @NonNull TextView messageText, @NonNull TextView youAreText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.locationImage = locationImage;
    this.messageText = messageText;
    this.youAreText = youAreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only searches an existing tree; inflating the layout must happen before this call.
   */
  @NonNull
  public static PopupServiceOutBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order btn_accept_ServiceOut, img_location, txt_msgLocation,
    // txt_you_are. Because id is assigned before each lookup, a missing img_location leaves id on
    // img_location and the two text views go unchecked.
    missingId: {
      id = R.id.btn_accept_ServiceOut;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.txt_msgLocation;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txt_you_are;
      TextView youAreText = ViewBindings.findChildViewById(rootView, id);
      if (youAreText == null) {
        break missingId;
      }

      // The cast is unchecked; a root of another type throws ClassCastException rather than the
      // missing-view message.
      return new PopupServiceOutBinding((ConstraintLayout) rootView, acceptButton, locationImage,
          messageText, youAreText);
    }
    // Reached only through a break, with id naming the failed lookup, which getResourceName
    // renders as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
