/*
 * Binds the fragment_choose_transport layout, whose root is a ScrollView: inflate creates the tree
 * and bind looks up two buttons, an image view, the progress include and a text view, returning
 * them together or throwing a NullPointerException for the first absent id. The progress include
 * is stored as a ProgressLoadBinding, so its inner views are reached through that object.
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

public final class FragmentChooseTransportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAirplane;

  @NonNull
  public final Button btnBoat;

  @NonNull
  public final ImageView ivEquipament;

  @NonNull
  public final ProgressLoadBinding progressLoad;

  @NonNull
  public final TextView tvTransportBy;

  private FragmentChooseTransportBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAirplane, @NonNull Button btnBoat, @NonNull ImageView ivEquipament,
      @NonNull ProgressLoadBinding progressLoad, @NonNull TextView tvTransportBy) {
    this.rootView = rootView;
    this.btnAirplane = btnAirplane;
    this.btnBoat = btnBoat;
    this.ivEquipament = ivEquipament;
    this.progressLoad = progressLoad;
    this.tvTransportBy = tvTransportBy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout parameters from, so the
   * root's layout_ attributes are dropped and nothing is attached.
   */
  @NonNull
  public static FragmentChooseTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the ScrollView root itself, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_choose_transport, parent, false);
    // Attaching by hand means attachToParent true requires a non-null parent, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTransportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_airplane;
      Button btnAirplane = ViewBindings.findChildViewById(rootView, id);
      if (btnAirplane == null) {
        break missingId;
      }

      id = R.id.btn_boat;
      Button btnBoat = ViewBindings.findChildViewById(rootView, id);
      if (btnBoat == null) {
        break missingId;
      }

      id = R.id.iv_equipament;
      ImageView ivEquipament = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipament == null) {
        break missingId;
      }

      // The include is found as a plain View and this method reports only its absence;
      // ProgressLoadBinding.bind then builds the nested binding stored in progressLoad, whose
      // field name differs from the id progress.
      id = R.id.progress;
      View progressLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }
      ProgressLoadBinding binding_progressLoad = ProgressLoadBinding.bind(progressLoad);

      id = R.id.tv_transport_by;
      TextView tvTransportBy = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportBy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; another root type throws
      // ClassCastException here.
      return new FragmentChooseTransportBinding((ScrollView) rootView, btnAirplane, btnBoat,
          ivEquipament, binding_progressLoad, tvTransportBy);
    }
    // Reached only after a break; a missing btn_boat, for example, yields a message ending in its
    // package:type/name form, and later lookups such as tv_transport_by never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
