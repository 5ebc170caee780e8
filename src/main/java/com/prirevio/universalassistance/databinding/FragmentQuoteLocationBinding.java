/*
 * Declares the typed view references for the quote location layout as final fields shared with its
 * concrete subclass. The subclass resolves the views and passes them up through the protected
 * constructor. That constructor also forwards the binding component, the root and the
 * observed-field count to ViewDataBinding.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentQuoteLocationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout containerQuoteLocation;

  /**
   * The only nullable field. It holds a nested binding for an included popup and stays null when
   * that view is absent from the tree.
   */
  @Nullable
  public final PopupServiceOutBinding contentServiceOut;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ProgressBar progressLocation;

  @NonNull
  public final AppCompatTextView tvConfirmLocation;

  @NonNull
  public final AppCompatTextView tvYouAreIn;

  /**
   * The first three arguments go straight to ViewDataBinding; each remaining argument is assigned
   * once to its matching field.
   */
  protected FragmentQuoteLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnContinue, ConstraintLayout rootLayout,
      ConstraintLayout mainLayout, ConstraintLayout containerQuoteLocation,
      PopupServiceOutBinding contentServiceOut, ImageView ivCountry, ProgressBar progressLocation,
      AppCompatTextView tvConfirmLocation, AppCompatTextView tvYouAreIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.rootLayout = rootLayout;
    this.mainLayout = mainLayout;
    this.containerQuoteLocation = containerQuoteLocation;
    this.contentServiceOut = contentServiceOut;
    this.ivCountry = ivCountry;
    this.progressLocation = progressLocation;
    this.tvConfirmLocation = tvConfirmLocation;
    this.tvYouAreIn = tvYouAreIn;
  }
}
