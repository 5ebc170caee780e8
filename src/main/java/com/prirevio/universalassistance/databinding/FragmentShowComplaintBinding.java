/*
 * Binds the views of the fragment_show_complaint layout, whose root is a ScrollView, to typed
 * fields. inflate builds the tree and passes the root to bind. bind looks up each child by ID,
 * wraps the included progress layout with ProgressLoadBinding.bind, and passes all results to the
 * private constructor. The first child not found ends the lookup with a NullPointerException
 * naming its ID, so no instance exists with a field unset.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentShowComplaintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnIdoTheComplaint;

  /**
   * Refers to the same ScrollView object as the private rootView field, exposed under its own
   * name.
   */
  @NonNull
  public final ScrollView scrollContainer;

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
  public final TextView tvSubTitleSolicitudCompensacion;

  @NonNull
  public final TextView tvTitle;

  private FragmentShowComplaintBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull Button btnIdoTheComplaint, @NonNull ScrollView scrollContainer,
      @NonNull ImageView ivProgressBeforeLast, @NonNull ImageView ivProgressEmpty,
      @NonNull ImageView ivProgressMedium, @NonNull ProgressLoadBinding progress,
      @NonNull RecyclerView rvSteps, @NonNull TextView tvDescFooterComplaint,
      @NonNull TextView tvSubTitleSolicitudCompensacion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnIdoTheComplaint = btnIdoTheComplaint;
    this.scrollContainer = scrollContainer;
    this.ivProgressBeforeLast = ivProgressBeforeLast;
    this.ivProgressEmpty = ivProgressEmpty;
    this.ivProgressMedium = ivProgressMedium;
    this.progress = progress;
    this.rvSteps = rvSteps;
    this.tvDescFooterComplaint = tvDescFooterComplaint;
    this.tvSubTitleSolicitudCompensacion = tvSubTitleSolicitudCompensacion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout
    // parameters from parent without adding it; addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_show_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowComplaintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a break out of this labeled block
    // skips the return, so the error path reports exactly the view that was not found. For
    // example, if both buttons exist but R.id.iv_progress_before_last does not, the message ends
    // with that entry's resource name.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnIdoTheComplaint;
      Button btnIdoTheComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnIdoTheComplaint == null) {
        break missingId;
      }

      // The scroll container is the root itself, taken by cast rather than lookup, so id is not
      // updated here and a root that is not a ScrollView fails with a ClassCastException.
      ScrollView scrollContainer = (ScrollView) rootView;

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
      // The included layout is fetched as a plain View and checked for null before
      // ProgressLoadBinding.bind wraps it.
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

      id = R.id.tvSubTitleSolicitudCompensacion;
      TextView tvSubTitleSolicitudCompensacion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleSolicitudCompensacion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // scrollContainer is passed twice, once as the root and once for the public field, so both
      // fields hold the same view.
      return new FragmentShowComplaintBinding(scrollContainer, btnContinue,
          btnIdoTheComplaint, scrollContainer, ivProgressBeforeLast, ivProgressEmpty,
          ivProgressMedium, binding_progress, rvSteps, tvDescFooterComplaint,
          tvSubTitleSolicitudCompensacion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
