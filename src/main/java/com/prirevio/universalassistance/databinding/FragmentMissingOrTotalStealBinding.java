/*
 * Resolves the theft question screen's views by id into one object rooted at a ScrollView. It
 * holds both answer buttons, the picture, the question text and the included progress view wrapped
 * by ProgressLoadBinding.bind. inflate only builds the tree and delegates to bind. bind checks the
 * views in a fixed order and throws on the first absent one, so callers never get a partly filled
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Binding for fragment_missing_or_total_steal: the two theft answers, the picture, the question
 * and the included progress view.
 */
public final class FragmentMissingOrTotalStealBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnMissing;

  @NonNull
  public final Button btnSteal;

  @NonNull
  public final ImageView ivBaggage;

  /**
   * Wraps the include's root, not its children; reach the progress views through this binding.
   */
  @NonNull
  public final ProgressLoadBinding progressBinding;

  @NonNull
  public final TextView tvQuestionBaggage;

  private FragmentMissingOrTotalStealBinding(@NonNull ScrollView rootView,
      @NonNull Button btnMissing, @NonNull Button btnSteal, @NonNull ImageView ivBaggage,
      @NonNull ProgressLoadBinding progressBinding, @NonNull TextView tvQuestionBaggage) {
    this.rootView = rootView;
    this.btnMissing = btnMissing;
    this.btnSteal = btnSteal;
    this.ivBaggage = ivBaggage;
    this.progressBinding = progressBinding;
    this.tvQuestionBaggage = tvQuestionBaggage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingOrTotalStealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the parent's layout params without adding the view. The add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_missing_or_total_steal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingOrTotalStealBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so leaving the block reports that id.
    missingId: {
      // The id keeps its mixed case; the layout must declare btn_Missing exactly so.
      id = R.id.btn_Missing;
      Button btnMissing = ViewBindings.findChildViewById(rootView, id);
      if (btnMissing == null) {
        break missingId;
      }

      id = R.id.btn_steal;
      Button btnSteal = ViewBindings.findChildViewById(rootView, id);
      if (btnSteal == null) {
        break missingId;
      }

      id = R.id.iv_baggage;
      ImageView ivBaggage = ViewBindings.findChildViewById(rootView, id);
      if (ivBaggage == null) {
        break missingId;
      }

      // The include is found by its id and then its root is bound. A missing include stops the
      // search before the question text is checked.
      id = R.id.progress;
      View progressBinding = ViewBindings.findChildViewById(rootView, id);
      if (progressBinding == null) {
        break missingId;
      }
      ProgressLoadBinding binding_progressBinding = ProgressLoadBinding.bind(progressBinding);

      id = R.id.tv_question_baggage;
      TextView tvQuestionBaggage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBaggage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; otherwise a ClassCastException
      // arises after all views were found.
      return new FragmentMissingOrTotalStealBinding((ScrollView) rootView, btnMissing, btnSteal,
          ivBaggage, binding_progressBinding, tvQuestionBaggage);
    }
    // Example: with iv_baggage absent, the message ends with that id's resource name, and the
    // progress and question lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
