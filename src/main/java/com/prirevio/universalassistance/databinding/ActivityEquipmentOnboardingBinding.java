/*
 * Looks up the equipment onboarding layout's navigation host and included toolbar by id and holds
 * them with the LinearLayout root in one immutable object. inflate builds the view tree and hands
 * it to bind. bind either finds every required view or throws, naming the first one missing. The
 * included toolbar is wrapped by passing its own root to EquipmentToolbarBinding.bind.
 */
package com.prirevio.universalassistance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

/**
 * Binding for activity_equipment_onboarding: the included equipment toolbar above the navigation
 * host of the baggage-help screens.
 */
public final class ActivityEquipmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final EquipmentToolbarBinding toolbarLayout;

  private ActivityEquipmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull EquipmentToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params, and attaching happens
    // below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched, so a break reports exactly the view not found. The nav
    // host is checked before the toolbar.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root view is passed on, so the toolbar's children are looked up inside it
      // alone.
      EquipmentToolbarBinding binding_toolbarLayout = EquipmentToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout, so bind requires the layout's root to be one.
      return new ActivityEquipmentOnboardingBinding((LinearLayout) rootView, navHostFragment,
          binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
