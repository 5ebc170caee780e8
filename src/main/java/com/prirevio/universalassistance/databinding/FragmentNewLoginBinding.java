/*
 * Holds the sign-in screen's views found by id under a ConstraintLayout root: the buttons for
 * users with and without coverage, the loading container and the Lottie animation view. inflate
 * builds the tree and passes it to bind. bind looks the four views up in a fixed order and throws
 * on the first missing one. Otherwise every field is set once and never changes.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.prirevio.universalassistance.R;

/**
 * Binding of fragment_new_login: the two sign-in buttons (with and without coverage) and the
 * loading container with its animation.
 */
public final class FragmentNewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHaveCoverage;

  @NonNull
  public final Button btnNotHaveCoverage;

  /**
   * A ConstraintLayout separate from the root, so getRoot and this field are not interchangeable
   * even though both have this type.
   */
  @NonNull
  public final ConstraintLayout containerLoading;

  @NonNull
  public final LottieAnimationView animationView;

  private FragmentNewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHaveCoverage, @NonNull Button btnNotHaveCoverage,
      @NonNull ConstraintLayout containerLoading, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.btnHaveCoverage = btnHaveCoverage;
    this.btnNotHaveCoverage = btnNotHaveCoverage;
    this.containerLoading = containerLoading;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent supply layout params only. The add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static FragmentNewLoginBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in field order: have-coverage button, not-have-coverage button,
    // loading container, animation. id keeps the id of the step that failed.
    missingId: {
      id = R.id.btn_have_coverage;
      Button btnHaveCoverage = ViewBindings.findChildViewById(rootView, id);
      if (btnHaveCoverage == null) {
        break missingId;
      }

      id = R.id.btn_not_have_coverage;
      Button btnNotHaveCoverage = ViewBindings.findChildViewById(rootView, id);
      if (btnNotHaveCoverage == null) {
        break missingId;
      }

      id = R.id.container_loading;
      ConstraintLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike the others.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or the cast fails.
      return new FragmentNewLoginBinding((ConstraintLayout) rootView, btnHaveCoverage,
          btnNotHaveCoverage, containerLoading, animationView);
    }
    // Example: if only container_loading is missing, both buttons are found, the search stops
    // there, and the message names container_loading's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
