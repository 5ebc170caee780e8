/*
 * Binds an inflated product error page, holding a clickable call area, a card, an image and two
 * text views, plus the root again as rootContent. bind finds five children by id in a fixed order,
 * reporting the first absent one by resource name. It then builds the holder with the root passed
 * twice, once as rootView and once as rootContent.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ProductPageErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout although it is found through the btn_call id, so the view in the
   * layout must be that type for the lookup result to be used.
   */
  @NonNull
  public final ConstraintLayout callButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView messageText;

  private ProductPageErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callButton, @NonNull CardView cardView,
      @NonNull ImageView image, @NonNull ConstraintLayout rootContent,
      @NonNull TextView firstText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.cardView = cardView;
    this.image = image;
    this.rootContent = rootContent;
    this.firstText = firstText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPageErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is btn_call, cardView3, imageView37, textView62, txt_message_error. id is
      // reassigned before each search, so a break reports only the first one missing.
      id = R.id.btn_call;
      ConstraintLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView37;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No id is assigned because nothing is looked up. A root of the wrong type fails here with
      // ClassCastException, and id is left on imageView37, unused.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.textView62;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.txt_message_error;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ProductPageErrorBinding((ConstraintLayout) rootView, callButton, cardView,
          image, rootContent, firstText, messageText);
    }
    // For example, if txt_message_error is missing, the four earlier lookups succeed, id equals
    // R.id.txt_message_error, and the message ends with its package:id/txt_message_error name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
