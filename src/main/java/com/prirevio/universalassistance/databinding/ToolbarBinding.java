/*
 * Gives typed access to a layout rooted at an AppCompat Toolbar that contains a close icon and a
 * title text view. The static bind method first casts the root to Toolbar, then finds the two
 * children by id. If either is missing, binding stops with an exception naming its id; otherwise
 * the private constructor stores the references.
 */
package com.prirevio.universalassistance.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirevio.universalassistance.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as the root, because bind passes the cast root for both fields.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarIcClose;

  @NonNull
  public final TextView toolbarTvTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView toolbarIcClose, @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarIcClose = toolbarIcClose;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException and id is never read.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_ic_close;
      AppCompatImageView toolbarIcClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcClose == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, toolbarIcClose, toolbarTvTitle);
    }
    // Here id holds either toolbar_ic_close or toolbar_tv_title, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
