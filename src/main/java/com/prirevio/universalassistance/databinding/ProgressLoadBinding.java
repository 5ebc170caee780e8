/*
 * Gives typed access to the views of a loading layout whose root is a ConstraintLayout: a Lottie
 * animation, two text views, a nested container and a plain view. The static bind method resolves
 * each child under a given root in a fixed order. Only when all five are found does it build the
 * instance through the private constructor. The first id it cannot find aborts binding with an
 * exception that names that id.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prirevio.universalassistance.R;

public final class ProgressLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView txtFewSecond;

  @NonNull
  public final View view;

  /**
   * Same object as the root returned by getRoot, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  private ProgressLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout textContainer,
      @NonNull TextView textView82, @NonNull TextView txtFewSecond, @NonNull View view,
      @NonNull ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textContainer = textContainer;
    this.textView82 = textView82;
    this.txtFewSecond = txtFewSecond;
    this.view = view;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and lands on the exception below, with
    // id still holding the lookup that failed. The lookups run in order, so if text_container and
    // view are both absent, only text_container is named.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.txt_few_second;
      TextView txtFewSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtFewSecond == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, when the root is not a
      // ConstraintLayout; it is reached only after all five lookups succeed.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      return new ProgressLoadBinding((ConstraintLayout) rootView, animationView, textContainer,
          textView82, txtFewSecond, view, progressLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example one
    // ending in id/view when the last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
