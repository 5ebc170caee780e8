/*
 * Gives typed access to a layout rooted at a ConstraintLayout holding two CardViews, a nested
 * ConstraintLayout, two image views, a RecyclerView and a text view. The static bind method finds
 * each child under a given root in a fixed sequence and casts the root itself for the
 * clHowWatTravels field. It then passes everything to the private constructor. The first id it
 * cannot resolve ends binding with a NullPointerException whose message carries that id's resource
 * name.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class RvHowManyTravelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHowManyPeople;

  @NonNull
  public final CardView cardViewSpinner;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clHowWatTravels;

  @NonNull
  public final ConstraintLayout howManyPassenger;

  @NonNull
  public final ImageView imgDropdownPassenger;

  @NonNull
  public final ImageView imgDropup;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHowManytravles;

  @NonNull
  public final TextView txtHowManyPassenger;

  private RvHowManyTravelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHowManyPeople, @NonNull CardView cardViewSpinner,
      @NonNull ConstraintLayout clHowWatTravels, @NonNull ConstraintLayout howManyPassenger,
      @NonNull ImageView imgDropdownPassenger, @NonNull ImageView imgDropup,
      @NonNull RecyclerView rvHowManytravles, @NonNull TextView txtHowManyPassenger) {
    this.rootView = rootView;
    this.cardViewHowManyPeople = cardViewHowManyPeople;
    this.cardViewSpinner = cardViewSpinner;
    this.clHowWatTravels = clHowWatTravels;
    this.howManyPassenger = howManyPassenger;
    this.imgDropdownPassenger = imgDropdownPassenger;
    this.imgDropup = imgDropup;
    this.rvHowManytravles = rvHowManytravles;
    this.txtHowManyPassenger = txtHowManyPassenger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHowManyTravelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the exception. id then names
    // the first child, in this order, that was not found.
    missingId: {
      id = R.id.cardViewHowManyPeople;
      CardView cardViewHowManyPeople = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHowManyPeople == null) {
        break missingId;
      }

      id = R.id.cardViewSpinner;
      CardView cardViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSpinner == null) {
        break missingId;
      }

      // The cast happens after the two CardView lookups. A root of another type that still
      // contains both cards fails here with ClassCastException rather than a missing-view message.
      ConstraintLayout clHowWatTravels = (ConstraintLayout) rootView;

      id = R.id.how_many_passenger;
      ConstraintLayout howManyPassenger = ViewBindings.findChildViewById(rootView, id);
      if (howManyPassenger == null) {
        break missingId;
      }

      id = R.id.img_dropdown_passenger;
      ImageView imgDropdownPassenger = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownPassenger == null) {
        break missingId;
      }

      id = R.id.img_dropup;
      ImageView imgDropup = ViewBindings.findChildViewById(rootView, id);
      if (imgDropup == null) {
        break missingId;
      }

      id = R.id.rv_howManytravles;
      RecyclerView rvHowManytravles = ViewBindings.findChildViewById(rootView, id);
      if (rvHowManytravles == null) {
        break missingId;
      }

      id = R.id.txt_HowManyPassenger;
      TextView txtHowManyPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtHowManyPassenger == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clHowWatTravels. The same-typed
      // ImageView and ConstraintLayout arguments must keep the constructor's order or fields would
      // point at the wrong views.
      return new RvHowManyTravelsBinding((ConstraintLayout) rootView, cardViewHowManyPeople,
          cardViewSpinner, clHowWatTravels, howManyPassenger, imgDropdownPassenger, imgDropup,
          rvHowManytravles, txtHowManyPassenger);
    }
    // id still holds the lookup that broke out, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
