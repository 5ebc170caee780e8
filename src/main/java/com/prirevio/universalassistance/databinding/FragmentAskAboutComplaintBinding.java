/*
 * Binds the fragment_ask_about_complaint layout: inflate builds the view tree and passes its root
 * to bind, which resolves two buttons, two image views and two text views by id and returns them
 * in a new instance, or throws naming the first id it could not find. getRoot gives the owning
 * fragment the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentAskAboutComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoAskAboutComplaint;

  @NonNull
  public final Button btnYesAskAboutComplaint;

  @NonNull
  public final ImageView ivFormCheck;

  @NonNull
  public final ImageView ivProgressEmpty;

  @NonNull
  public final TextView tvSubtitleNumberPr1;

  @NonNull
  public final TextView tvSubtitleNumberPr2;

  private FragmentAskAboutComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoAskAboutComplaint, @NonNull Button btnYesAskAboutComplaint,
      @NonNull ImageView ivFormCheck, @NonNull ImageView ivProgressEmpty,
      @NonNull TextView tvSubtitleNumberPr1, @NonNull TextView tvSubtitleNumberPr2) {
    this.rootView = rootView;
    this.btnNoAskAboutComplaint = btnNoAskAboutComplaint;
    this.btnYesAskAboutComplaint = btnYesAskAboutComplaint;
    this.ivFormCheck = ivFormCheck;
    this.ivProgressEmpty = ivProgressEmpty;
    this.tvSubtitleNumberPr1 = tvSubtitleNumberPr1;
    this.tvSubtitleNumberPr2 = tvSubtitleNumberPr2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers without a container pass null for parent and false for attachToParent.
   */
  @NonNull
  public static FragmentAskAboutComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_ask_about_complaint, parent, false);
    // Attaching by hand means attachToParent true requires a non-null parent, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskAboutComplaintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnNoAskAboutComplaint is checked first, so when both buttons are missing the message
      // names only this one.
      id = R.id.btnNoAskAboutComplaint;
      Button btnNoAskAboutComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAskAboutComplaint == null) {
        break missingId;
      }

      id = R.id.btnYesAskAboutComplaint;
      Button btnYesAskAboutComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnYesAskAboutComplaint == null) {
        break missingId;
      }

      id = R.id.iv_form_check;
      ImageView ivFormCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFormCheck == null) {
        break missingId;
      }

      id = R.id.iv_progress_empty;
      ImageView ivProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressEmpty == null) {
        break missingId;
      }

      // Ids use underscores while fields use camel case, as tv_subtitle_number_pr_1 becomes
      // tvSubtitleNumberPr1; renaming the id in the layout removes this R.id constant, so the
      // lookup here must change too.
      id = R.id.tv_subtitle_number_pr_1;
      TextView tvSubtitleNumberPr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNumberPr1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_number_pr_2;
      TextView tvSubtitleNumberPr2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNumberPr2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FragmentAskAboutComplaintBinding((ConstraintLayout) rootView,
          btnNoAskAboutComplaint, btnYesAskAboutComplaint, ivFormCheck, ivProgressEmpty,
          tvSubtitleNumberPr1, tvSubtitleNumberPr2);
    }
    // getResourceName gives the id's package:type/name form, so a missing iv_form_check produces a
    // message ending in that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
