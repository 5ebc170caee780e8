/*
 * Binds a ConstraintLayout-rooted card layout to final fields: a CardView, two nested
 * ConstraintLayouts, the root again as rootLayout, and five TextViews for document and passenger
 * details. bind resolves eight children by ID in a fixed order and passes them by position to the
 * private constructor. If any ID is not found, it throws a NullPointerException that names that
 * ID.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

@SuppressWarnings("NullableProblems")
public final class CardInformationCoverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView detailCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerCard;

  /**
   * This is the same object as rootView: bind assigns it by casting the root, not by looking up an
   * ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView documentText;

  @NonNull
  public final TextView passengerNameText;

  @NonNull
  public final TextView documentTitleText;

  @NonNull
  public final TextView documentTypeTitleText;

  @NonNull
  public final TextView documentTypeText;

  /**
   * Five TextView parameters sit side by side, so swapping two of them in the call from bind
   * compiles but shows text in the wrong view; keep this order and that call in step.
   */
  private CardInformationCoverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView detailCard, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headerCard, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView documentText, @NonNull TextView passengerNameText,
      @NonNull TextView documentTitleText, @NonNull TextView documentTypeTitleText,
      @NonNull TextView documentTypeText) {
    this.rootView = rootView;
    this.detailCard = detailCard;
    this.contentLayout = contentLayout;
    this.headerCard = headerCard;
    this.rootLayout = rootLayout;
    this.documentText = documentText;
    this.passengerNameText = passengerNameText;
    this.documentTitleText = documentTitleText;
    this.documentTypeTitleText = documentTypeTitleText;
    this.documentTypeText = documentTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInformationCoverageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id holds the current lookup's ID, so a break carries it out: if txt_tittleDocument is not
    // found, the message names it and the two type lookups after it are skipped.
    missingId: {
      id = R.id.cardDetailPerson;
      CardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.constraintLayout20;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_card;
      ConstraintLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      // rootLayout needs no lookup and cannot break; its cast runs before the text lookups, so a
      // root of another type throws ClassCastException before txt_document is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.txt_document;
      TextView documentText = ViewBindings.findChildViewById(rootView, id);
      if (documentText == null) {
        break missingId;
      }

      id = R.id.txt_namePassenger;
      TextView passengerNameText = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameText == null) {
        break missingId;
      }

      id = R.id.txt_tittleDocument;
      TextView documentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleText == null) {
        break missingId;
      }

      id = R.id.txt_tittleTypeDocument;
      TextView documentTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTitleText == null) {
        break missingId;
      }

      id = R.id.txt_typeDocument;
      TextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeText == null) {
        break missingId;
      }

      return new CardInformationCoverageBinding((ConstraintLayout) rootView, detailCard,
          contentLayout, headerCard, rootLayout, documentText, passengerNameText,
          documentTitleText, documentTypeTitleText, documentTypeText);
    }
    // Reached only by a break; the numeric id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
