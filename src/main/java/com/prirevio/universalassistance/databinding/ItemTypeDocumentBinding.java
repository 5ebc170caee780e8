/*
 * Binds a document-type list item by finding its txt_typeItem TextView under a ConstraintLayout
 * root; bind returns the filled binding or throws with the missing view's resource name.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemTypeDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTypeItem;

  private ItemTypeDocumentBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTypeDocumentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before searching so the shared error path after the block can report the view
    // that was not found.
    missingId: {
      id = R.id.txt_typeItem;
      TextView txtTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ItemTypeDocumentBinding((ConstraintLayout) rootView, txtTypeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
