/*
 * Binds a coverage item: bind looks up the image and detail text under a ConstraintLayout root and
 * returns a binding holding them, or throws naming the first missing view id.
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

public final class ItemCoverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverageImage;

  @NonNull
  public final TextView detailText;

  private ItemCoverageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverageImage,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.coverageImage = coverageImage;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the view that was not
    // found; the reported name is the first missing one in lookup order.
    missingId: {
      id = R.id.imageView64;
      ImageView coverageImage = ViewBindings.findChildViewById(rootView, id);
      if (coverageImage == null) {
        break missingId;
      }

      id = R.id.txtdetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ItemCoverageBinding((ConstraintLayout) rootView, coverageImage, detailText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
