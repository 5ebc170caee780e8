package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * The wellness check's toolbar: the root Toolbar is also the appBar field, with its back button
 * and title.
 */
public final class ToolbarWellnessCheckBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  private ToolbarWellnessCheckBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWellnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_wellness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWellnessCheckBinding bind(@NonNull View rootView) {
    ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (backButton == null || titleText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(backButton == null ? R.id.back_button : R.id.title_text));
    }
    return new ToolbarWellnessCheckBinding((Toolbar) rootView, backButton, titleText);
  }
}
