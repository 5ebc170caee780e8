/*
 * Holds a RelativeLayout root together with a LinearLayout, a ViewPager and an ImageView, all
 * non-null and final and set once by the private constructor.
 */
package com.prirevio.universalassistance.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class FragmentCuidamosMundoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView image;

  private FragmentCuidamosMundoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ViewPager pager, @NonNull ImageView image) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to the constructor, as the ViewBinding contract requires.
    return rootView;
  }
}
