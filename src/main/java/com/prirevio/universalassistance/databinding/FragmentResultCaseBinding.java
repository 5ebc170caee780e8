/*
 * Binds R.layout.fragment_result_case, whose root is a ScrollView, to typed fields. inflate builds
 * the tree and may add it to a parent. bind resolves each listed id under that root in a fixed
 * order, and the private constructor keeps the results in final public fields, with the root
 * reached through getRoot. A missing id makes bind throw a NullPointerException naming it instead
 * of returning a partial binding.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class FragmentResultCaseBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the received root to that class; getRoot overrides the
   * ViewBinding method with this narrower return type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final CardView cardViewRecycler;

  @NonNull
  public final ImageView ivProgressEmpty;

  @NonNull
  public final ImageView ivThumbUp;

  @NonNull
  public final LinearLayout layoutRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewDetails;

  @NonNull
  public final TextView titleCaseCreated;

  @NonNull
  public final TextView tvBtnSolicitudCompensacion;

  @NonNull
  public final TextView tvBtnSolicitudCompensacionHadCase;

  @NonNull
  public final TextView tvDescPendingCase;

  @NonNull
  public final TextView tvDescriptionCase1;

  @NonNull
  public final TextView tvNumberCase;

  @NonNull
  public final TextView tvTitleDetail;

  /**
   * Private, so bind is the only way to create an instance; bind passes the views in the same
   * order as the fields are declared.
   */
  private FragmentResultCaseBinding(@NonNull ScrollView rootView, @NonNull Button btnGoHome,
      @NonNull CardView cardViewRecycler, @NonNull ImageView ivProgressEmpty,
      @NonNull ImageView ivThumbUp, @NonNull LinearLayout layoutRecyclerView,
      @NonNull RecyclerView recyclerViewDetails, @NonNull TextView titleCaseCreated,
      @NonNull TextView tvBtnSolicitudCompensacion,
      @NonNull TextView tvBtnSolicitudCompensacionHadCase, @NonNull TextView tvDescPendingCase,
      @NonNull TextView tvDescriptionCase1, @NonNull TextView tvNumberCase,
      @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.btnGoHome = btnGoHome;
    this.cardViewRecycler = cardViewRecycler;
    this.ivProgressEmpty = ivProgressEmpty;
    this.ivThumbUp = ivThumbUp;
    this.layoutRecyclerView = layoutRecyclerView;
    this.recyclerViewDetails = recyclerViewDetails;
    this.titleCaseCreated = titleCaseCreated;
    this.tvBtnSolicitudCompensacion = tvBtnSolicitudCompensacion;
    this.tvBtnSolicitudCompensacionHadCase = tvBtnSolicitudCompensacionHadCase;
    this.tvDescPendingCase = tvDescPendingCase;
    this.tvDescriptionCase1 = tvDescriptionCase1;
    this.tvNumberCase = tvNumberCase;
    this.tvTitleDetail = tvTitleDetail;
  }

  /**
   * Returns the ScrollView stored by bind, so callers get that type without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentResultCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root while
    // inflate still returns the ScrollView itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_result_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultCaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and leaves the block on null, so the reported id is the
    // first missing one in this order. For example, R.id.btnGoHome is reported when the root has
    // no matching children at all.
    missingId: {
      id = R.id.btnGoHome;
      Button btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.cardViewRecycler;
      CardView cardViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecycler == null) {
        break missingId;
      }

      // Bound to R.id.iv_progress_empty.
      id = R.id.iv_progress_empty;
      ImageView ivProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressEmpty == null) {
        break missingId;
      }

      id = R.id.ivThumbUp;
      ImageView ivThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerView;
      LinearLayout layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetails;
      RecyclerView recyclerViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetails == null) {
        break missingId;
      }

      // title_case_created also appears in fragment_request_for_loss; sharing the id does no harm,
      // because each bind searches only under its own root.
      id = R.id.title_case_created;
      TextView titleCaseCreated = ViewBindings.findChildViewById(rootView, id);
      if (titleCaseCreated == null) {
        break missingId;
      }

      id = R.id.tvBtnSolicitudCompensacion;
      TextView tvBtnSolicitudCompensacion = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSolicitudCompensacion == null) {
        break missingId;
      }

      id = R.id.tvBtnSolicitudCompensacionHadCase;
      TextView tvBtnSolicitudCompensacionHadCase = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSolicitudCompensacionHadCase == null) {
        break missingId;
      }

      id = R.id.tvDescPendingCase;
      TextView tvDescPendingCase = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPendingCase == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCase1;
      TextView tvDescriptionCase1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCase1 == null) {
        break missingId;
      }

      id = R.id.tvNumberCase;
      TextView tvNumberCase = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberCase == null) {
        break missingId;
      }

      id = R.id.tvTitleDetail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      // The ScrollView cast is the last check: a root of any other class throws ClassCastException
      // even when all ids were found.
      return new FragmentResultCaseBinding((ScrollView) rootView, btnGoHome, cardViewRecycler,
          ivProgressEmpty, ivThumbUp, layoutRecyclerView, recyclerViewDetails, titleCaseCreated,
          tvBtnSolicitudCompensacion, tvBtnSolicitudCompensacionHadCase, tvDescPendingCase,
          tvDescriptionCase1, tvNumberCase, tvTitleDetail);
    }
    // id still holds the value from the failing step; resolving it through the root's resources
    // puts the view's name in the message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id, because no further lookups run after the
    // first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
