/*
 * Holds typed references to the views of the item_wellness_check_step layout, so callers read them
 * as fields instead of searching by id. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up five children by id in a fixed order and builds the holder only
 * when every one is found; otherwise it throws. All fields are final, are set once in the private
 * constructor, and getRoot returns the top-level ConstraintLayout.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemWellnessCheckStepBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts whatever root it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivItemArrowWellnessInstructions;

  @NonNull
  public final AppCompatImageView ivWellnessStepIcon;

  @NonNull
  public final TextView txtWellnessStepDescription;

  @NonNull
  public final TextView txtWellnessStepTitle;

  private ItemWellnessCheckStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView ivItemArrowWellnessInstructions,
      @NonNull AppCompatImageView ivWellnessStepIcon,
      @NonNull TextView txtWellnessStepDescription, @NonNull TextView txtWellnessStepTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivItemArrowWellnessInstructions = ivItemArrowWellnessInstructions;
    this.ivWellnessStepIcon = ivWellnessStepIcon;
    this.txtWellnessStepDescription = txtWellnessStepDescription;
    this.txtWellnessStepTitle = txtWellnessStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWellnessCheckStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching is
    // done separately below, which adds the root exactly once.
    View root = inflater.inflate(R.layout.item_wellness_check_step, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWellnessCheckStepBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view not
    // found. For example, if the description is absent, the title is never searched and the
    // message names txt_wellness_step_description. When all five are found, the block returns and
    // the throw below is not reached.
    missingId: {
      id = R.id.constraintLayout27;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_arrow_wellness_instructions;
      AppCompatImageView ivItemArrowWellnessInstructions = ViewBindings.findChildViewById(rootView, id);
      if (ivItemArrowWellnessInstructions == null) {
        break missingId;
      }

      id = R.id.iv_wellness_step_icon;
      AppCompatImageView ivWellnessStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWellnessStepIcon == null) {
        break missingId;
      }

      id = R.id.txt_wellness_step_description;
      TextView txtWellnessStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWellnessStepDescription == null) {
        break missingId;
      }

      id = R.id.txt_wellness_step_title;
      TextView txtWellnessStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWellnessStepTitle == null) {
        break missingId;
      }

      return new ItemWellnessCheckStepBinding((ConstraintLayout) rootView, constraintLayout,
          ivItemArrowWellnessInstructions, ivWellnessStepIcon, txtWellnessStepDescription,
          txtWellnessStepTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
