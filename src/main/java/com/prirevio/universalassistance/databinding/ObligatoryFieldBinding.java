/*
 * Binds an existing view tree for a required-field alert, made of an image and an alert text under
 * a ConstraintLayout. bind searches the given root for both children by id and builds the holder
 * only if both exist; otherwise it throws with the missing view's resource name.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ObligatoryFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView alertName;

  private ObligatoryFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView alertName) {
    this.rootView = rootView;
    this.image = image;
    this.alertName = alertName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated; this method only searches it and is unchanged by the
   * search.
   */
  @NonNull
  public static ObligatoryFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a child is missing, the break leaves id set to
    // that child. If imageView56 is absent, txt_alert_name is never looked up and the message
    // names imageView56.
    missingId: {
      id = R.id.imageView56;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      // The cast of rootView is unchecked here, so a root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-view exception.
      return new ObligatoryFieldBinding((ConstraintLayout) rootView, image, alertName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
