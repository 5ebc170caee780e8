package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Binding of activate_coverage_fragment: the link-voucher and activate-coverage buttons and the
 * included progress layout.
 */
public final class ActivateCoverageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLinkVoucher;

  @NonNull
  public final Button btnActivateCoverage;

  @NonNull
  public final ProgressLoadBinding layoutProgress;

  private ActivateCoverageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLinkVoucher, @NonNull Button btnActivateCoverage,
      @NonNull ProgressLoadBinding layoutProgress) {
    this.rootView = rootView;
    this.btnLinkVoucher = btnLinkVoucher;
    this.btnActivateCoverage = btnActivateCoverage;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateCoverageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activate_coverage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that is missing. */
  @NonNull
  public static ActivateCoverageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_link_voucher;
      Button btnLinkVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkVoucher == null) {
        break missingId;
      }

      id = R.id.btn_activate_coverage;
      Button btnActivateCoverage = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateCoverage == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      return new ActivateCoverageFragmentBinding((ConstraintLayout) rootView, btnLinkVoucher,
          btnActivateCoverage, ProgressLoadBinding.bind(layoutProgress));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
