/*
 * Binds the four views of the fragment_damage_or_steal layout, whose top view is a ScrollView.
 * inflate builds the layout and passes the new root to bind. bind looks up two buttons, an image
 * and a text view in order, and throws a NullPointerException naming the first ID it cannot find.
 * Only after all four lookups succeed does bind call the private constructor.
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

public final class FragmentDamageOrStealBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDamage;

  @NonNull
  public final Button btnSteal;

  @NonNull
  public final ImageView ivBaggage;

  @NonNull
  public final TextView tvQuestionBaggage;

  /**
   * Parameter order must match the call in bind; btnDamage and btnSteal are both Buttons, so
   * swapping them would compile but would wire them to the wrong views.
   */
  private FragmentDamageOrStealBinding(@NonNull ScrollView rootView, @NonNull Button btnDamage,
      @NonNull Button btnSteal, @NonNull ImageView ivBaggage,
      @NonNull TextView tvQuestionBaggage) {
    this.rootView = rootView;
    this.btnDamage = btnDamage;
    this.btnSteal = btnSteal;
    this.ivBaggage = ivBaggage;
    this.tvQuestionBaggage = tvQuestionBaggage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDamageOrStealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own ScrollView rather than the parent;
    // parent is still used to build root's layout params.
    View root = inflater.inflate(R.layout.fragment_damage_or_steal, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDamageOrStealBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id set to the ID just tried. If btn_Damage is absent, the
    // message names it even when the other three views are also missing.
    missingId: {
      id = R.id.btn_Damage;
      Button btnDamage = ViewBindings.findChildViewById(rootView, id);
      if (btnDamage == null) {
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

      id = R.id.tv_question_baggage;
      TextView tvQuestionBaggage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBaggage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView.
      return new FragmentDamageOrStealBinding((ScrollView) rootView, btnDamage, btnSteal, ivBaggage,
          tvQuestionBaggage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
