/*
 * Binds an inflated pending-payment view tree, holding a next button, an image, four text views
 * and a container, under a root ConstraintLayout. bind searches the root for six children by id in
 * a fixed order and stops at the first missing one, turning its id into a resource name for the
 * exception. The container is not looked up; it is the root itself. The holder is constructed only
 * after all six lookups succeed.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class PendingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private PendingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextButton, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull TextView emailText,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.image = image;
    this.container = container;
    this.emailText = emailText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is btnNext, imageView45, textView103, textView104, textView99,
      // txt_emailventa. The first one missing is the only one reported, because id is set just
      // before each search.
      id = R.id.btnNext;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No id is assigned here because nothing is searched. A root of the wrong type fails on this
      // cast with ClassCastException, and id still holds the image's id, which is never used.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Field names do not follow id order: emailText comes from textView103, while thirdText
      // comes from txt_emailventa. Changing the layout ids requires checking this mapping.
      id = R.id.textView103;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.textView104;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.txt_emailventa;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new PendingPaymentBinding((ConstraintLayout) rootView, nextButton, image, container,
          emailText, firstText, secondText, thirdText);
    }
    // Reached only by a break. For example, if textView99 is missing, id equals R.id.textView99
    // and the message ends with its package:id/textView99 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
