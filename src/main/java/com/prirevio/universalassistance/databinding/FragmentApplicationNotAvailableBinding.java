/*
 * Binds the fragment_application_not_available layout: inflate creates the view tree and passes
 * its root to bind, which looks up each required child by id and either returns a binding holding
 * all seven or throws, naming the first id it could not find. The constructor is private, so from
 * outside these static methods are the way to get an instance. getRoot exposes the
 * ConstraintLayout root for the owning fragment to display.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentApplicationNotAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLineAssistance;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final Toolbar toolbar;

  private FragmentApplicationNotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLineAssistance, @NonNull ImageView imageView28,
      @NonNull ImageView imageView57, @NonNull TextView textView105, @NonNull TextView textView108,
      @NonNull TextView textView61, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnLineAssistance = btnLineAssistance;
    this.imageView28 = imageView28;
    this.imageView57 = imageView57;
    this.textView105 = textView105;
    this.textView108 = textView108;
    this.textView61 = textView61;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_application_not_available, parent, false);
    // Because attaching is done by hand, attachToParent true requires a non-null parent, otherwise
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationNotAvailableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_line_assistance;
      Button btnLineAssistance = ViewBindings.findChildViewById(rootView, id);
      if (btnLineAssistance == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView57;
      ImageView imageView57 = ViewBindings.findChildViewById(rootView, id);
      if (imageView57 == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = ViewBindings.findChildViewById(rootView, id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentApplicationNotAvailableBinding((ConstraintLayout) rootView,
          btnLineAssistance, imageView28, imageView57, textView105, textView108, textView61,
          toolbar);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, so a missing textView105 gives a message ending in that full resource name, and views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
