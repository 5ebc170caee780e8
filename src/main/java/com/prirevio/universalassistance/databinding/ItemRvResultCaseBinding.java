/*
 * Inflates or binds a result-case row: inflate creates the layout and delegates to bind. bind
 * finds the separator, question and value views under a ConstraintLayout root, in that order. It
 * returns a binding holding them, or throws for the first one absent.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemRvResultCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvValue;

  private ItemRvResultCaseBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull TextView tvQuestion, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.separator = separator;
    this.tvQuestion = tvQuestion;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvResultCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the row root itself rather than the parent;
    // when asked, the row is added to parent afterwards, so bind always receives the row root.
    View root = inflater.inflate(R.layout.item_rv_result_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvResultCaseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the first missing view in the
    // order separator, question, value. For example, a missing tvQuestion reports R.id.tvQuestion
    // even though separator was found.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemRvResultCaseBinding((ConstraintLayout) rootView, separator, tvQuestion,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
