/*
 * Resolves six child views of a ScrollView-rooted layout and keeps them in final fields for the
 * life of the binding. inflate creates the layout and passes its root to bind, and bind alone
 * serves a root inflated elsewhere. bind checks the children in a fixed order, throws with the
 * resource name of the first absent one, and builds the binding only when all six are present.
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

public final class FragmentErrorDelayOrLossBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView advisorImage;

  @NonNull
  public final TextView caseNumberText;

  @NonNull
  public final TextView caseTitleText;

  @NonNull
  public final TextView lossText;

  private FragmentErrorDelayOrLossBinding(@NonNull ScrollView rootView,
      @NonNull Button helpButton, @NonNull TextView questionText,
      @NonNull ImageView advisorImage, @NonNull TextView caseNumberText,
      @NonNull TextView caseTitleText, @NonNull TextView lossText) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.questionText = questionText;
    this.advisorImage = advisorImage;
    this.caseNumberText = caseNumberText;
    this.caseTitleText = caseTitleText;
    this.lossText = lossText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorDelayOrLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while the parent still supplies layout parameters; the addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.fragment_error_delay_or_loss, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be this layout's ScrollView: it is cast after all lookups succeed, so
   * any other root class throws ClassCastException there.
   */
  @NonNull
  public static FragmentErrorDelayOrLossBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnHelpWithMyCase;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.desc_question_1;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.ivAsesora;
      ImageView advisorImage = ViewBindings.findChildViewById(rootView, id);
      if (advisorImage == null) {
        break missingId;
      }

      id = R.id.number_case_created;
      TextView caseNumberText = ViewBindings.findChildViewById(rootView, id);
      if (caseNumberText == null) {
        break missingId;
      }

      id = R.id.title_case_created;
      TextView caseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (caseTitleText == null) {
        break missingId;
      }

      id = R.id.tvLoss;
      TextView lossText = ViewBindings.findChildViewById(rootView, id);
      if (lossText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, so no constructor argument is
      // null.
      return new FragmentErrorDelayOrLossBinding((ScrollView) rootView, helpButton, questionText,
          advisorImage, caseNumberText, caseTitleText, lossText);
    }
    // id still holds the last ID assigned, which is the one that failed: if the help button is
    // found but desc_question_1 is not, the message names desc_question_1 in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
