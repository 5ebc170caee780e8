/*
 * Inflates or binds a step item holding an icon and a description text. inflate creates the layout
 * and hands its root to bind, which finds ivIcon and then tvTextDesc under a ConstraintLayout
 * root. It returns the binding or throws naming the first missing view.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemStepToContinueAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTextDesc;

  private ItemStepToContinueAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTextDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTextDesc = tvTextDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepToContinueAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the item root rather than parent, which bind needs; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.item_step_to_continue_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepToContinueAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so the error path reports whichever of ivIcon or
    // tvTextDesc was found missing first.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTextDesc;
      TextView tvTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDesc == null) {
        break missingId;
      }

      return new ItemStepToContinueAdapterBinding((ConstraintLayout) rootView, ivIcon, tvTextDesc);
    }
    // getResourceName gives the full resource name of that id for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
