/*
 * Connects R.layout.fragment_request_for_loss to typed references for its button, two text views
 * and list. inflate builds the tree and may attach it, bind looks up each of the four ids under
 * the root in order, and the private constructor stores them in final fields. The first id not
 * found stops bind with a NullPointerException naming it, so no partially filled binding is ever
 * returned.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentRequestForLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSolicitudReintegro;

  @NonNull
  public final TextView descRequestLoss;

  /**
   * Bound to R.id.request_loss_recyclerview; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView requestLossRecyclerview;

  @NonNull
  public final TextView titleCaseCreated;

  private FragmentRequestForLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSolicitudReintegro, @NonNull TextView descRequestLoss,
      @NonNull RecyclerView requestLossRecyclerview, @NonNull TextView titleCaseCreated) {
    this.rootView = rootView;
    this.btnSolicitudReintegro = btnSolicitudReintegro;
    this.descRequestLoss = descRequestLoss;
    this.requestLossRecyclerview = requestLossRecyclerview;
    this.titleCaseCreated = titleCaseCreated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestForLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params while
    // inflate still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_request_for_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestForLossBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that, after a break, it names the missing view, for example
    // R.id.request_loss_recyclerview when only the list is absent.
    missingId: {
      id = R.id.btnSolicitudReintegro;
      Button btnSolicitudReintegro = ViewBindings.findChildViewById(rootView, id);
      if (btnSolicitudReintegro == null) {
        break missingId;
      }

      id = R.id.desc_request_loss;
      TextView descRequestLoss = ViewBindings.findChildViewById(rootView, id);
      if (descRequestLoss == null) {
        break missingId;
      }

      id = R.id.request_loss_recyclerview;
      RecyclerView requestLossRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (requestLossRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_case_created;
      TextView titleCaseCreated = ViewBindings.findChildViewById(rootView, id);
      if (titleCaseCreated == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast additionally requires the layout's
      // root to be a ConstraintLayout.
      return new FragmentRequestForLossBinding((ConstraintLayout) rootView, btnSolicitudReintegro,
          descRequestLoss, requestLossRecyclerview, titleCaseCreated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
