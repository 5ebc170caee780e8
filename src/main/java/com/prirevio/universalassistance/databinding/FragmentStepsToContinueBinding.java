/*
 * Binds the views of the fragment_steps_to_continue layout, whose root is a ScrollView, to typed
 * fields. inflate builds the tree and hands the root to bind. bind looks up each child by ID in a
 * fixed order, wraps the included progress layout with ProgressLoadBinding.bind and passes all
 * results to the private constructor. The first child not found stops the lookup with a
 * NullPointerException naming its ID, so an instance never holds an unset field.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentStepsToContinueBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Holds the same ScrollView object as rootView; bind passes the root for both fields.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final AppCompatImageView ivAlertImage;

  @NonNull
  public final ImageView ivProgressBeforeLast;

  @NonNull
  public final ImageView ivProgressEmpty;

  @NonNull
  public final ImageView ivProgressMedium;

  @NonNull
  public final ProgressLoadBinding progress;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TextView tvDescFooterComplaint;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentStepsToContinueBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull ScrollView scrollContainer, @NonNull AppCompatImageView ivAlertImage,
      @NonNull ImageView ivProgressBeforeLast, @NonNull ImageView ivProgressEmpty,
      @NonNull ImageView ivProgressMedium, @NonNull ProgressLoadBinding progress,
      @NonNull RecyclerView rvSteps, @NonNull TextView tvDescFooterComplaint,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.scrollContainer = scrollContainer;
    this.ivAlertImage = ivAlertImage;
    this.ivProgressBeforeLast = ivProgressBeforeLast;
    this.ivProgressEmpty = ivProgressEmpty;
    this.ivProgressMedium = ivProgressMedium;
    this.progress = progress;
    this.rvSteps = rvSteps;
    this.tvDescFooterComplaint = tvDescFooterComplaint;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepsToContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but not attached; when
    // attachToParent is true the addView below attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_steps_to_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepsToContinueBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the error path with id still set to
    // the view that was not found. For example, if btnContinue exists but R.id.ivAlertImage does
    // not, the message ends with that entry's resource name.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Taken by cast, not lookup, since the container is the root itself; id is left unchanged,
      // and a root of another type throws ClassCastException.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.ivAlertImage;
      AppCompatImageView ivAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertImage == null) {
        break missingId;
      }

      id = R.id.iv_progress_before_last;
      ImageView ivProgressBeforeLast = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBeforeLast == null) {
        break missingId;
      }

      id = R.id.iv_progress_empty;
      ImageView ivProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressEmpty == null) {
        break missingId;
      }

      id = R.id.iv_progress_medium;
      ImageView ivProgressMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressMedium == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View and null-checked before ProgressLoadBinding.bind wraps it in the
      // nested binding.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressLoadBinding binding_progress = ProgressLoadBinding.bind(progress);

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvDescFooterComplaint;
      TextView tvDescFooterComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFooterComplaint == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentStepsToContinueBinding(scrollContainer, btnContinue, scrollContainer,
          ivAlertImage, ivProgressBeforeLast, ivProgressEmpty, ivProgressMedium, binding_progress,
          rvSteps, tvDescFooterComplaint, tvSubTitle, tvTitle);
    }
    // Resolves the numeric ID to its full name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
