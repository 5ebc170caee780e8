/*
 * Inflates or binds a wellness-check result row holding an open icon, description, title and value
 * texts, and a separator. inflate creates the layout and passes its root to bind, which looks up
 * the five views in a fixed order under a ConstraintLayout root. If all exist, it returns a
 * binding holding them in final fields. Otherwise it throws a NullPointerException naming the
 * first missing view.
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

public final class ItemWellnessCheckResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView; the found view is cast to that type, so a different view class
   * under this id fails in bind.
   */
  @NonNull
  public final AppCompatImageView ivWellnessResultOpen;

  @NonNull
  public final TextView txtItemWellnessResultDescription;

  @NonNull
  public final TextView txtItemWellnessResultTitle;

  @NonNull
  public final TextView txtItemWellnessResultValue;

  @NonNull
  public final View viewSeparatorItemWellnessResult;

  private ItemWellnessCheckResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWellnessResultOpen,
      @NonNull TextView txtItemWellnessResultDescription,
      @NonNull TextView txtItemWellnessResultTitle, @NonNull TextView txtItemWellnessResultValue,
      @NonNull View viewSeparatorItemWellnessResult) {
    this.rootView = rootView;
    this.ivWellnessResultOpen = ivWellnessResultOpen;
    this.txtItemWellnessResultDescription = txtItemWellnessResultDescription;
    this.txtItemWellnessResultTitle = txtItemWellnessResultTitle;
    this.txtItemWellnessResultValue = txtItemWellnessResultValue;
    this.viewSeparatorItemWellnessResult = viewSeparatorItemWellnessResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWellnessCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row root instead of parent, which is what bind expects; parent
    // still supplies layout params, and the row is added afterwards only when asked.
    View root = inflater.inflate(R.layout.item_wellness_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWellnessCheckResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, description, title, value, separator, and id is set before each. If, for
    // example, the title is absent, the break leaves id at txt_item_wellness_result_title and the
    // message names it, even though the first two views were found.
    missingId: {
      id = R.id.iv_wellness_result_open;
      AppCompatImageView ivWellnessResultOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivWellnessResultOpen == null) {
        break missingId;
      }

      id = R.id.txt_item_wellness_result_description;
      TextView txtItemWellnessResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtItemWellnessResultDescription == null) {
        break missingId;
      }

      id = R.id.txt_item_wellness_result_title;
      TextView txtItemWellnessResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemWellnessResultTitle == null) {
        break missingId;
      }

      id = R.id.txt_item_wellness_result_value;
      TextView txtItemWellnessResultValue = ViewBindings.findChildViewById(rootView, id);
      if (txtItemWellnessResultValue == null) {
        break missingId;
      }

      id = R.id.view_separator_item_wellness_result;
      View viewSeparatorItemWellnessResult = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorItemWellnessResult == null) {
        break missingId;
      }

      return new ItemWellnessCheckResultBinding((ConstraintLayout) rootView, ivWellnessResultOpen,
          txtItemWellnessResultDescription, txtItemWellnessResultTitle, txtItemWellnessResultValue,
          viewSeparatorItemWellnessResult);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
