/*
 * Binds the views of the fragment_dialog_help_with_baggage layout, whose top view is a
 * NestedScrollView. inflate builds the layout and passes the root to bind. bind looks up eight IDs
 * in order, wraps the view under R.id.progress in a ProgressLoadBinding, and throws a
 * NullPointerException naming the first ID it cannot find. The private constructor runs only after
 * every lookup succeeds, and getRoot returns the NestedScrollView bind started from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentDialogHelpWithBaggageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a ConstraintLayout because that is the class bind requests for
   * R.id.btnHelpWithMyCase.
   */
  @NonNull
  public final ConstraintLayout btnHelpWithMyCase;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final ImageView imgBaggage;

  @NonNull
  public final ImageView ivWifiCall;

  /**
   * Holds the binding built from the view under R.id.progress rather than the view itself.
   */
  @NonNull
  public final ProgressLoadBinding progress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiCall;

  /**
   * Argument order must match the call in bind; the three TextViews share a type, so swapping them
   * would compile but would wire the wrong views.
   */
  private FragmentDialogHelpWithBaggageBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout btnHelpWithMyCase, @NonNull LinearLayout descriptionContainer,
      @NonNull ImageView imgBaggage, @NonNull ImageView ivWifiCall,
      @NonNull ProgressLoadBinding progress, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvWifiCall) {
    this.rootView = rootView;
    this.btnHelpWithMyCase = btnHelpWithMyCase;
    this.descriptionContainer = descriptionContainer;
    this.imgBaggage = imgBaggage;
    this.ivWifiCall = ivWifiCall;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvWifiCall = tvWifiCall;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogHelpWithBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own NestedScrollView; parent, if present,
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_dialog_help_with_baggage, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, and is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHelpWithBaggageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id holding that ID; for example, a missing imgBaggage stops
    // the lookups before ivWifiCall is tried.
    missingId: {
      id = R.id.btnHelpWithMyCase;
      ConstraintLayout btnHelpWithMyCase = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpWithMyCase == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.imgBaggage;
      ImageView imgBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imgBaggage == null) {
        break missingId;
      }

      id = R.id.ivWifiCall;
      ImageView ivWifiCall = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiCall == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Built as soon as its view is found, so anything ProgressLoadBinding.bind throws occurs
      // before the three text views are checked.
      ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiCall;
      TextView tvWifiCall = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCall == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView.
      return new FragmentDialogHelpWithBaggageBinding((NestedScrollView) rootView,
          btnHelpWithMyCase, descriptionContainer, imgBaggage, ivWifiCall, binding_progress,
          tvDescription, tvTitle, tvWifiCall);
    }
    // Converts the failed numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
