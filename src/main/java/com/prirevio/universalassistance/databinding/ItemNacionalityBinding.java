/*
 * Binds an ItemNacionality row by finding its txt_typeItem TextView under a ConstraintLayout root;
 * bind returns the filled binding or throws naming the missing view's resource id.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemNacionalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTypeItem;

  private ItemNacionalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtTypeItem) {
    this.rootView = rootView;
    this.txtTypeItem = txtTypeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNacionalityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to a single error path; id is assigned first so
    // that path reports the right view.
    missingId: {
      id = R.id.txt_typeItem;
      TextView txtTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemNacionalityBinding((ConstraintLayout) rootView, txtTypeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
