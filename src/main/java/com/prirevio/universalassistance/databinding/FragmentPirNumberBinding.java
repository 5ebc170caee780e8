/*
 * Holds typed references to the views of the fragment_pir_number layout, together with its root
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind, the only caller of the
 * private constructor, looks up each child by ID and throws on the first one absent, naming it in
 * the message.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentPirNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnDidNotMadeComplaint;

  @NonNull
  public final Button btnInputNumberPr;

  @NonNull
  public final ConstraintLayout rootPirNumber;

  @NonNull
  public final EditText etNumberPir;

  @NonNull
  public final ImageView ivFormPr;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivProgressEmpty;

  @NonNull
  public final TextView tvNumberCase;

  @NonNull
  public final TextView tvSubtitleNumberPr;

  @NonNull
  public final TextView tvTitleNumberPr;

  /**
   * Several parameters share a type, such as the three TextViews, and bind passes them by
   * position; swapping two would compile and bind the wrong views.
   */
  private FragmentPirNumberBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnDidNotMadeComplaint, @NonNull Button btnInputNumberPr,
      @NonNull ConstraintLayout rootPirNumber, @NonNull EditText etNumberPir,
      @NonNull ImageView ivFormPr, @NonNull ImageView ivHelp, @NonNull ImageView ivProgressEmpty,
      @NonNull TextView tvNumberCase, @NonNull TextView tvSubtitleNumberPr,
      @NonNull TextView tvTitleNumberPr) {
    this.root = root;
    this.btnDidNotMadeComplaint = btnDidNotMadeComplaint;
    this.btnInputNumberPr = btnInputNumberPr;
    this.rootPirNumber = rootPirNumber;
    this.etNumberPir = etNumberPir;
    this.ivFormPr = ivFormPr;
    this.ivHelp = ivHelp;
    this.ivProgressEmpty = ivProgressEmpty;
    this.tvNumberCase = tvNumberCase;
    this.tvSubtitleNumberPr = tvSubtitleNumberPr;
    this.tvTitleNumberPr = tvTitleNumberPr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout attributes get no container to build parameters from, and
   * nothing is attached, so the null parent is never dereferenced.
   */
  @NonNull
  public static FragmentPirNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPirNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pir_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPirNumberBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out to report its ID.
    int id;
    // id tracks the lookup in progress, so after a break the message names the missing view.
    missingId: {
      id = R.id.btn_did_not_made_complaint;
      Button btnDidNotMadeComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnDidNotMadeComplaint == null) {
        break missingId;
      }

      id = R.id.btn_input_number_pr;
      Button btnInputNumberPr = ViewBindings.findChildViewById(rootView, id);
      if (btnInputNumberPr == null) {
        break missingId;
      }

      // rootPirNumber is rootView itself, taken by a cast instead of a lookup, so it and root are
      // one object. If both buttons were found, a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout rootPirNumber = (ConstraintLayout) rootView;

      id = R.id.et_number_pir;
      EditText etNumberPir = ViewBindings.findChildViewById(rootView, id);
      if (etNumberPir == null) {
        break missingId;
      }

      id = R.id.iv_form_pr;
      ImageView ivFormPr = ViewBindings.findChildViewById(rootView, id);
      if (ivFormPr == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_progress_empty;
      ImageView ivProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressEmpty == null) {
        break missingId;
      }

      id = R.id.tv_number_case;
      TextView tvNumberCase = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCase == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_number_pr;
      TextView tvSubtitleNumberPr = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNumberPr == null) {
        break missingId;
      }

      id = R.id.tv_title_number_pr;
      TextView tvTitleNumberPr = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNumberPr == null) {
        break missingId;
      }

      return new FragmentPirNumberBinding((ConstraintLayout) rootView, btnDidNotMadeComplaint,
          btnInputNumberPr, rootPirNumber, etNumberPir, ivFormPr, ivHelp, ivProgressEmpty,
          tvNumberCase, tvSubtitleNumberPr, tvTitleNumberPr);
    }
    // For example, with both buttons found but et_number_pir absent, id is R.id.et_number_pir at
    // the break, and the message ends in :id/et_number_pir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
