/*
 * Creates and binds the pop_error view tree, holding an accept button, an image and two text views
 * under a root ConstraintLayout. Both inflate overloads inflate the layout and then delegate to
 * bind. bind looks up the four children by id in a fixed order and throws naming the first one
 * missing. Construction happens only when all four are found.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class PopErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private PopErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton,
      @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, for example when the root is handed
   * straight to a dialog.
   */
  @NonNull
  public static PopErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout parameters and attaching
    // happens below, once.
    View root = inflater.inflate(R.layout.pop_error, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent, as the one-argument overload never passes, would
      // fail here because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopErrorBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_accept, imageView48, textView80, textView81. id is updated before each
    // search, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.btn_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.imageView48;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view exception.
      return new PopErrorBinding((ConstraintLayout) rootView, acceptButton, image, firstText,
          secondText);
    }
    // Converts the stored id into its resource name, so the message reads, for example,
    // package:id/textView80 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
