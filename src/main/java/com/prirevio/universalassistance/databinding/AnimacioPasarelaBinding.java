/*
 * Wraps a view tree rooted in a MotionLayout and gives it final typed fields for a GIF image, a
 * progress bar and a message text. bind looks the three children up by ID in a fixed order and
 * builds the object only when every one is found; otherwise it throws with the name of the ID that
 * failed.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("NullableProblems")
public final class AnimacioPasarelaBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final GifImageView animatedImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private AnimacioPasarelaBinding(@NonNull MotionLayout rootView,
      @NonNull GifImageView animatedImage, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.animatedImage = animatedImage;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimacioPasarelaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported below.
    int id;
    // id is set before each lookup, so a break leaves it on the ID that failed: if the
    // progressBar2 search returns null, the message names progressBar2 and textView32 is never
    // searched.
    missingId: {
      id = R.id.image_animated;
      GifImageView animatedImage = ViewBindings.findChildViewById(rootView, id);
      if (animatedImage == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root of another type throws
      // ClassCastException here.
      return new AnimacioPasarelaBinding((MotionLayout) rootView, animatedImage, progressBar,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
