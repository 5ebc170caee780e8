/*
 * Binds the three children of the fragment_sale_in_app_dialog layout, whose root is a CardView, to
 * typed fields. inflate creates the tree and calls bind, which finds a TextView, a Button and
 * another TextView by ID in that order and builds the instance only when all three are present.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentSaleInAppDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnDnotWantThisBenefice;

  @NonNull
  public final Button btnIWantNow;

  @NonNull
  public final TextView tvDescSaleIntApp;

  private FragmentSaleInAppDialogBinding(@NonNull CardView rootView,
      @NonNull TextView btnDnotWantThisBenefice, @NonNull Button btnIWantNow,
      @NonNull TextView tvDescSaleIntApp) {
    this.rootView = rootView;
    this.btnDnotWantThisBenefice = btnDnotWantThisBenefice;
    this.btnIWantNow = btnIWantNow;
    this.tvDescSaleIntApp = tvDescSaleIntApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleInAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the addView below
    // does it, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_sale_in_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleInAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the current id was not found; the code after it turns that
    // id into a resource name and throws a NullPointerException carrying it.
    missingId: {
      id = R.id.btnDnotWantThisBenefice;
      TextView btnDnotWantThisBenefice = ViewBindings.findChildViewById(rootView, id);
      if (btnDnotWantThisBenefice == null) {
        break missingId;
      }

      id = R.id.btnIWantNow;
      Button btnIWantNow = ViewBindings.findChildViewById(rootView, id);
      if (btnIWantNow == null) {
        break missingId;
      }

      id = R.id.tvDescSaleIntApp;
      TextView tvDescSaleIntApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSaleIntApp == null) {
        break missingId;
      }

      // The root is cast to CardView here, so bind only accepts a view of that type as its root.
      return new FragmentSaleInAppDialogBinding((CardView) rootView, btnDnotWantThisBenefice,
          btnIWantNow, tvDescSaleIntApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
