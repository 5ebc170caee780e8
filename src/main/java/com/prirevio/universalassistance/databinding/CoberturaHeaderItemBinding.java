/*
 * Binds a RelativeLayout-rooted item to final fields for an icon ImageView, a description text and
 * a title text. bind searches the three IDs in a fixed order (icon, description, title) and builds
 * the object only when all are found; otherwise it throws, naming the first ID that was not found.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

@SuppressWarnings("NullableProblems")
public final class CoberturaHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private CoberturaHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoberturaHeaderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // Because id is reassigned before every search, a break leaves it naming the failed one: if
    // txtDesc is not found, the message names txtDesc and txtTitle is never searched.
    missingId: {
      id = R.id.imgIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed; a root of another type throws
      // ClassCastException.
      return new CoberturaHeaderItemBinding((RelativeLayout) rootView, iconImage, descriptionText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
