/*
 * Holds references to the views of a screen whose root is a ConstraintLayout: buttons, layouts,
 * image views, two RecyclerViews, two NestedScrollViews, a shimmer container, text views and plain
 * views. All fields are final and set once by the private constructor, and getRoot returns the
 * root for the owning fragment to display. The ordinal in each field name only counts fields of
 * that type in declaration order, so it says nothing about a view's role.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentAsistenciaSintomasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Buttons, layouts and image views are interleaved in declaration order, and the constructor
   * takes its parameters in that same interleaved order.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final ConstraintLayout sixthLayout;

  @NonNull
  public final ConstraintLayout seventhLayout;

  @NonNull
  public final ConstraintLayout eighthLayout;

  @NonNull
  public final ConstraintLayout ninthLayout;

  @NonNull
  public final ConstraintLayout tenthLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  /**
   * Two independent RecyclerViews; each shows nothing until the caller gives it an adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Two NestedScrollViews; the binding keeps no link between them and the lists, so any relation
   * between them lives in the layout.
   */
  @NonNull
  public final NestedScrollView firstScrollView;

  @NonNull
  public final NestedScrollView secondScrollView;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so its own methods are callable without a
   * cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ConstraintLayout eleventhLayout;

  @NonNull
  public final ConstraintLayout twelfthLayout;

  @NonNull
  public final ConstraintLayout thirteenthLayout;

  @NonNull
  public final ConstraintLayout fourteenthLayout;

  /**
   * TextViews run first through eleventh in declaration order; their text is set by callers, since
   * this class only stores references and never changes view state.
   */
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final ConstraintLayout fifteenthLayout;

  /**
   * These four are plain Views, so only View methods are available; a cast to a subtype relies on
   * what the layout declares for each element.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  /**
   * Takes every view positionally; several types repeat many times, fifteen ConstraintLayouts and
   * eleven TextViews among them, so arguments in the wrong order still compile but bind the wrong
   * views. The parameter order matches the field declaration order, which keeps the assignments
   * easy to check.
   */
  private FragmentAsistenciaSintomasBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull ConstraintLayout firstLayout, @NonNull Button secondButton,
      @NonNull Button thirdButton, @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull ConstraintLayout fourthLayout, @NonNull Button fourthButton, @NonNull ImageView firstImageView,
      @NonNull ConstraintLayout fifthLayout, @NonNull ConstraintLayout sixthLayout,
      @NonNull ConstraintLayout seventhLayout, @NonNull ConstraintLayout eighthLayout,
      @NonNull ConstraintLayout ninthLayout, @NonNull ConstraintLayout tenthLayout,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
      @NonNull ImageView fifthImageView, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull NestedScrollView firstScrollView,
      @NonNull NestedScrollView secondScrollView,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ConstraintLayout eleventhLayout,
      @NonNull ConstraintLayout twelfthLayout, @NonNull ConstraintLayout thirteenthLayout,
      @NonNull ConstraintLayout fourteenthLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView, @NonNull TextView eighthTextView,
      @NonNull TextView ninthTextView, @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView,
      @NonNull ConstraintLayout fifteenthLayout, @NonNull View firstView, @NonNull View secondView,
      @NonNull View thirdView, @NonNull View fourthView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fourthButton = fourthButton;
    this.firstImageView = firstImageView;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.tenthLayout = tenthLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.firstScrollView = firstScrollView;
    this.secondScrollView = secondScrollView;
    this.shimmerContainer = shimmerContainer;
    this.eleventhLayout = eleventhLayout;
    this.twelfthLayout = twelfthLayout;
    this.thirteenthLayout = thirteenthLayout;
    this.fourteenthLayout = fourteenthLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.fifteenthLayout = fifteenthLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * Returns the ConstraintLayout type rather than the plain View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
