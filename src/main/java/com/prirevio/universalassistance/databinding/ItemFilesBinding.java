/*
 * Binds a files item by finding its txtTermGeneral TextView under a ConstraintLayout root; bind
 * either returns the filled binding or throws with the missing view's resource name.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ItemFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTermGeneral;

  private ItemFilesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtTermGeneral) {
    this.rootView = rootView;
    this.txtTermGeneral = txtTermGeneral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on a break, the failure path after the block can name
    // the view that was not found.
    missingId: {
      id = R.id.txt_termGeneral;
      TextView txtTermGeneral = ViewBindings.findChildViewById(rootView, id);
      if (txtTermGeneral == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemFilesBinding((ConstraintLayout) rootView, txtTermGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
