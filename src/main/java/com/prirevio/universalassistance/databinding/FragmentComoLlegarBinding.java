/*
 * Gives typed access to the root and six child views of one inflated layout, so callers avoid
 * repeated lookups. inflate builds the tree and passes it to bind. bind can also be called
 * directly on an existing tree. bind resolves each child by id and either returns a fully filled
 * binding or throws, naming the first id it could not find. The root serves as both rootView and
 * contentLayout.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentComoLlegarBinding implements ViewBinding {
  /**
   * Same object as contentLayout: bind passes the root for both, and getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardDataTravel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtTime;

  private FragmentComoLlegarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardDataTravel, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView image, @NonNull LinearLayout linearLayout, @NonNull TextView textTitle,
      @NonNull TextView txtDistance, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.cardDataTravel = cardDataTravel;
    this.contentLayout = contentLayout;
    this.image = image;
    this.linearLayout = linearLayout;
    this.textTitle = textTitle;
    this.txtDistance = txtDistance;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
   * itself when asked. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentComoLlegarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_como_llegar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComoLlegarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardDataTravel;
      ConstraintLayout cardDataTravel = ViewBindings.findChildViewById(rootView, id);
      if (cardDataTravel == null) {
        break missingId;
      }

      // The root itself becomes contentLayout, with no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after cardDataTravel was already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The field image is resolved from imageView59, and textTitle below from textView85, so
      // renaming those ids in the layout means editing these lookups.
      id = R.id.imageView59;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new FragmentComoLlegarBinding(contentLayout, cardDataTravel,
          contentLayout, image, linearLayout, textTitle, txtDistance, txtTime);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // missing txt_distance puts that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
